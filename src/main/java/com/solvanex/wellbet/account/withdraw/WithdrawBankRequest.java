/*
 * Submits a withdrawal to a chosen bank account and reports the result to a listener. A caller
 * builds the request and must call setWithdrawBankParams before execute, so the encrypted submit
 * data and user token are attached. Volley then delivers the reply to onResponse or
 * onErrorResponse. Replies are decrypted, parsed into WithdrawSubmitResponseData, and routed by
 * error code to the success callback or to one of two failure callbacks.
 */
package com.solvanex.wellbet.account.withdraw;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WithdrawBankRequest implements Response.ErrorListener, Response.Listener<String> {
    private StringRequestScalable request;
    private OnWithdrawBankRequestListener listener;
    private final String URL = "https://service.example/withdrawBank";
    /**
     * Public so the presenter can cancel a pending submit by tag.
     */
    public static final String TAG = WithdrawBankRequest.class.getSimpleName();

    public WithdrawBankRequest(OnWithdrawBankRequestListener listener){
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST,URL,this,this);
    }

    /**
     * Gson serializes the submit data, and it is encrypted with the Android key into the "params"
     * entry, with the API key and the current user's JSON beside it. If encryption throws,
     * setParams is never reached and the request keeps no params.
     */
    public void setWithdrawBankParams(WithdrawSubmitData submitData) throws Exception{
        Map<String,String> params = new HashMap<>();
        params.put("Content-Type","application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY,new Gson().toJson(submitData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag",new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute(){
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error is reported as connection lost; the type check only controls logging.
        listener.onWithdrawBankRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY,response);
        if(Constant.DEBUG_MODE)
            Log.d(TAG,decryptedResponse);
        Gson gson = new Gson();
        WithdrawSubmitResponseData submitResponseData = gson.fromJson(decryptedResponse,WithdrawSubmitResponseData.class);
        // Only an exact "SUCCESS" status is treated as success.
        if(submitResponseData.getStatus().equals("SUCCESS")){
            listener.onWithdrawBankRequestSuccess(submitResponseData);
        }else{
            // Error codes 3012 to 3017 go to the two-argument failure callback with the server
            // message, so the view can show that text. Every other code goes to the one-argument
            // callback with the code alone.
            switch(submitResponseData.getErrorCode()){
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                case "3016":
                case "3017":
                    listener.onWithdrawBankRequestFail(submitResponseData.getErrorCode(),submitResponseData.getMsg());
                    break;
                default:
                    listener.onWithdrawBankRequestFail(submitResponseData.getErrorCode());
                    break;
            }
        }
    }

}
