/*
 * Wraps one POST to the promotion list endpoint and turns its encrypted reply into listener
 * callbacks. A caller constructs it with a listener, calls setPromotionRequestParams to attach the
 * encrypted payload, then calls execute to queue it on the shared Volley worker under TAG. Volley
 * then calls either onResponse, which decrypts and parses the body and routes on its status, or
 * onErrorResponse, which reports a lost connection. Each instance holds exactly one request, built
 * in the constructor.
 */
package com.solvanex.wellbet.account.transfer.transferin.promotion;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PromotionRequest implements Response.ErrorListener, Response.Listener<String> {

    /**
     * Tag set on the queued request, so pending promotion fetches can be cancelled by tag.
     */
    public final static String TAG = PromotionRequest.class.getSimpleName();
    private OnPromotionRequestListener listener;
    private StringRequestScalable request;
    private final String URL = "https://mobile-api.example/getPromotionList";


    public PromotionRequest(OnPromotionRequestListener listener) {
        this.listener = listener;
        // Passing this object twice routes both Volley outcomes back into onResponse and
        // onErrorResponse.
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Must run before execute, since the request gets its params only here. The request data is
     * serialized by Gson and then encrypted with the Android key, while the current user goes as
     * plain JSON under access_token_tag. If encryption throws, the exception reaches the caller
     * before setParams, so no params are attached.
     */
    public void setPromotionRequestParams(PromotionRequestData promotionRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(promotionRequestData)));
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
        // The body is decrypted before parsing, and the plain text is logged only when DEBUG_MODE
        // is on.
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }

        Gson gson = new Gson();
        PromotionResponseData promotionResponseData = gson.fromJson(decryptedResponse, PromotionResponseData.class);


        // Only the exact status SUCCESS delivers the bonus list; any other status passes the
        // server's error code to the fail callback instead.
        if (promotionResponseData.getStatus().equals("SUCCESS")) {
            listener.onPromotionRequestSuccess(promotionResponseData.getBonusList());
        } else {

            listener.onPromotionRequestFail(promotionResponseData.getErrorCode());
        }


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error is reported as a lost connection; the type check below only decides
        // whether anything is logged.
        listener.onPromotionRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
