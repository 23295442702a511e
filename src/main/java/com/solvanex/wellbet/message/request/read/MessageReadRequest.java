/*
 * Wraps one POST call that marks messages as read. The caller builds it with a listener, sets
 * parameters from MessageReadRemoveRequestData, then calls execute, which tags the request and
 * queues it on the shared Volley worker. The reply is decrypted, parsed as JSON and routed to
 * success or failure by its status. Any Volley error goes to the connection-lost callback.
 */
package com.solvanex.wellbet.message.request.read;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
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

public class MessageReadRequest implements
        Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = MessageReadRequest.class.getSimpleName();

    private final String URL = "https://api.example/setReadMessage";

    private StringRequestScalable request;

    private OnMessageReadRequestListener listener;

    public MessageReadRequest(OnMessageReadRequestListener listener) {
        this.listener = listener;
        // This object is both the success and the error listener, so Volley delivers replies to
        // onResponse and onErrorResponse below.
        request =
                new StringRequestScalable(com.android.volley.Request.Method.POST, URL, this, this);
    }

    /**
     * Must run before execute. The request data is turned into JSON with Gson and encrypted with
     * the Android key, and the current user is sent as JSON too; the method is declared to throw,
     * so callers must handle failures while building parameters.
     */
    public void setMessageReadParams(MessageReadRemoveRequestData messageReadParams) throws Exception{
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY,
                new Gson().toJson(messageReadParams)));
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    @Override
    public void onResponse(String response) {
        // The reply body is decrypted with the same key that encrypted the parameters before it is
        // parsed, and the plaintext is logged only in debug mode.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }
        Gson gson = new Gson();
        MessageReadRemoveResponseData messageReadRemoveResponseData = gson.fromJson(decryptedResponse, MessageReadRemoveResponseData.class);
        // The status comparison is exact and case-sensitive; anything other than SUCCESS is a
        // failure and forwards the server's error code.
        if (messageReadRemoveResponseData.getStatus().equals("SUCCESS")) {
            listener.onMessageReadRequestSuccess(messageReadRemoveResponseData);
        } else {
            listener.onMessageReadRequestFail(messageReadRemoveResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, including server error responses, is reported as connection lost;
        // the type check only adds log output.
        listener.onMessageReadRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }

    public void execute(){
        // The tag lets other code cancel this request through the worker's cancelRequestByTag with
        // TAG.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }
}
