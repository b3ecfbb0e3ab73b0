/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry): com.lzy.okgo.model.HttpHeaders.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }
}
