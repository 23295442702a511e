/*
 * Sends a POST asking for one game balance through the shared Volley worker and reports the result
 * to an OnGameBalanceRequestListener. The constructor builds the request once, with this instance
 * as both its success and its error listener. It sets no parameters, so setBalanceParams is meant
 * to run before execute. A response arrives encrypted; it is decrypted with the Android key,
 * parsed by Gson, and sent to the success, coded-failure or connection-lost callback.
 */
package com.solvanex.wellbet.account.balance.game;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.balance.game.BalanceRequestData;
import com.solvanex.wellbet.model.account.balance.game.GameBalanceResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GameBalanceRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = GameBalanceRequest.class.getSimpleName();
    /**
     * Fixed endpoint, passed to the request when the constructor builds it.
     */
    private final String URL = "https://mobile-api.example/getGameBalance";
    private StringRequestScalable request;
    private OnGameBalanceRequestListener listener;

    public GameBalanceRequest(OnGameBalanceRequestListener listener) {
        this.listener = listener;
        // This instance is passed twice, so onResponse and onErrorResponse below receive every
        // outcome of the request.
        request = new StringRequestScalable(Method.POST, URL, this, this);
    }

    /**
     * The type code is wrapped in BalanceRequestData, turned into JSON and encrypted before it is
     * sent. The current user object goes out as plain JSON under access_token_tag. An exception
     * from encrypt propagates to the caller and leaves the request's parameters unchanged.
     */
    public void setBalanceParams(String typeCode) throws Exception {
        BalanceRequestData requestData = new BalanceRequestData();
        requestData.setType(typeCode);

        Map<String, String> params = new HashMap<>();

        Gson gson = new Gson();

        params.put("Content-Type", "application/json; charset=utf-8");

        params.put("access_token_tag", gson.toJson(UserProvider.getInstance().getUser()));
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY,
                new Gson().toJson(requestData)));
        params.put("key", "YOUR_API_KEY");

        request.setParams(params);
    }

    public void execute() {
        // TAG is static, so it is shared by every instance, and cancelling by this tag drops every
        // pending game balance request at once.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String encryptedResponse) {
        // The body must be decrypted before Gson can parse it, because the server sends it
        // encrypted.
        String response = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, encryptedResponse);

        if (Constant.DEBUG_MODE) {
            Log.d(TAG, response);
        }

        Gson gson = new Gson();
        GameBalanceResponseData data = gson.fromJson(response, GameBalanceResponseData.class);

        // The match is exact and case-sensitive; any other status value takes the failure branch.
        if (data.getStatus().equals("SUCCESS")) {
            listener.onGameBalanceRequestSuccess(data.getCurrency(), data.getBalance());
        } else {
            // For codes 4023 and 4024 the server message is passed on; any other code goes to the
            // one-argument overload with no message.
            switch (data.getErrorCode()) {
                case "4023":
                    listener.onGameBalanceRequestFail(data.getErrorCode(), data.getMsg());
                    break;
                case "4024":
                    listener.onGameBalanceRequestFail(data.getErrorCode(), data.getMsg());
                    break;
                default:
                    listener.onGameBalanceRequestFail(data.getErrorCode());
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs for every Volley error, not only timeouts and lost connections. Those two
        // types only add the log lines, and both lines are logged for either type.
        listener.onGameBalanceRequestConnectionLost();

        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
