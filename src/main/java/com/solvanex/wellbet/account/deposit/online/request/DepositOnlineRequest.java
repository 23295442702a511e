/*
 * Sends an online-deposit request as a Volley POST and reports the outcome to an
 * OnDepositOnlineRequestListener. The constructor builds the request with this object as both the
 * success and the error listener. setDepositOnlineParams must run before execute so that the
 * payload is attached, and execute then tags the request and queues it. onResponse decrypts and
 * parses the reply and chooses success or fail by its status, while any Volley error goes to the
 * connection-lost callback.
 */
package com.solvanex.wellbet.account.deposit.online.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineRequestData;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as both the response listener and the error listener of its own request, so each reply
 * comes back to the methods below.
 */
public class DepositOnlineRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = DepositOnlineRequest.class.getSimpleName()
            ;
    private final String URL = "https://mobile-api.example/depositOnline";
    private StringRequestScalable request;

    private OnDepositOnlineRequestListener listener;

    public DepositOnlineRequest(OnDepositOnlineRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * The request data is serialized to JSON with Gson and encrypted with the Android key before
     * it is stored under "params". The current user object is also serialized whole into
     * "access_token_tag". Any exception from encryption reaches the caller.
     */
    public void setDepositOnlineParams(DepositOnlineRequestData depositOnlineParams) throws Exception {

        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider
                .encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(depositOnlineParams)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // The tag lets callers cancel this request through the Volley worker by TAG.
        this.request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }
        Gson gson = new Gson();
        DepositOnlineResponseData depositOnlineResponseData = gson.fromJson(decryptedResponse,
                DepositOnlineResponseData.class);

        // The status must equal "SUCCESS" exactly, case included. Any other value is treated as a
        // failure, and only the error code is passed on.
        if (depositOnlineResponseData.getStatus().equals("SUCCESS")) {
            listener.onDepositOnlineRequestSuccess(depositOnlineResponseData);

        } else {
            listener.onDepositOnlineRequestFail(depositOnlineResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The listener is told about connection loss for every error type. The two log lines run
        // only for a timeout or a missing connection.
        listener.onDepositOnlineRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
