/*
 * Sends one encrypted POST for the transaction list through Volley and reports the outcome to an
 * OnTransactionRequestListener. The calls must come in order: the constructor, then
 * setTransactionParams, then execute. The Volley request object is built in the constructor and
 * only gets its parameters later. The reply is decrypted, parsed as JSON and routed by its status
 * field, and any Volley error goes to the connection-lost callback.
 */
package com.solvanex.wellbet.account.logs.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.logs.TransactionsRequestData;
import com.solvanex.wellbet.model.account.logs.TransactionsResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TransactionRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = TransactionRequest.class.getSimpleName();
    private final String URL = "https://api.example/transactionList";
    private StringRequestScalable request;
    private OnTransactionRequestListener listener;

    public TransactionRequest(OnTransactionRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Serializes the request data to JSON and encrypts it with the Android key into "params". The
     * current user object is serialized as JSON into "access_token_tag". If encryption throws, the
     * exception reaches the caller before anything is queued.
     */
    public void setTransactionParams(TransactionsRequestData requestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson
                (requestData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // Tagging with TAG lets all requests of this kind be addressed together in the Volley
        // queue, for example when cancelling by tag.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE)
            Log.d(TAG, decryptedResponse);

        Gson gson = new Gson();
        TransactionsResponseData transactionsResponseData = gson.fromJson(decryptedResponse, TransactionsResponseData.class);

        // Only the exact status string "SUCCESS" counts as success, and a null status throws here.
        // Any other status passes the server's error code to onTransactionRequestFail.
        if (transactionsResponseData.getStatus().equals("SUCCESS"))
            listener.onTransactionRequestSuccess(transactionsResponseData.getData());
        else
            listener.onTransactionRequestFail(transactionsResponseData.getErrorCode());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener hears about every error type. The log lines below run only for timeouts and
        // missing connections.
        listener.onTransactionRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
