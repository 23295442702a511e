package com.solvanex.wellbet.message;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.message.MessageCountResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the unread message count for the current user. The response is decrypted before it is
 * parsed.
 */
public class MessageCountRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = MessageCountRequest.class.getSimpleName();
    private final String URL = "https://androidspi.example/getMessageCount";

    private StringRequestScalable request;
    private OnMessageCountRequestListener listener;

    public MessageCountRequest(OnMessageCountRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        initializeKey();
    }

    private void initializeKey() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();

        params.put("key", "YOUR_API_KEY");
        // The user is serialised when the request is constructed. Create a new request after the
        // user changes, or the old one is sent.
        params.put("access_token_tag", gson.toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);

        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // Decrypt first. The debug log and Gson both need the plain JSON.
        response = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

        if (Constant.DEBUG_MODE) {
            Log.d(TAG, response);
        }

        Gson gson = new Gson();
        MessageCountResponseData messageCountResponseData =
                gson.fromJson(response, MessageCountResponseData.class);

        // Gson returns null for an empty body. That case is reported with the fixed code "9003"
        // instead of a server code.
        if (messageCountResponseData != null) {
            // Only the exact string "SUCCESS" counts as success.
            if (messageCountResponseData.getStatus().equals("SUCCESS")) {
                listener.onMessageCountRequestSuccess(messageCountResponseData.getUnreadMessageCount());
            } else {
                listener.onMessageCountRequestFail(messageCountResponseData.getErrorCode());
            }
        } else {
            listener.onMessageCountRequestFail("9003");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error goes to the listener. Only timeouts and missing connectivity are
        // logged.
        listener.onMessageCountRequestConnectionLost();

        if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
