/*
 * Removes a bank binding used for withdrawals by posting an encrypted form to the server and
 * reporting the decrypted outcome to a listener. The constructor builds a single POST request with
 * this object as both its success and error callback. setWithdrawBankParams must fill that
 * request's fields before execute tags it and queues it on the shared VolleyWorkerImpl. The reply
 * comes back through onResponse, which picks success or fail by status, or through onErrorResponse
 * for transport errors.
 */
package com.solvanex.wellbet.account.withdraw.bank.remove;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawRemoveBankBinding;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RemoveWithdrawBankBindingRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = RemoveWithdrawBankBindingRequest.class.getSimpleName();
    private final String URL = "https://api.server.example/removeWithdrawBank";
    private OnRemoveWithdrawBankBindingRequestListener listener;
    private StringRequestScalable request;

    public RemoveWithdrawBankBindingRequest(OnRemoveWithdrawBankBindingRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(
                Request.Method.POST,
                URL,
                this,
                this);
    }

    /**
     * Serializes the binding to JSON and encrypts it with the shared Android key, then adds the
     * user from the UserProvider singleton as plain JSON. Encryption errors propagate as the
     * declared Exception.
     */
    public void setWithdrawBankParams(WithdrawRemoveBankBinding withdrawRemoveBankBinding) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(withdrawRemoveBankBinding)));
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
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) Log.d(TAG, json);
        Gson gson = new Gson();
        WithdrawAddBankResponse withdrawAddBankResponse = gson.fromJson(json, WithdrawAddBankResponse.class);
        // Only an exact, case-sensitive "SUCCESS" reaches the success callback; any other status
        // forwards the server error code.
        if (withdrawAddBankResponse.getStatus().equals("SUCCESS")) {
            listener.onRemoveWithdrawBankBindingRequestSuccess(withdrawAddBankResponse);
        } else {
            listener.onRemoveWithdrawBankBindingRequestFail(withdrawAddBankResponse.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any VolleyError counts as a lost connection; the type check below only decides whether
        // to log.
        listener.onRemoveWithdrawBankBindingRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
