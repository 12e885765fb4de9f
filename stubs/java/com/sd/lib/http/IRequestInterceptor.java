// Stand-in for FHttp's (com.sd.lib.http) IRequestInterceptor: called on every request before it runs.
package com.sd.lib.http;

public interface IRequestInterceptor {
    void beforeExecute(IRequest request);
}
