/*
 * Fetches the user's Alipay deposit records from a remote endpoint through Volley and reports the
 * outcome to a listener. The constructor builds a POST request with this object as both its
 * success and error handler, and fills in the form parameters at once, so a caller only needs to
 * call execute. A response is decrypted, parsed from JSON and routed by its status field to the
 * success or failure callback, while any Volley error goes to the connection-lost callback.
 */
package com.solvanex.wellbet.account.deposit.alipay.records;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordsResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DepositAlipayRecordsRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = DepositAlipayRecordsRequest.class.getSimpleName();
    private final String URL = "https://mobile-api.example/depositAlipayRecords";
    private StringRequestScalable request;
    private OnDepositAlipayRecordsRequestListener listener;

    /**
     * Parameters are built here rather than by the caller. Exceptions from initializeData are
     * caught, so construction itself never throws.
     */
    public DepositAlipayRecordsRequest(OnDepositAlipayRecordsRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        try {
            initializeData();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the parameter map sent with the POST: the content type, the key entry, and the
     * current user serialized to JSON under access_token_tag. Unlike the deposit and update
     * requests, no encrypted "params" entry is sent.
     */
    public void initializeData() throws Exception{
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("key", 
                "YOUR_API_KEY");
        params.put("access_token_tag", 
                new Gson().toJson(UserProvider.getInstance().getUser()));

        request.setParams(params);
    }

    /**
     * The tag lets the worker cancel every pending request of this class at once, by TAG.
     */
    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The body arrives encrypted with ANDROID_KEY and must be decrypted before Gson can parse
        // it.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if(Constant.DEBUG_MODE)
            Log.d(TAG, decryptedResponse);

        Gson gson = new Gson();
        DepositAlipayRecordsResponseData responseData = gson.fromJson(decryptedResponse, DepositAlipayRecordsResponseData.class);

        // Only the exact string "SUCCESS" counts as success. Any other status is passed on as a
        // failure carrying the server's error code.
        if(responseData.getStatus().equals("SUCCESS")) {        
            listener.onDepositAlipayRecordsRequestSuccess(responseData.getData().getRecords());
        } else {        
            listener.onDepositAlipayRecordsRequestFail(responseData.getErrorCode());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is notified for every Volley error, not only for timeouts or lost
        // connections. The type check below only decides whether anything is logged.
        listener.onDepositAlipayRecordsRequestConnectionLost();
        if(error instanceof TimeoutError ||
                error instanceof NoConnectionError){
            Log.d(TAG, "No internet Access, Check your internet connection."); 
            Log.d(TAG, "Connection Time out, Check your internet connection."); 
        }       
    }
}
