/*
 * Logs a user in by posting encrypted login data and reporting the result through an
 * OnLoginTaskListener. The caller constructs it with a listener, calls setLoginParams, then calls
 * execute. Volley delivers the reply to onResponse, which decrypts it and parses it into
 * LoginUserSessionData.
 */
package com.solvanex.wellbet.login.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.login.LoginRequestData;
import com.solvanex.wellbet.model.login.LoginUserSessionData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = LoginRequest.class.getSimpleName();
    private final String URL = "https://api.service.example/login";

    private OnLoginTaskListener listener;

    private StringRequestScalable request;

    public LoginRequest(OnLoginTaskListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }


    public void setLoginParams(LoginRequestData loginRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();

        params.put("Content-Type", "application/json; charset=utf-8");
        // Gson serializes the login data, which is then encrypted with ANDROID_KEY before being
        // placed under "params". Encryption errors reach the caller as the declared Exception.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, gson.toJson(loginRequestData)));
        params.put("key", "YOUR_API_KEY");

        request.setParams(params);
    }

    public void execute() {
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
        LoginUserSessionData loginUserSessionData = gson.fromJson(decryptedResponse, LoginUserSessionData.class);
        // Unlike the forgot-password requests, only an exact "ERROR" status is treated as failure.
        // Any other status, including "SUCCESS" or an unexpected value, calls onLoginSuccess with
        // the session data.
        if (loginUserSessionData.getStatus().equals("ERROR")) {
            listener.onLoginFail(loginUserSessionData.getErrorCode());
        } else {
            listener.onLoginSuccess(loginUserSessionData.getUserSessionData());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error is reported as a lost connection before any logging. The log lines
        // for timeout or no-connection errors are not limited to debug mode.
        listener.onLoginConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
