// Stand-in for FHttp's (com.sd.lib.http) IPostRequest: Json sends the params as a JSON object, Form as form-urlencoded.
package com.sd.lib.http;

public interface IPostRequest extends IRequest {
    enum ParamsType {
        Form,
        Json
    }

    void setParamsType(ParamsType type);
}
