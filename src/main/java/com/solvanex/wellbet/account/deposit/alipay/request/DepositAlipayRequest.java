/*
 * Submits an Alipay deposit to a remote endpoint via Volley and reports the result to a listener.
 * Unlike the records request, the constructor only creates the bare POST request, so the caller
 * must call setDepositAlipayParams before execute. The deposit data is serialized to JSON and
 * encrypted before it is placed in the form parameters. Responses are decrypted, parsed and
 * dispatched by status to success or failure, while Volley errors go to the connection-lost
 * callback.
 */
package com.solvanex.wellbet.account.deposit.alipay.request;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayResponseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DepositAlipayRequest implements Response.ErrorListener,
		Response.Listener<String> {

	public static final String TAG = DepositAlipayRequest.class
			.getSimpleName();
	private final String URL = "https://mobile-api.example/depositAlipay";
	private StringRequestScalable request;
	private OnDepositAlipayRequestListener listener;

	/**
	 * Registers this object as both the response listener and the error listener, but leaves the
	 * parameters unset.
	 */
	public DepositAlipayRequest(OnDepositAlipayRequestListener listener) {
		this.listener = listener;
		request = new StringRequestScalable(
				Request.Method.POST, URL, this, this);
	}

	/**
	 * Serializes the deposit data with Gson and encrypts the JSON with ANDROID_KEY into the
	 * "params" entry, and sends the current user as JSON under access_token_tag. If encryption
	 * throws, the exception reaches the caller before setParams runs, so nothing is set on the
	 * request.
	 */
	public void setDepositAlipayParams(DepositAlipayRequestData depositAlipayReq) throws Exception{
		Map<String, String> params = new HashMap<String, String>();
		params.put("Content-Type", "application/json; charset=utf-8");
		params.put("params", 
				EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, 
				new Gson().toJson(depositAlipayReq)));
		params.put("key", 
				"YOUR_API_KEY");
                params.put("access_token_tag", 
                new Gson().toJson(UserProvider.getInstance().getUser()));

		request.setParams(params);
	}

	public void execute() {
		// Tagging by class name lets callers cancel all pending deposit requests through the
		// worker.
		request.setTag(TAG);
		VolleyWorkerImpl.getInstance().addRequest(request);
	}

	@Override
	public void onResponse(String response) {
                String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
                if(Constant.DEBUG_MODE)
                    Log.d(TAG, decryptedResponse);

                Gson gson = new Gson();
                DepositAlipayResponseData depositAlipayResponseData = gson.fromJson(decryptedResponse,
                        DepositAlipayResponseData.class);
		// On success the whole parsed response object is handed on, not just one field of it. Any
		// status other than "SUCCESS" sends only the error code.
		if(depositAlipayResponseData.getStatus().equals("SUCCESS")) {		
                    listener.onDepositAlipayRequestSuccess(depositAlipayResponseData);
		} else {		
                    listener.onDepositAlipayRequestFail(depositAlipayResponseData.getErrorCode());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Called for every Volley error. The log lines below are written only for timeouts or when
		// there is no connection.
		listener.onDepositAlipayRequestConnectionLost();
		if(error instanceof TimeoutError || 
				error instanceof NoConnectionError){
			Log.d(TAG, "No internet Access, Check your internet connection."); 
			Log.d(TAG, "Connection Time out, Check your internet connection."); 
		} 
	}

}
