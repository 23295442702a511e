/*
 * Sends an auto-login call to the server and reports the outcome through an
 * OnAutoLoginTaskListener. The caller builds it with a listener, calls setParameters with the
 * request data, then calls execute to queue it on the shared Volley worker. Before sending, the
 * request data is serialized to JSON and encrypted with the app key. The reply is decrypted,
 * parsed into session data, and routed to the success, failure or connection-lost callback.
 */
package com.solvanex.wellbet.autologin;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.model.login.LoginUserSessionData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Auto login request class
 * <p>
 * invocable class for requesting autoLogin
 */

public class AutoLoginRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = AutoLoginRequest.class.getSimpleName();
    private final String URL = "https://api.example/autoLogin";

    private StringRequestScalable request;
    private OnAutoLoginTaskListener listener;

    public AutoLoginRequest(OnAutoLoginTaskListener listener) {
        this.listener = listener;
        // The same instance receives both the success and the error callbacks for this request.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Throws if serializing or encrypting fails; in that case setParams is never reached, so the
     * request keeps whatever params it had before.
     */
    public void setParameters(AutoLoginRequestData requestData) throws  Exception{
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("Content-Type", "application/json; charset=utf-8");
        // The whole request object travels as one encrypted JSON string under the "params" entry.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY,
                gson.toJson(requestData)));
        params.put("key", "YOUR_API_KEY");
        request.setParams(params);
    }

    /***
     * execute request method
     */
    public void execute() {
        // Tagging with the class name lets queued requests of this type be identified as a group.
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
        LoginUserSessionData loginUserSessionData = gson.fromJson(json, LoginUserSessionData.class);
        // Only a status of exactly "ERROR" fails; any other value, such as "SUCCESS", is treated
        // as a successful login and passes the session data on.
        if (loginUserSessionData.getStatus().equals("ERROR")) {
            listener.onAutoLoginFail(loginUserSessionData.getErrorCode());
        } else {
            listener.onAutoLoginSuccess(loginUserSessionData.getUserSessionData());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every transport error reports a lost connection; timeout and no-connection errors only
        // add the log lines below.
        listener.onAutoLoginConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
