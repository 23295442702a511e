/*
 * Fetches the list of deposit methods with a POST through the shared Volley worker and turns the
 * encrypted reply into calls on an OnDepositMethodsRequestListener. The constructor creates the
 * request with this object as both its success and error listener, and fills in its params at
 * once, so execute only has to tag and queue it. A reply is decrypted, parsed with Gson, has its
 * method list sorted, and goes to the success or fail callback according to its status field.
 * Volley errors go to the connection-lost callback.
 */
package com.solvanex.wellbet.account.deposit.methods;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DepositMethodsRequest implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String> {

    public static final String TAG = DepositMethodsRequest.class.getSimpleName();
    private final String URL = "https://api.example/getDepositMethods";
    private StringRequestScalable request;
    private OnDepositMethodsRequestListener listener;

    public DepositMethodsRequest(OnDepositMethodsRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        try {
            initializeData();
        } catch (Exception e) {
        }
    }

    public void initializeData() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("key", "YOUR_API_KEY");
        // The current user is read and serialized to JSON here, during construction, so a user
        // change after the object is built is not reflected in this request.
        params.put("access_token_tag", new Gson().toJson(UserProvider.getInstance().getUser()));
        request.setParams(params);
    }

    public void execute() {
        // The tag groups queued requests so that they can be cancelled together through
        // VolleyWorkerImpl.cancelRequestByTag.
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
        DepositMethodsResponseData depositMethodsResponseData = gson.fromJson(decryptedResponse, DepositMethodsResponseData.class);

        // Only the exact status "SUCCESS" counts as success; any other status sends the reply's
        // error code to the fail callback.
        if (depositMethodsResponseData.getStatus().equals("SUCCESS")) {
            // Sorts the array in place by its elements' natural ordering, so the listener receives
            // the sorted list inside the same response object.
            Arrays.sort(depositMethodsResponseData.getData().getMethodList());
            listener.onDepositMethodsRequestSuccess(depositMethodsResponseData);
        } else {
            listener.onDepositMethodsRequestFail(depositMethodsResponseData.getErrorCode());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is told about every Volley error, and this happens before the logging; only
        // timeout and no-connection errors are also logged.
        listener.onDepositMethodsRequestConnectionLost();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
