package com.solvanex.wellbet.message;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.message.MessageListResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the current user's messages. The response is decrypted and then parsed into
 * MessageListResponseData.
 */
public class MessageListRequest implements Response.ErrorListener, Response.Listener<String> {

    public static final String TAG = MessageListRequest.class.getSimpleName();
    private final String URL = "https://androidspi.example/getMessages";

    private StringRequestScalable request;
    private OnMessageListRequestListener listener;

    public MessageListRequest(OnMessageListRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        initializeKey();
    }

    private void initializeKey() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();

        params.put("key", "YOUR_API_KEY");
        // The user is serialised when the request is constructed, so a request reused after the
        // user changes still sends the earlier user.
        params.put("access_token_tag", gson.toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);

        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The response must be decrypted before both logging and parsing.
        response = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

        if (Constant.DEBUG_MODE) {
            Log.d(TAG, response);
        }

        Gson gson = new Gson();
        MessageListResponseData messageResponse =
                gson.fromJson(response, MessageListResponseData.class);

        // A reply that parses to null is reported as a lost connection. Only "SUCCESS" passes the
        // message array on. Any other status passes the server's error code.
        if (messageResponse == null) {
            listener.onMessageListRequestConnectionLost();
        } else if (messageResponse.getStatus().equals("SUCCESS")) {
            listener.onMessageListRequestSuccess(messageResponse.getMessages());
        } else {
            listener.onMessageListRequestFail(messageResponse.getErrorCode());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error reaches the listener. Only timeouts and missing connectivity are
        // logged.
        listener.onMessageListRequestConnectionLost();

        if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
