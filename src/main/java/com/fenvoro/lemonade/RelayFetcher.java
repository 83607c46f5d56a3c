/*
 * Starts a native HTTP request from the constructor and passes the outcome once to the Callback
 * when native code calls onComplete. Request headers are flattened into one CRLF-separated text
 * block before the native call.
 */
package com.fenvoro.lemonade;

import android.support.v4.util.ArrayMap;

import java.util.Map;

import org.chromium.base.Callback;
import org.chromium.base.annotations.CalledByNative;
import org.json.JSONObject;

import unnamed.LogUtil2;

public class RelayFetcher {

    public Callback<Response> mCallback;

    public static class Response {
        public int errorCode;
        public int statusCode;
        public String body;
    }

    public static void postJson(String url, JSONObject json, Callback<Response> callback) {
        String data = json.toString();
        // Sent as POST with no extra headers.
        new RelayFetcher(url, "POST", "application/json", null, data, callback);
    }

    public RelayFetcher(String url, String method, String contentType, Map<String, String> headers,
            String data, Callback<Response> callback) {
        mCallback = callback;
        StringBuilder builder = null;
        if (headers != null) {
            builder = LogUtil2.newBuilder("HTTP/1.1 200 OK\r\n");
            // Each entry adds "Key: value" or, for a null value, the bare key, each ending in
            // CRLF; e.g. {A=1, B=null} adds "A: 1\r\n" then "B\r\n", in map iteration order.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                String value = header.getValue();
                if (value != null) {
                    builder.append(header.getKey() + ": " + header.getValue());
                } else {
                    builder.append(header.getKey());
                }
                builder.append("\r\n");
            }
        }
        // With no header map, native code receives a null headers string.
        nativeInit(url, method, contentType, builder != null ? builder.toString() : null, data);
    }

    @CalledByNative
    private void onComplete(int error, int statusCode, String[] keys, String[] values,
            String content) {
        Response response = new Response();
        response.errorCode = error;
        response.statusCode = statusCode;
        // keys and values are parallel arrays, so values must be at least as long as keys.
        Map<String, String> headers = new ArrayMap<String, String>(keys.length);
        for (int i = 0; i < keys.length; i++) {
            headers.put(keys[i], values[i]);
        }
        response.body = content;
        mCallback.onResult(response);
    }

    private native long nativeInit(String url, String method, String contentType, String headers,
            String data);
}
