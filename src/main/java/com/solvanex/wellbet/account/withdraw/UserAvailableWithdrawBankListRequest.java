/*
 * Fetches the current user's bank accounts available for withdrawal with a POST request and
 * reports the outcome to a listener. The constructor builds the request and fills its params at
 * once, so the user that is serialized is the one UserProvider holds at construction time. execute
 * then tags the request and queues it with the shared Volley worker. Volley calls back onResponse
 * or onErrorResponse, which decrypt and parse the reply or signal a lost connection.
 */
package com.solvanex.wellbet.account.withdraw;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBindingBankResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserAvailableWithdrawBankListRequest implements Response.ErrorListener, Response.Listener<String> {
    private StringRequestScalable request;
    private OnUserAvailableWithdrawBankListRequestListener listener;
    private final String URL = "https://service.example/getUserAvailableWithdrawBankList";
    /**
     * Public so the presenter can cancel a pending list request by this tag.
     */
    public static final String TAG = UserAvailableWithdrawBankListRequest.class.getSimpleName();

    public UserAvailableWithdrawBankListRequest(OnUserAvailableWithdrawBankListRequestListener listener){
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST,URL,this,this);
        initializeKey();
    }

    /**
     * Sends the API key and the current user from UserProvider, serialized to JSON by Gson, as the
     * request params.
     */
    private void initializeKey(){
        Map<String,String> params = new HashMap<>();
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
        // Every Volley error, not only timeouts or a missing connection, reaches the listener as
        // connection lost; the instanceof check only decides whether to log.
        listener.onWithdrawBankListRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }

    @Override
    public void onResponse(String response) {
        // The body is decrypted with the Android key before parsing, and the decrypted text is
        // logged only in debug mode.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY,response);
        if(Constant.DEBUG_MODE)
            Log.d(TAG,decryptedResponse);
        Gson gson = new Gson();
        WithdrawBindingBankResponseData responseData = gson.fromJson(decryptedResponse,WithdrawBindingBankResponseData.class);
        // Only the exact status "SUCCESS" counts as success; any other status passes the server's
        // error code to the listener.
        if(responseData.getStatus().equals("SUCCESS")){
            listener.onWithdrawBankListRequestSuccess(responseData.getBankBinding());
        }else{
            listener.onWithdrawBankListRequestFail(responseData.getErrorCode());
        }
    }
}
