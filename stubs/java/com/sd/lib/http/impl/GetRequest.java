// Stand-in for FHttp's (com.sd.lib.http) GetRequest: GET with the params as a URL-encoded query.
package com.sd.lib.http.impl;

import com.sd.lib.http.Request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetRequest extends Request {
    @Override
    protected HttpURLConnection connect() throws IOException {
        String query = formParams();
        String url = getBaseUrl();
        if (!query.isEmpty()) url += (url.contains("?") ? "&" : "?") + query;
        return open(url);
    }
}
