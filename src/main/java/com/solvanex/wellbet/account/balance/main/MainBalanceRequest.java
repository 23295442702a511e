/*
 * Sends a POST asking for the main account balance through the shared Volley worker and reports
 * the result to an OnMainBalanceRequestListener. Unlike the game request, the constructor fills in
 * the parameters through initializeData, so a new instance is ready for execute. The encrypted
 * response is decrypted, parsed by Gson, and sent to the success, failure or connection-lost
 * callback.
 */
package com.solvanex.wellbet.account.balance.main;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.balance.main.MainBalanceResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MainBalanceRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = MainBalanceRequest.class.getSimpleName();
    private final String URL = "https://mobile-api.example/getMainBalance";
    private StringRequestScalable request;
    private OnMainBalanceRequestListener listener;

    public MainBalanceRequest(OnMainBalanceRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Method.POST, URL, this, this);

        try {
            initializeData();
        } catch (Exception e) {
        }
    }

    /**
     * No encrypted payload is sent, only the content type, the user token JSON and the key.
     * Because the method is public, calling it again rebuilds the map from whichever user is
     * current at that moment.
     */
    public void initializeData() throws Exception {

        Map<String, String> params = new HashMap<>();

        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        params.put("key", "YOUR_API_KEY");

        request.setParams(params);
    }

    public void execute() {
        // The static TAG is shared by all instances, so cancelling by it drops every pending main
        // balance request.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String encryptedResponse) {
        // The body must be decrypted before parsing, because the server sends it encrypted.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, encryptedResponse);

        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }

        Gson gson = new Gson();

        MainBalanceResponseData responseData = gson.fromJson(decryptedResponse, MainBalanceResponseData.class);

        // On success the balance is read from the nested data object. Any other status reports
        // only the error code.
        if (responseData.getStatus().equals("SUCCESS")) {
            listener.onMainBalanceRequestSuccess(responseData.getData().getBalance());
        } else {
            listener.onMainBalanceRequestFail(responseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every kind of Volley error reaches this callback; timeouts and lost connections only add
        // the log lines.
        listener.onMainBalanceRequestConnectionLost();

        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
