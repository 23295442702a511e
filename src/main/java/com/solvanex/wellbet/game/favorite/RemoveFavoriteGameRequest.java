/*
 * Sends a POST that removes a game from the user's favorites and reports the result to an
 * OnRemoveFavoriteRequestListener. It is used in three steps: construct it with a listener, call
 * setRemoveFavoriteParams with the game data, then call execute to pass the request to the shared
 * VolleyWorkerImpl. The same object handles both Volley callbacks. A decrypted reply whose status
 * is "SUCCESS" goes to the success callback with the full parsed data. Any other status yields the
 * error code, and any VolleyError yields the connection-lost callback.
 */
package com.solvanex.wellbet.game.favorite;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameRequestData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RemoveFavoriteGameRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = RemoveFavoriteGameRequest.class.getSimpleName();
    private final String URL = "https://service.example/removeFavoriteGame";
    private StringRequestScalable request;
    private OnRemoveFavoriteRequestListener listener;

    public RemoveFavoriteGameRequest(OnRemoveFavoriteRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Must run before execute. The request data becomes JSON, is encrypted with ANDROID_KEY and is
     * placed under "params", next to the key and the current user serialized at this moment. An
     * encryption failure is thrown to the caller before setParams runs.
     */
    public void setRemoveFavoriteParams(FavoriteGameRequestData requestData) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(requestData)));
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
        String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE)
            Log.d(TAG, json);
        Gson gson = new Gson();
        FavoriteGameResponseAddRemoveData data = gson.fromJson(json, FavoriteGameResponseAddRemoveData.class);
        // Any status other than the exact string "SUCCESS" is treated as a failure.
        if (data.getStatus().equals("SUCCESS")) {
            listener.onRemoveFavoriteRequestSuccess(data);
        } else {
            listener.onRemoveFavoriteRequestFail(data.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener hears about every transport error. Only timeouts and missing connections
        // are additionally logged.
        listener.onRemoveFavoriteRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }


}
