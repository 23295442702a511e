/*
 * Asks the server for live chat details and reports the result through an
 * OnLiveChatRequestListener. Only the key parameter is needed, and the constructor sets it, so
 * callers just construct the request and call execute. The encrypted reply is decrypted, parsed
 * into LiveChatResponseData, and routed to the success, failure or connection-lost callback.
 */
package com.solvanex.wellbet.chat.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Live Chat Request invocable class
 */

public class LiveChatRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = LiveChatRequest.class.getSimpleName();
    private final String URL = "http://api.example/getLiveChatUrl";

    private StringRequestScalable request;
    private OnLiveChatRequestListener listener;

    public LiveChatRequest(OnLiveChatRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        // Must come after the request is created, since it writes the params into that request.
        initializeKey();
    }

    private void initializeKey(){
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_API_KEY");
        request.setParams(params);
    }

    /***
     * execute request method
     */
    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, json);
        }

        Gson gson = new Gson();

        LiveChatResponseData liveChatResponseData = gson.fromJson(json, LiveChatResponseData.class);
        // A reply that parses to nothing is reported as a lost connection rather than as a server
        // failure.
        if (liveChatResponseData != null) {
            // Only the exact status "SUCCESS" counts as success; any other value, for example
            // "ERROR", passes the error code to the fail callback.
            if (liveChatResponseData.getStatus().equals("SUCCESS")) {
                listener.onLiveChatRequestSuccess(liveChatResponseData);
            } else {
                listener.onLiveChatRequestFail(liveChatResponseData.getErrorCode());
            }
        } else {
            listener.onLiveChatRequestConnectionLost();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error notifies the listener; timeout and no-connection errors also write both
        // log messages.
        listener.onLiveChatRequestConnectionLost();

        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
