// Stand-in for FHttp's (com.sd.lib.http) IRequest: the request the interceptor sees.
package com.sd.lib.http;

import com.sd.lib.http.callback.RequestCallback;
import com.sd.lib.http.utils.ParamsManager;

public interface IRequest {
    ParamsManager getParams();

    ParamsManager getHeaders();

    void setBaseUrl(String url);

    void setTag(String tag);

    void execute(RequestCallback callback);
}
