/*
 * Sends a request for a game's wap launch through the shared Volley queue and maps the server's
 * encrypted reply onto listener callbacks. Callers create the object with a listener, call
 * setGameWapParams, and then call execute. The object is its own Volley listener, so the reply
 * comes back to onResponse. There it is decrypted with ANDROID_KEY, parsed with Gson and routed by
 * status to the failure, confirmation or success callbacks.
 */
package com.solvanex.wellbet.game.detail.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.game.detail.GameWapRequestData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GameWapRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = GameWapRequest.class.getSimpleName();
    private final String URL = "https://androidapi.example/getGameWap";

    private OnGameWapRequestListener listener;

    private StringRequestScalable request;

    public GameWapRequest(OnGameWapRequestListener listener) {
        this.listener = listener;
        this.request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Must run before execute. The request data travels as encrypted JSON, while the current user
     * is sent as plain JSON.
     */
    public void setGameWapParams(GameWapRequestData requestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(requestData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // Tags the request with the class name so the queue can find or cancel requests of this
        // type together.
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
        final GameWapResponseData gameWapResponseData = gson.fromJson(json, GameWapResponseData.class);

        // Three statuses are handled. Any other value matches no case and produces no callback.
        switch (gameWapResponseData.getStatus()) {
            case "ERROR":
                // Only Z005 uses the two-argument overload. Every other error code goes to the
                // code-only overload.
                switch (gameWapResponseData.getErrorCode()) {
                    // Z005 carries a message to show alongside the error code
                    case "Z005":
                        listener.onGameWapRequestFail(gameWapResponseData.getErrorCode(), gameWapResponseData.getMsg());
                        break;
                    default:
                        listener.onGameWapRequestFail(gameWapResponseData.getErrorCode());
                }
                break;
            // The full response is handed over so the listener can use its contents when asking
            // the user to confirm.
            case "CONFIRMATION_REQUIRED":
                listener.onGameWapRequestConfirmation(gameWapResponseData);
                break;
            case "SUCCESS":
                listener.onGameWapRequestSuccess(gameWapResponseData);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error, including timeouts and HTTP error statuses, is reported as a lost
        // connection.
        listener.onGameWapRequestConnectionLost();
    }
}
