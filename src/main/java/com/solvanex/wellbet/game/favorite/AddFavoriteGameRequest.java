/*
 * Sends a POST that adds a game to the user's favorites and reports the outcome to an
 * OnAddFavoriteRequestListener. The caller first builds the object with a listener, then calls
 * setAddFavoriteParams to attach the encrypted request data and the current user, then calls
 * execute to hand the request to the shared VolleyWorkerImpl. The object is both the success and
 * the error callback of its own request. onResponse decrypts and parses the reply, and
 * onErrorResponse covers transport failures.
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

public class AddFavoriteGameRequest implements Response.ErrorListener, Response.Listener<String> {
    public static final String TAG = AddFavoriteGameRequest.class.getSimpleName();
    private final String URL = "https://service.example/addFavoriteGame";
    private StringRequestScalable request;
    private OnAddFavoriteRequestListener listener;

    public AddFavoriteGameRequest(OnAddFavoriteRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * Call this before execute so the request carries its payload. The request data is turned into
     * JSON, encrypted with ANDROID_KEY and stored under "params". The user is serialized at this
     * moment, so a later change of user is not seen. If encryption throws, the exception reaches
     * the caller and setParams is never called.
     */
    public void setAddFavoriteParams(FavoriteGameRequestData requestData) throws Exception {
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
        // Only an exact, case-sensitive "SUCCESS" counts as success. Any other status goes to the
        // fail callback with the server's error code.
        if (data.getStatus().equals("SUCCESS")) {
            listener.onAddFavoriteRequestSuccess(data);
        } else {
            listener.onAddFavoriteRequestFail(data.getErrorCode());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every VolleyError reaches the listener first. Timeouts and missing connections are also
        // logged.
        listener.onAddFavoriteRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
