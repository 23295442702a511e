/*
 * Posts a device identifier to a fixed endpoint without a result listener, so outcomes are only
 * logged. The caller sets the value with setIMEIvalue and then calls execute.
 */
package com.solvanex.wellbet.login.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SendImeiRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = SendImeiRequest.class.getSimpleName();
    private final String URL = "https://203.0.113.10/testservlet.wb";

    private StringRequestScalable request;


    public SendImeiRequest() {
        // This object handles both Volley callbacks, and no caller is notified of either.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }


    public void setIMEIvalue(ImeiData value) throws Exception {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();

        // Sent as plain JSON, without encryption
        params.put("Content-Type", "application/json; charset=utf-8");
        // Unlike the other requests, no "key" entry is added. The payload is just the Gson JSON of
        // ImeiData, with its field written as "imei".
        params.put("params", gson.toJson(value));

        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The reply is decrypted with ANDROID_KEY and only written to the log in debug mode. It is
        // not parsed or passed on.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only timeout and no-connection errors are logged; other Volley errors are ignored.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
