// Stand-in for FHttp's (com.sd.lib.http) ParamsManager: the ordered key/value map behind a request's params and headers.
package com.sd.lib.http.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsManager {
    private final Map<String, Object> mData = new LinkedHashMap<>();

    public ParamsManager put(String key, Object value) {
        mData.put(key, value);
        return this;
    }

    public Map<String, Object> getData() {
        return mData;
    }
}
