/*
 * Posts encrypted BankBindingSMSVerificationRequestData to the sendBankBindingSMSValidation
 * endpoint and reports the decrypted result to an OnBankBindingSMSVerificationRequestListener. A
 * single StringRequestScalable, built in the constructor, uses this object for both its response
 * and error callbacks. The expected order is setBankBindingSMSVerificationParams, then execute,
 * which tags the request with TAG and adds it to the shared VolleyWorkerImpl queue. Outcomes
 * return through onResponse for server replies and onErrorResponse for transport failures.
 */
package com.solvanex.wellbet.account.withdraw.bank.verification.sms;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BankBindingSMSVerificationRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = BankBindingSMSVerificationRequest.class.getSimpleName();
    private final String URL = "https://api.server.example/sendBankBindingSMSValidation";
    private OnBankBindingSMSVerificationRequestListener listener;
    private StringRequestScalable request;

    public BankBindingSMSVerificationRequest(OnBankBindingSMSVerificationRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(
                Request.Method.POST,
                URL,
                this,
                this);
    }

    /**
     * Serializes the data with Gson, encrypts it with ANDROID_KEY into params, and adds the
     * UserProvider user as plain JSON in access_token_tag; an encryption failure is thrown to the
     * caller before the field map reaches the request.
     */
    public void setBankBindingSMSVerificationParams(BankBindingSMSVerificationRequestData bankBindingSMSVerificationRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(bankBindingSMSVerificationRequestData)));
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    /**
     * Calling this before the params are set queues the request without the fields that
     * setBankBindingSMSVerificationParams adds.
     */
    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }


    @Override
    public void onResponse(String response) {
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) Log.d(TAG, json);
        Gson gson = new Gson();
        BankBindingSMSVerificationResponseData bankBindingSMSVerificationResponseData = gson.fromJson(json, BankBindingSMSVerificationResponseData.class);//convert to model
        // Only an exact "SUCCESS" status hands the parsed model to the listener; other statuses
        // pass just the error code.
        if (bankBindingSMSVerificationResponseData.getStatus().equals("SUCCESS")) {
            listener.onBankBindingSMSVerificationSuccess(bankBindingSMSVerificationResponseData);
        } else {
            listener.onBankBindingSMSVerificationFail(bankBindingSMSVerificationResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error path reports connection lost, even server errors that are neither timeouts
        // nor missing connectivity.
        listener.onBankBindingSMSVerificationConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }

}
