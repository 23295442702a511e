/*
 * Sends one transfer-in call as a Volley POST and reports its result to an
 * OnTransferInRequestListener. setTransferInParams must run before execute: it serializes the
 * request data to JSON, encrypts it with the Android key, and adds the current user as JSON. The
 * reply is decrypted with the same key and sorted by status and error code, while any Volley error
 * is reported as a lost connection.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.transfer.TransferResponseData;
import com.solvanex.wellbet.model.account.transfer.transferin.TransferInRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TransferInRequest implements Response.ErrorListener,Response.Listener<String> {

    private final String URL = "https://api.example/transferIn";

    private StringRequestScalable request;
    private OnTransferInRequestListener listener;

    /**
     * Tag put on the request in execute and used by the presenter's cancelRequests to cancel it.
     */
    public static final String TAG = TransferInRequest.class.getSimpleName();

    public TransferInRequest(OnTransferInRequestListener listener) {
        this.listener = listener;
        // This object is passed as both the response and the error listener, so the Volley result
        // comes back to one of the two methods below.
        request = new StringRequestScalable(Request.Method.POST,URL,this,this);
    }

    public void setTransferInParams(TransferInRequestData transferInRequestData) throws Exception {
        Log.d(TAG, new Gson().toJson(transferInRequestData));
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        // The data travels as one encrypted string under "params"; onResponse decrypts replies
        // with the same ANDROID_KEY.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new
                Gson().toJson(transferInRequestData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute(){
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response){
        String jsonResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE)
            Log.d(TAG,jsonResponse);

        Gson gson = new Gson();
        TransferResponseData transferResponseData = gson.fromJson(jsonResponse, TransferResponseData.class);
        // CONFIRMATION_REQUIRED asks the user to confirm and SUCCESS completes; any other status
        // is a failure sorted by error code, so "4012" goes to the two-argument fail with the
        // server message and any code outside 4010 to 4016 to the one-argument fail.
        if (transferResponseData.getStatus().equals("CONFIRMATION_REQUIRED")){
            listener.onTransferInRequestConfirmation(transferResponseData);
        }else if (transferResponseData.getStatus().equals("SUCCESS")){
            listener.onTransferInRequestSuccess(transferResponseData);
        }else {
            switch (transferResponseData.getErrorCode()) {
                case "4010":
                case "4011":
                case "4012":
                case "4013":
                case "4014":
                case "4015":
                case "4016":
                    listener.onTransferInRequestFail(transferResponseData.getErrorCode(), transferResponseData.getMsg());
                    break;
                default:
                    listener.onTransferInRequestFail(transferResponseData.getErrorCode());
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, not only a timeout or no connection, is reported as a lost
        // connection; the type check only affects logging.
        listener.onTransferInRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
