/*
 * Sends a change-password POST through the shared Volley worker and reports the outcome to an
 * OnChangePasswordRequestListener. The caller builds the object with a listener, calls
 * setChangePasswordParams, then execute. The object is both the success and the error listener of
 * its own StringRequestScalable. Each response body is decrypted with ANDROID_KEY, parsed as a
 * generic Response, and sent to success or failure by its status string. Any Volley error goes to
 * the connection-lost callback.
 */
package com.solvanex.wellbet.profile.password.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.profile.ChangePasswordRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest implements Response.ErrorListener, Response.Listener<String>{
    public static final String TAG = ChangePasswordRequest.class.getSimpleName();
    private final String URL = "https://api.example/changePassword";

    private OnChangePasswordRequestListener listener;
    /**
     * Created once in the constructor. Params and the tag are then set on this same instance
     * before it is queued.
     */
    private StringRequestScalable request;

    public ChangePasswordRequest(OnChangePasswordRequestListener listener){
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Params are set only here, so call this before execute. The request data is Gson-serialized
     * and encrypted with ANDROID_KEY into "params". The current user is serialized to JSON,
     * without encryption, into "access_token_tag". Any exception from encrypt propagates to the
     * caller.
     */
    public void setChangePasswordParams(ChangePasswordRequestData data) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(data)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));

        this.request.setParams(params);
    }

    /**
     * Tagging with TAG lets a screen cancel this request through
     * VolleyWorkerImpl.cancelRequestByTag.
     */
    public void execute(){
        this.request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(this.request);
    }


    @Override
    public void onResponse(String response) {
        // The body must be decrypted before Gson can parse it. Only an exact, case-sensitive
        // "SUCCESS" status counts as success; any other status passes the server's error code to
        // the fail callback.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE)
            Log.d(TAG, decryptedResponse);
        Gson gson = new Gson();
        com.solvanex.wellbet.model.Response responseData = gson.fromJson(decryptedResponse, com.solvanex.wellbet.model.Response.class);
        if (responseData.getStatus().equals("SUCCESS"))
            listener.onChangePasswordRequestSuccess();
        else
            listener.onChangePasswordRequestFail(responseData.getErrorCode());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is notified for every VolleyError. The two instanceof branches only add log
        // lines for timeouts and missing connections.
        listener.onChangePasswordRequestConnectionLost();
        if(error instanceof TimeoutError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        } else if(error instanceof NoConnectionError){
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
