/*
 * Sends a message-removal call to the server and reports the outcome to an
 * OnMessageRemoveRequestListener. The constructor builds one POST request that uses this object as
 * both its success and error listener. setMessageRemoveParams fills that request with the
 * encrypted payload, and execute queues it, so the params must be set before execute. Replies are
 * decrypted, parsed and routed to the listener's success, fail or connection-lost callback.
 */
package com.solvanex.wellbet.message.request.remove;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.message.MessageReadRemoveRequestData;
import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MessageRemoveRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = MessageRemoveRequest.class.getSimpleName();

    private final String URL = "https://api.example/setRemoveMessage";

    private OnMessageRemoveRequestListener listener;
    /**
     * Built once in the constructor; setMessageRemoveParams and execute both act on this same
     * object.
     */
    private StringRequestScalable request;

    public MessageRemoveRequest(OnMessageRemoveRequestListener listener) {
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    public void setMessageRemoveParams(MessageReadRemoveRequestData messageRemoveParams) throws Exception {
        Map<String, String> params = new HashMap<>();

        params.put("Content-Type", "application/json; charset=utf-8");
        // The request data is turned into JSON by Gson and then encrypted with the Android key, so
        // the server gets ciphertext under "params".
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(messageRemoveParams)));
        params.put("key", "<API_KEY>");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));

        request.setParams(params);
    }

    public void execute(){
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The reply comes back encrypted with the same Android key as the outgoing params, so it
        // is decrypted before Gson parses it.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

        if(Constant.DEBUG_MODE)
            Log.d(TAG, decryptedResponse);

        Gson gson = new Gson();
        MessageReadRemoveResponseData messageReadRemoveResponseData = gson.fromJson(decryptedResponse, MessageReadRemoveResponseData.class);

        // The match is exact and case-sensitive: only "SUCCESS" reaches the success callback, and
        // any other status, such as "FAIL", sends the reply's error code to the fail callback.
        if(messageReadRemoveResponseData.getStatus().equals("SUCCESS")) {
            listener.onMessageRemoveRequestSuccess(messageReadRemoveResponseData);
        } else {
            listener.onMessageRemoveRequestFail(messageReadRemoveResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error is reported as connection lost; the type check below only decides
        // whether to log.
        listener.onMessageRemoveRequestConnectionLost();

        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
