/*
 * Sends an install registration to the server and reports the outcome to an
 * OnFreshInstallRequestListener. The constructor builds a POST request that uses this object as
 * both the response and the error callback. setPhoneInformation must run before execute so the
 * encrypted JSON payload is attached as parameters. execute tags the request so it can be
 * cancelled by TAG and queues it on the shared Volley worker. Responses are decrypted, parsed as a
 * Response, and mapped to success, failure with an error code, or connection lost.
 */
package com.solvanex.wellbet.install;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.install.BaseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FreshInstallRequest implements Response.ErrorListener, Response.Listener<String>{
	public static final String TAG = FreshInstallRequest.class.getSimpleName();

	private final String URL = "https://api.sportsapp.example/install";
	private OnFreshInstallRequestListener listener;
	private StringRequestScalable request;

	public FreshInstallRequest(OnFreshInstallRequestListener listener) {
		this.listener = listener;
		request = new StringRequestScalable(Request.Method.POST, URL, this, this);
	}

	public void setPhoneInformation(BaseData requestData) throws Exception {
		Map<String, String> params = new HashMap<>();
		Gson gson = new Gson();

		params.put("Content-Type", "application/json; charset=utf-8");
		// The BaseData object is turned into JSON with Gson and encrypted with the Android key;
		// any encryption exception propagates through the throws clause.
		params.put("params",  EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, gson.toJson(requestData)));
		params.put("key", "YOUR_API_KEY" );
		
		request.setParams(params);
	}

	public void execute() {
		request.setTag(TAG);
		VolleyWorkerImpl.getInstance().addRequest(request);
	}

	@Override
	public void onResponse(String response) {
		String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

		if (Constant.DEBUG_MODE)
			Log.d(TAG, decryptedResponse);

		Gson gson = new Gson();
		com.solvanex.wellbet.model.Response responseData = gson.fromJson(decryptedResponse, com.solvanex.wellbet.model.Response.class);
		// A null parse result, as Gson returns for an empty decrypted body, is reported as
		// connection lost rather than as a server failure.
		if (responseData != null) {
			// Only the exact status "SUCCESS" counts as success; any other status, including null,
			// goes to onFreshInstallRequestFail with the response's error code.
			if ("SUCCESS".equals(responseData.getStatus())) {
				listener.onFreshInstallRequestSuccess();
			} else {
				listener.onFreshInstallRequestFail(responseData.getErrorCode());
			}
		} else {
			listener.onFreshInstallRequestConnectionLost();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every Volley error is reported as connection lost; the timeout and no-connection check
		// below only adds log lines.
		listener.onFreshInstallRequestConnectionLost();

		if (error instanceof TimeoutError || error instanceof NoConnectionError) {
			Log.d(TAG, "No internet Access, Check your internet connection.");
			Log.d(TAG, "Connection Time out, Check your internet connection.");
		}
	}
}
