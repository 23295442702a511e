/*
 * Sends an encrypted home-data query as a Volley POST and passes the decrypted, parsed reply to an
 * OnHomeDataRequestListener. The caller builds the request with a listener, calls setParams with
 * an update time, then calls execute to queue it, so the parameters are in place before sending.
 * onResponse decrypts with the same key used for encryption, parses the JSON into
 * HomeResponseData, and routes by its status. onErrorResponse reports any Volley failure as a lost
 * connection.
 */
package com.solvanex.wellbet.home;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.home.HomeRequestData;
import com.solvanex.wellbet.model.home.HomeResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HomeDataRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = HomeDataRequest.class.getSimpleName();

    private StringRequestScalable request;
    private OnHomeDataRequestListener listener;

    private final String URL = "https://androidspi.example/homeData";

    /**
     * One request object is built here with this instance as both its success and error listener,
     * so each HomeDataRequest stands for one request.
     */
    public HomeDataRequest(OnHomeDataRequestListener listener){
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /*========================Public Methods======================================================*/

    public void execute(){
        // Tagging with TAG groups every home-data request under one tag in the Volley queue.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    /**
     * The update time is wrapped in HomeRequestData, turned into JSON by Gson, encrypted with
     * ANDROID_KEY and sent under "params". Any exception from encryption reaches the caller, and
     * in that case no parameters are set on the request.
     */
    public void setParams(String updateTime) throws Exception {
        HomeRequestData data = new HomeRequestData();
        data.setUpdateTime(updateTime);
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("key", "YOUR_API_KEY");
        Gson gson = new Gson();
        String json = gson.toJson(data);
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, json));
        request.setParams(params);
    }

    /*========================Interface Methods===================================================*/

    @Override
    public void onResponse(String response) {
        // The reply is decrypted before it is logged or parsed.
        response = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) Log.d(TAG, response);
        Gson gson = new Gson();
        HomeResponseData homeResponseData = gson.fromJson(response, HomeResponseData.class);
        // Only a status exactly equal to "SUCCESS" counts as success; any other status sends the
        // response's error code to the fail callback.
        if (homeResponseData.getStatus().equals("SUCCESS"))
            listener.onHomeDataRequestSuccess(homeResponseData);
        else listener.onHomeDataRequestFail(homeResponseData.getErrorCode());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, not only timeouts and missing connections, is reported to the
        // listener as a lost connection. The two error types checked below are only logged as
        // well.
        listener.onHomeDataRequestConnectionLost();
        if(error instanceof TimeoutError || error instanceof NoConnectionError){
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
