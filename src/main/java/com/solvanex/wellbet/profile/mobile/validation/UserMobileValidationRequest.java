/*
 * Posts a mobile validation request carrying caller-supplied data and reports the outcome to a
 * listener. Unlike the verification requests, the constructor sets no parameters: the caller must
 * pass a UserMobileValidationRequestData to setUserMobileValidationParams before execute, which
 * tags the request and queues it on the shared Volley worker. The reply is decrypted, parsed into
 * UserMobileValidationResponseData and sent to the success or fail callback by its status; any
 * transport error goes to the connection-lost callback.
 */
package com.solvanex.wellbet.profile.mobile.validation;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.profile.UserMobileValidationRequestData;
import com.solvanex.wellbet.model.profile.UserMobileValidationResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserMobileValidationRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = UserMobileValidationRequest.class.getSimpleName();
    private final String URL = "https://api.example/userMobileValidation";
    private OnUserMobileValidationRequestListener listener;
    private StringRequestScalable request;

    public UserMobileValidationRequest(OnUserMobileValidationRequestListener listener) {
        this.listener = listener;
        this.request = new StringRequestScalable(Method.POST, URL, this, this);
    }

    /**
     * Exceptions, for example from encryption, propagate to the caller, and request.setParams is
     * not reached, so the caller should not execute after a failure here.
     */
    public void setUserMobileValidationParams(UserMobileValidationRequestData data)
            throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type","application/json; charset=utf-8");
        // The request data is turned into JSON first and then encrypted with the Android key, so
        // the server receives one ciphertext string under params.
        params.put("params",EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY,
                new Gson().toJson(data)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(
                EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }
        Gson gson = new Gson();
        UserMobileValidationResponseData result = gson.fromJson(decryptedResponse,
                UserMobileValidationResponseData.class);
        // Exact, case-sensitive match; any other status sends only the error code to the listener.
        if (result.getStatus().equals("SUCCESS")) {
            listener.onUserMobileValidationRequestSuccess(result);
        } else {
            listener.onUserMobileValidationRequestFail(result.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fired for every VolleyError; the check below only adds log output for timeouts and
        // missing connections.
        listener.onUserMobileValidationRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
