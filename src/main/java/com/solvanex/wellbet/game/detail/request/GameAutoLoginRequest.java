/*
 * Sends an auto-login POST for a game through the shared Volley queue and turns the server's
 * encrypted reply into listener callbacks. Callers create the object with a listener, call
 * setGameAutoLoginParams to attach the encrypted payload, and then call execute. The same object
 * receives the reply or the network error, and the reply is decrypted, parsed with Gson and routed
 * by its status field.
 */
package com.solvanex.wellbet.game.detail.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GameAutoLoginRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = GameAutoLoginRequest.class.getSimpleName();
    private final String URL = "https://androidapi.example/getAndroidGameAutoLogin";

    private OnGameAutoLoginRequestListener listener;

    private StringRequestScalable request;

    public GameAutoLoginRequest(OnGameAutoLoginRequestListener listener) {
        this.listener = listener;
        // This object is both the success and the error listener of the request.
        this.request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Must be called before execute so the request carries its parameters. Exceptions from
     * encryption propagate to the caller.
     */
    public void setGameAutoLoginParams(GameAutoLoginRequestData requestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        // The request data is serialized to JSON and encrypted with ANDROID_KEY. onResponse
        // decrypts the reply with the same key.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(requestData)));
        params.put("key", "YOUR_API_KEY");
        // The whole current user object is serialized to JSON and sent alongside the payload.
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // The shared tag marks every request of this class, letting the Volley queue find or
        // cancel them together.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        final String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if(Constant.DEBUG_MODE) {
            Log.d(TAG, json);
        }

        final Gson gson = new Gson();
        final GameAutoLoginResponseData gameAutoLoginResponseData = gson.fromJson(json, GameAutoLoginResponseData.class);

        // Statuses other than ERROR and SUCCESS match no case, so the listener receives no
        // callback.
        switch (gameAutoLoginResponseData.getStatus()) {
            case "ERROR":
                listener.onGameAutoLoginRequestFail(gameAutoLoginResponseData.getErrorCode());
                break;
            case "SUCCESS":
                listener.onGameAutoLoginRequestSuccess(gameAutoLoginResponseData);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, whatever its cause, is reported to the listener as a lost
        // connection.
        listener.onGameAutoLoginRequestConnectionLost();
    }
}
