/*
 * Posts encrypted bank-binding SMS validation data to the validation endpoint and delivers the
 * decrypted result to an OnBankBindingSMSValidationRequestListener. One StringRequestScalable is
 * created per instance, with this class acting as both its response and error listener. A caller
 * sets the body with setBankBindingSMSValidationParams, then calls execute, which tags the request
 * with the class name and adds it to the VolleyWorkerImpl singleton's queue. Replies are decrypted
 * and parsed in onResponse; network failures arrive in onErrorResponse.
 */
package com.solvanex.wellbet.account.withdraw.bank.verification;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BankBindingSMSValidationRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = BankBindingSMSValidationRequest.class.getSimpleName();
    private final String URL = "https://api.server.example/setBankBindingValidation";
    private OnBankBindingSMSValidationRequestListener listener;
    private StringRequestScalable request;

    public BankBindingSMSValidationRequest(OnBankBindingSMSValidationRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(
                Request.Method.POST,
                URL,
                this,
                this);
    }

    /**
     * Must run before execute so the queued request carries these fields. The data object becomes
     * JSON, is encrypted with ANDROID_KEY and sent as params; access_token_tag carries the user
     * held by UserProvider as unencrypted JSON.
     */
    public void setBankBindingSMSValidationParams(BankBindingSMSValidationRequestData bankBindingSMSValidationRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(bankBindingSMSValidationRequestData)));
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // The class-name tag lets requests of this kind be matched together in the queue.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }


    @Override
    public void onResponse(String response) {
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) Log.d(TAG, json);
        Gson gson = new Gson();
        BankBindingSMSValidationResponseData bankBindingSMSValidationResponseData = gson.fromJson(json, BankBindingSMSValidationResponseData.class);//convert to model
        // A status other than exactly "SUCCESS" sends only the error code to the listener, not the
        // parsed data.
        if (bankBindingSMSValidationResponseData.getStatus().equals("SUCCESS")) {
            listener.onBankBindingSMSValidationSuccess(bankBindingSMSValidationResponseData);
        } else {
            listener.onBankBindingSMSValidationFail(bankBindingSMSValidationResponseData.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener hears of every failure, timeout or not; only the debug logging below is
        // limited to timeouts and missing connections.
        listener.onBankBindingSMSValidationConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
