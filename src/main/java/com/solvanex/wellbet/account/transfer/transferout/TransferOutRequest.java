/*
 * Sends one transfer-out POST and translates its encrypted reply into OnTransferOutRequestListener
 * calls. The caller constructs it with a listener, calls setTransferOutParams to attach the
 * encrypted payload, then calls execute to queue it on the shared Volley worker under TAG.
 * onResponse decrypts the body, parses it into a TransferResponseData and picks a callback by
 * status and error code. onErrorResponse reports any transport error as a lost connection.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.transfer.TransferResponseData;
import com.solvanex.wellbet.model.account.transfer.transferout.TransferOutRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TransferOutRequest implements Response.ErrorListener, Response.Listener<String> {

    /**
     * Shared by every instance; TransferOutPresenterImpl cancels pending transfers through this
     * tag.
     */
    public final static String TAG = TransferOutRequest.class.getSimpleName();
    private OnTransferOutRequestListener listener;
    private StringRequestScalable request;

    private final String URL = "https://mobile-api.example/transferOut";

    public TransferOutRequest(OnTransferOutRequestListener listener) {
        this.listener = listener;
        // This object is registered as both the success and the error listener, so Volley results
        // come back to onResponse and onErrorResponse.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Must be called before execute. The request data is turned into JSON by Gson and encrypted
     * with the Android key, while the current user goes as plain JSON under access_token_tag. If
     * encryption throws, the exception reaches the caller before any params are set.
     */
    public void setTransferOutParams(TransferOutRequestData transferOutRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(transferOutRequestData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));


        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // Decryption comes before parsing; the plain reply is logged only in DEBUG_MODE.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }

        Gson gson = new Gson();
        TransferResponseData transferResponseData = gson.fromJson(decryptedResponse, TransferResponseData.class);


        // Only the exact status SUCCESS counts as success, and the whole parsed response is passed
        // on to the listener.
        if (transferResponseData.getStatus().equals("SUCCESS")) {
            listener.onTransferOutRequestSuccess(transferResponseData);
        } else {
            // These error codes carry a message that is shown inline instead of the fail dialog
            switch (transferResponseData.getErrorCode()) {
                // For example, code 4012 goes to the two-argument callback together with msg,
                // while 4017 or any other code falls to default and passes only the code.
                case "4010":
                case "4011":
                case "4012":
                case "4013":
                case "4014":
                case "4015":
                case "4016":

                    listener.onTransferOutRequestFail(transferResponseData.getErrorCode(), transferResponseData.getMsg());
                    break;
                default:
                    listener.onTransferOutRequestFail(transferResponseData.getErrorCode());
                    break;
            }

        }


    }



    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error, not only a timeout or a missing connection, triggers the
        // lost-connection callback; the type check only gates the log lines.
        listener.onTransferOutRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
