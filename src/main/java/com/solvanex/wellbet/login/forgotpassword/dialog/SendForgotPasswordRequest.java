/*
 * Sends the chosen recovery request to the server as an encrypted POST and reports the outcome to
 * an OnSendForgotPasswordTaskListener. Callers build the object with a listener, set the request
 * data, then call execute. Volley later calls onResponse or onErrorResponse on this same object.
 */
package com.solvanex.wellbet.login.forgotpassword.dialog;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.login.SendForgotPasswordRequestData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SendForgotPasswordRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = SendForgotPasswordRequest.class.getSimpleName();
    private final String URL = "https://api.service.example/sendForgotPassword";

    private OnSendForgotPasswordTaskListener listener;

    private StringRequestScalable request;

    public SendForgotPasswordRequest(OnSendForgotPasswordTaskListener listener){
        this.listener = listener;

        // This object is both the success and the error listener, so replies come back to the
        // methods below.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    public void setSendForgotPasswordParams(SendForgotPasswordRequestData sendForgotPasswordRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();

        params.put("Content-Type", "application/json; charset=utf-8");
        // The request data is turned into JSON with Gson and encrypted with ANDROID_KEY. If
        // encryption fails, the declared Exception reaches the caller and setParams is not
        // reached.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(sendForgotPasswordRequestData)));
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
        com.solvanex.wellbet.model.Response responseData = gson.fromJson(decryptedResponse, com.solvanex.wellbet.model.Response.class);
        // Only an exact "SUCCESS" status counts as success, and the whole parsed response is
        // passed on. Any other status, such as "ERROR", reports its error code instead.
        if (responseData.getStatus().equals("SUCCESS")) {
            listener.onSendForgotPasswordSuccess(responseData);
        } else {
            listener.onSendForgotPasswordFail(responseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, whatever its cause, is reported as a lost connection.
        listener.onSendForgotPasswordConnectionLost();
    }
}
