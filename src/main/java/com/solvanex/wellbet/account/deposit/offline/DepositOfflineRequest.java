/*
 * Sends an offline-deposit submission as a POST through the shared Volley worker and reports the
 * result to an OnDepositOfflineRequestListener. The constructor only creates the request, so
 * callers must call setDepositOfflineParams before execute. The form data is serialized by Gson
 * and encrypted under ANDROID_KEY into a single "params" entry. The reply is decrypted with the
 * same key and parsed into a Response, then routed to the success, fail or connection-lost
 * callback.
 */
package com.solvanex.wellbet.account.deposit.offline;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.offline.DepositOfflineRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DepositOfflineRequest implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String> {

    public static final String TAG = DepositOfflineRequest.class.getSimpleName();
    private final String URL = "https://api.example/depositOffline";
    private StringRequestScalable request;
    private OnDepositOfflineRequestListener listener;

    public DepositOfflineRequest(OnDepositOfflineRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    public void setDepositOfflineParams(DepositOfflineRequestData depositOfflineRequestData) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        // Only the deposit data is encrypted; the key and the user JSON are sent as plain params.
        // Encryption can throw, which is why this method declares Exception, and the presenter
        // catches it.
        params.put("params", EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(depositOfflineRequestData)));
        params.put("key", "YOUR_API_KEY");
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // The presenter's cancelRequests uses this same tag.
        request.setTag(TAG);
        VolleyWorkerImpl.getInstance().addRequest(request);
    }


    @Override
    public void onResponse(String response) {
        String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
        if (Constant.DEBUG_MODE) {
            Log.d(TAG, decryptedResponse);
        }

        Gson gson = new Gson();
        com.solvanex.wellbet.model.Response responseData = gson.fromJson(decryptedResponse, com.solvanex.wellbet.model.Response.class);

        // A reply that parses to null is treated like a lost connection, so the form is restored
        // without an error dialog. Putting the "SUCCESS" constant first sends a null status to the
        // fail branch.
        if (responseData == null) {
            listener.onDepositOfflineRequestConnectionLost();
        } else if ("SUCCESS".equals(responseData.getStatus())) {
            listener.onDepositOfflineRequestSuccess(responseData);
        } else {
            listener.onDepositOfflineRequestFail(responseData.getErrorCode());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error notifies the listener; only timeout and no-connection errors are also
        // logged.
        listener.onDepositOfflineRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
