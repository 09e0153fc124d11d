// Stand-in for OkGo 3.x's com.lzy.okgo.model.HttpHeaders (not served): ordered request headers.
package com.lzy.okgo.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : headersMap.entrySet()) json.put(e.getKey(), e.getValue());
        } catch (Exception ignored) {
            // keys are non-null strings: JSONObject.put cannot fail here
        }
        return json.toString();
    }
}
