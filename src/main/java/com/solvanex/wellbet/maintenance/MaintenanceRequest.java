package com.solvanex.wellbet.maintenance;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the maintenance status. The response is decrypted before it is parsed, and exactly one
 * listener callback runs per response.
 */
public class MaintenanceRequest implements Response.ErrorListener, Response.Listener<String> {

    public final static String TAG = MaintenanceRequest.class.getSimpleName();
    private final String URL = "https://androidspi.example/maintenanceStatus";

    private StringRequestScalable request;
    private OnMaintenanceRequestListener listener;

    /**
     * The request and its params are built once here, so every execute() sends the same body.
     */
    public MaintenanceRequest(OnMaintenanceRequestListener listener) {
        this.listener = listener;
        request = new StringRequestScalable(Request.Method.POST, URL, this, this);
        initializeKey();
    }

    private void initializeKey() {
        Map<String, String> params = new HashMap<>();

        params.put("key", "YOUR_API_KEY");
        request.setParams(params);
    }

    public void execute() {
        request.setTag(TAG);

        VolleyWorkerImpl.getInstance().addRequest(request);
    }

    public void onResponse(String response) {
        // Decrypt first. Both the debug log and Gson need the plain JSON text.
        response = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

        if (Constant.DEBUG_MODE) {
            Log.d(TAG, response);
        }

        Gson gson = new Gson();
        MaintenanceResponseData responseData = gson.fromJson(response, MaintenanceResponseData.class);

        // Only the exact string "SUCCESS" counts as success. Any other status hands the server's
        // error code to the listener.
        if (responseData.getStatus().equals("SUCCESS")) {
            listener.onMaintenanceRequestSuccess(responseData);
        } else {
            listener.onMaintenanceRequestFail(responseData.getErrorCode());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener hears about every Volley error. The log lines below cover only timeouts and
        // missing connectivity.
        listener.onMaintenanceRequestConnectionLost();

        if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
            Log.d(TAG, "No internet Access, Check your internet connection.");
            Log.d(TAG, "Connection Time out, Check your internet connection.");
        }
    }
}
