/*
 * Posts encrypted BankBindingEmailVerificationRequestData to the sendBankBindingEmailValidation
 * endpoint and passes the decrypted reply to an OnBankBindingEmailVerificationRequestListener. The
 * constructor prepares one POST request that calls back into this object for both outcomes. Fields
 * are attached by setBankBindingEmailVerificationParams, which must precede execute; execute tags
 * the request and queues it through VolleyWorkerImpl. onResponse maps the parsed reply to success
 * or fail, and onErrorResponse maps any Volley error to connection lost.
 */
package com.solvanex.wellbet.account.withdraw.bank.verification.email;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BankBindingEmailVerificationRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = BankBindingEmailVerificationRequest.class.getSimpleName();
    private final String URL = "https://api.server.example/sendBankBindingEmailValidation";
    private OnBankBindingEmailVerificationRequestListener listener;
    private StringRequestScalable request;

    public BankBindingEmailVerificationRequest(OnBankBindingEmailVerificationRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(
                Request.Method.POST,
                URL,
                this,
                this);
    }

    /**
     * The request data is the only encrypted field, using ANDROID_KEY; the user from UserProvider
     * travels as plain JSON under access_token_tag, and encryption failures are thrown to the
     * caller.
     */
    public void setBankBindingEmailVerificationParams(BankBindingEmailVerificationRequestData bankBindingEmailVerificationRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(bankBindingEmailVerificationRequestData)));
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }


    @Override
    public void onResponse(String response) {
        // The server reply is decrypted with the same ANDROID_KEY before Gson parses it into the
        // response model.
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) Log.d(TAG, json);
        Gson gson = new Gson();
        BankBindingEmailVerificationResponseData bankBindingEmailVerificationResponseData = gson.fromJson(json, BankBindingEmailVerificationResponseData.class);//convert to model
        // Status comparison is exact and case-sensitive, so "success" would take the fail path
        // with the reply's error code.
        if (bankBindingEmailVerificationResponseData.getStatus().equals("SUCCESS")) {
            listener.onBankBindingEmailVerificationSuccess(bankBindingEmailVerificationResponseData);
        } else {
            listener.onBankBindingEmailVerificationFail(bankBindingEmailVerificationResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Called for every VolleyError, independent of the timeout check below, which only
        // controls logging.
        listener.onBankBindingEmailVerificationConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }

}
