/*
 * Fetches the current user's profile with a POST through the shared Volley worker and reports to
 * an OnProfileRequestListener. Params are filled in the constructor, so callers only construct the
 * object and call execute. Responses are decrypted with ANDROID_KEY, parsed into
 * ProfileResponseData, and split on the status string. On success the nested profile data goes to
 * the listener, and any Volley error becomes a connection-lost callback.
 */
package com.solvanex.wellbet.profile.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.profile.ProfileResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest implements Response.ErrorListener, Response.Listener<String>{
    public static final String TAG = ProfileRequest.class.getSimpleName();
    private final String URL = "https://api.example/getProfile";

    private OnProfileRequestListener listener;
    private StringRequestScalable request;

    public ProfileRequest(OnProfileRequestListener listener){
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        // Runs at construction, so the user JSON sent is a snapshot taken now, not when execute is
        // called.
        initializeKey();
    }

    /**
     * Sets the request key and the serialized current user as request parameters.
     */
    private void initializeKey(){
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));

        this.request.setParams(params);
    }

    public void execute(){
        // The TAG allows callers to cancel a pending profile fetch by tag.
        this.request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(this.request);
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE)
            Log.d(TAG, decryptedResponse);
        Gson gson = new Gson();
        // ProfileResponseData carries the status, the error code and the profile payload. Only its
        // data part is handed on, and only when the status is exactly "SUCCESS".
        ProfileResponseData responseData = gson.fromJson(decryptedResponse, ProfileResponseData.class);
        if (responseData.getStatus().equals("SUCCESS"))
            listener.onProfileRequestSuccess(responseData.getData());
        else
            listener.onProfileRequestFail(responseData.getErrorCode());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Called for every VolleyError. The type checks below only add log output for timeouts and
        // missing connections.
        listener.onProfileRequestConnectionLost();
        if(error instanceof TimeoutError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        } else if(error instanceof NoConnectionError){
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
