/*
 * Runs a server version check over Volley and reports the outcome through an
 * OnVersionRequestListener. The constructor builds one POST request with this object as both the
 * success and the error listener, and attaches its form parameters. execute() then tags the
 * request and queues it. A response is decrypted, parsed into VersionResponseData and routed to
 * exactly one listener callback.
 */
package com.solvanex.wellbet.version;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VersionRequest implements Response.ErrorListener, Response.Listener<String> {
	
	public static final String TAG = VersionRequest.class.getSimpleName();

	private final String URL = "http://api.example/getVersion";

	private OnVersionRequestListener listener;
	private StringRequestScalable request;
	
	public VersionRequest(OnVersionRequestListener listener) {
		this.listener = listener;

		request = new StringRequestScalable(Method.POST, URL, this, this);
		initializeKey();
	}
	
	private void initializeKey(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "YOUR_VERSION_KEY");
		
		request.setParams(params);
	}
	
	public void execute() {
		request.setTag(TAG);
		VolleyWorkerImpl.getInstance().addRequest(request);
	}

	@Override
	public void onResponse(String response) {

		String message = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);

		if (Constant.DEBUG_MODE) {
			Log.d(TAG, message);
		}
		
		Gson gson = new Gson();
		VersionResponseData responseData = gson.fromJson(message, VersionResponseData.class);
		// Gson yields null for empty input, which is reported as a lost connection rather than a
		// failure. Only status SUCCESS counts as success; any other status passes its error code
		// on.
		if(responseData != null){
			if(responseData.getStatus().equals("SUCCESS")){
				listener.onVersionRequestSuccess(responseData);
			}else{
				listener.onVersionRequestFail(responseData.getErrorCode());
			}
		}else{
			listener.onVersionRequestConnectionLost();
		}
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every Volley error is reported as a lost connection; timeouts and missing connectivity
		// are only told apart in the log.
		listener.onVersionRequestConnectionLost();
		
		if (error instanceof TimeoutError || error instanceof NoConnectionError) {
			Log.d(TAG, "No internet Access, Check your internet connection.");
			Log.d(TAG, "Connection Time out, Check your internet connection.");
		}
	}
}
