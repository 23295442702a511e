/*
 * Submits a forgot-password lookup as an encrypted POST and turns the reply into an
 * OnForgotPasswordTaskListener callback. The flow is to construct it with a listener, set the
 * request data, then call execute. The reply is decrypted and parsed into
 * ForgotPasswordResponseData, and only its data part is passed on success.
 */
package com.solvanex.wellbet.login.forgotpassword.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.login.ForgotPasswordRequestDataCaptcha;
import com.solvanex.wellbet.model.login.ForgotPasswordResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = ForgotPasswordRequest.class.getSimpleName();
    private final String URL = "https://api.service.example/forgotPassword";
    private OnForgotPasswordTaskListener listener;

    private StringRequestScalable request;

    public ForgotPasswordRequest(OnForgotPasswordTaskListener listener) {
        this.listener = listener;
        // Passing this twice routes both the Volley success and error callbacks to this object.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    public void setForgotPasswordParams(ForgotPasswordRequestDataCaptcha forgotPasswordParams) throws Exception {
        Map<String, String> params = new HashMap<>();

        params.put("Content-Type", "application/json; charset=utf-8");
        // Encryption with ANDROID_KEY runs here, so a failure reaches the caller as the declared
        // Exception before any params are stored on the request.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(forgotPasswordParams)));
        params.put("key", "YOUR_API_KEY");

        request.setParams(params);
    }

    public void execute() {
        // Tagging with the class name puts all requests from this class under one Volley tag.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }
        Gson gson = new Gson();
        ForgotPasswordResponseData forgotPasswordResponseData = gson.fromJson(decryptedResponse, ForgotPasswordResponseData.class);
        // The status must equal "SUCCESS" exactly; otherwise the server's error code goes to
        // onForgotPasswordFail.
        if (forgotPasswordResponseData.getStatus().equals("SUCCESS")) {
            listener.onForgotPasswordSuccess(forgotPasswordResponseData.getData());
        } else {
            listener.onForgotPasswordFail(forgotPasswordResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is told first for every error. The two log lines follow only for timeout or
        // no-connection errors, and they are written even outside debug mode.
        listener.onForgotPasswordConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
