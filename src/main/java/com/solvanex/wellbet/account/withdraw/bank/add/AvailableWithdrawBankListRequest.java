/*
 * Fetches the list of banks the current user can bind for withdrawal and hands it to a listener.
 * The constructor builds the POST and sets its form params, so the caller only has to call
 * execute. Volley then calls onResponse, which decrypts the reply with
 * EnDecryptionProvider.ANDROID_KEY and parses it with Gson, or it calls onErrorResponse. A
 * "SUCCESS" status passes the bank array on; any other status passes the server's error code.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBankListResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AvailableWithdrawBankListRequest implements
        Response.ErrorListener, Response.Listener<String> {

    /**
     * A single tag is shared by all instances, so cancelling by this tag drops every pending
     * bank-list request.
     */
    public static final String TAG = AvailableWithdrawBankListRequest.class
            .getSimpleName();

    private OnAvailableWithdrawBankListRequestListener listener;
    private final String URL = "https://api.sample-host.example/getAvailableWithdrawBankList";

    private StringRequestScalable request;

    public AvailableWithdrawBankListRequest(OnAvailableWithdrawBankListRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        // The params are set here rather than in a separate call. The user token is therefore read
        // from UserProvider when the object is built, not when it is executed.
        initializeKey();
    }

    private void initializeKey() {
        // Unlike the add-bank request, this body carries only the key and the user's JSON, with no
        // encrypted payload.
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider
                .getInstance().getUser()));

        request.setParams(params);
    }

    public void execute() {
        // The tag is set before the request is queued, so a cancel made by tag while the request
        // is pending can match it.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The reply is decrypted before parsing. The status is compared case-sensitively with
        // "SUCCESS", and on success only the banks array from the parsed data reaches the
        // listener.
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, json);
        }
        Gson gson = new Gson();
        WithdrawAvailableAddBankListResponseData withdrawAvailableAddBankListResponseData = gson.fromJson(json,
                WithdrawAvailableAddBankListResponseData.class);
        if (withdrawAvailableAddBankListResponseData.getStatus().equals("SUCCESS")) {
            this.listener.onAddBankListRequestSuccess(withdrawAvailableAddBankListResponseData.getBanks());
        } else {
            this.listener.onAddBankListRequestFail(withdrawAvailableAddBankListResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error is reported as a lost connection; the type check only decides whether
        // the two debug lines are logged.
        this.listener.onAddBankListRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
