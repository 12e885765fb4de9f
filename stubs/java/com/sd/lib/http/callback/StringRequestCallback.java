// Stand-in for FHttp's (com.sd.lib.http) StringRequestCallback: the response body as text.
package com.sd.lib.http.callback;

public abstract class StringRequestCallback extends RequestCallback {
    public String getResult() {
        return getResponseBody();
    }
}
