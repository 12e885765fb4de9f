// Stand-in for FHttp's (com.sd.lib.http) PostRequest: POST with the params as a JSON object (Json) or form-urlencoded.
package com.sd.lib.http.impl;

import com.sd.lib.http.IPostRequest;
import com.sd.lib.http.Request;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class PostRequest extends Request implements IPostRequest {
    private ParamsType mParamsType = ParamsType.Form;

    @Override
    public void setParamsType(ParamsType type) {
        mParamsType = type;
    }

    @Override
    protected HttpURLConnection connect() throws IOException {
        String body;
        HttpURLConnection conn = open(getBaseUrl());
        if (mParamsType == ParamsType.Json) {
            body = new JSONObject(getParams().getData()).toString();
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        } else {
            body = formParams();
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return conn;
    }
}
