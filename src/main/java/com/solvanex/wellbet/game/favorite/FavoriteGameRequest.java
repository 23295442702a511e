/*
 * Fetches the user's favorite games with a POST and hands the parsed list to an
 * OnFavoriteRequestListener. Unlike the add and remove requests, it needs no payload: the
 * constructor fills the params with the key and the current user as JSON, so the caller only
 * constructs it and calls execute. The reply is decrypted with ANDROID_KEY and parsed as
 * FavoriteGameResponseData. A "SUCCESS" status delivers its games array, any other status delivers
 * the error code, and Volley errors trigger the connection-lost callback.
 */
package com.solvanex.wellbet.game.favorite;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FavoriteGameRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = FavoriteGameRequest.class.getSimpleName();
    private final String URL = "https://service.example/getFavoriteGame";
    private StringRequestScalable request;
    private OnFavoriteRequestListener listener;

    public FavoriteGameRequest(OnFavoriteRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        // This runs only here, so the request sends the user who was current at construction.
        // Build a new request after the user changes.
        initializeKey();
    }

    private void initializeKey() {
        Map<String, String> params = new HashMap<String, String>();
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
        FavoriteGameResponseData data = gson.fromJson(json, FavoriteGameResponseData.class);
        // The status match is exact and case-sensitive. On success, only the games array is passed
        // on, not the whole response.
        if (data.getStatus().equals("SUCCESS")) {
            listener.onFavoriteRequestSuccess(data.getGames());
        } else {
            listener.onFavoriteRequestFail(data.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Called for any VolleyError, before the timeout and no-connection cases are logged.
        listener.onFavoriteRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
