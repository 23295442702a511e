/*
 * Sends a POST to the email verification endpoint through the shared Volley worker and turns the
 * reply into one of three listener callbacks. The constructor builds the request with this object
 * as both success and error handler, then fills its form parameters from the current user. execute
 * queues it under TAG. onResponse decrypts the body, parses it as the model Response and branches
 * on its status, while onErrorResponse handles any Volley failure.
 */
package com.solvanex.wellbet.profile.email;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserEmailVerificationRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = UserEmailVerificationRequest.class.getSimpleName();
    private final String URL = "https://api.example/userEmailVerification";
    private OnUserEmailVerificationRequestListener listener;
    private StringRequestScalable request;

    public UserEmailVerificationRequest(OnUserEmailVerificationRequestListener listener) {
        this.listener = listener;
        this.request = new StringRequestScalable(Method.POST, URL, this, this);
        // An Exception thrown by initializeData is caught here, so construction returns normally
        // even if the parameters were not set.
        try {
            initializeData();
        } catch (Exception e) {
        }
    }

    public void initializeData() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type","application/json; charset=utf-8");
        params.put("key", "YOUR_API_KEY");
        // The current user is serialized whole to JSON and sent as one form value.
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // Setting the tag lets pending calls be cancelled with cancelRequestByTag(TAG) on the
        // worker.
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
        com.solvanex.wellbet.model.Response result = gson.fromJson(decryptedResponse,
                com.solvanex.wellbet.model.Response.class);
        // Only the exact string SUCCESS counts; any other status, for example lower-case success,
        // reports the error code instead.
        if (result.getStatus().equals("SUCCESS")) {
            listener.onUserEmailVerificationRequestSuccess(result);
        } else {
            listener.onUserEmailVerificationRequestFail(result.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error reaches the listener as connection lost; the type check below only
        // decides whether to log.
        listener.onUserEmailVerificationRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
