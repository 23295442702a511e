/*
 * Sends one POST that asks the server to bind a withdrawal bank account for the current user, and
 * reports the outcome to a listener. The caller creates it with a listener, calls
 * setWithdrawBankParams, and then calls execute; Volley later calls onResponse or onErrorResponse.
 * The bank data is turned into JSON with Gson and encrypted with EnDecryptionProvider.ANDROID_KEY
 * before sending. The reply is decrypted with the same key before it is parsed.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBank;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AddWithdrawBankRequest implements Response.ErrorListener,
		Response.Listener<String> {

	/**
	 * The tag is the same for every instance, so cancelRequestByTag with it drops every queued
	 * add-bank request.
	 */
	public static final String TAG = AddWithdrawBankRequest.class
			.getSimpleName();

	private OnAddWithdrawBankRequestListener listener;
	private final String URL = "https://api.sample-host.example/addWithdrawBank";

	private StringRequestScalable request;

	public AddWithdrawBankRequest(OnAddWithdrawBankRequestListener listener) {
		this.listener = listener;
		request = new StringRequestScalable(Request.Method.POST, URL, this, this);
	}

	/**
	 * Call this before execute, because the constructor sets no params. The "params" entry carries
	 * the encrypted JSON of the bank form, and "access_token_tag" carries the JSON of the user
	 * currently held by UserProvider. Any exception from the encryption step is passed on to the
	 * caller.
	 */
	public void setWithdrawBankParams(WithdrawAddBank withdrawAddBank) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Content-Type",
				"application/json; charset=utf-8");
		params.put("params",
				EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(withdrawAddBank)));
		params.put("key", "YOUR_API_KEY");
		params.put("access_token_tag", new Gson().toJson(UserProvider
				.getInstance().getUser()));

		request.setParams(params);
	}

	public void execute() {
		// The tag is set before the request is queued, so cancelRequests can find it while it is
		// still pending.
		request.setTag(TAG);
		VolleyWorkerImpl.getInstance().addRequest(request);
	}

	@Override
	public void onResponse(String response) {
		// The reply is decrypted first, so a body that fails to decrypt never reaches Gson. Only a
		// status exactly equal to "SUCCESS" counts as success; any other status goes to
		// onAddBankRequestFail with the server's error code.
		String json = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
		if (Constant.DEBUG_MODE) {
			Log.d(TAG, json);
		}
		Gson gson = new Gson();
        WithdrawAddBankResponse withdrawAddBankResponse = gson.fromJson(json, WithdrawAddBankResponse.class);
		if (withdrawAddBankResponse.getStatus().equals("SUCCESS")) {
			this.listener.onAddBankRequestSuccess(withdrawAddBankResponse);
		} else {
			this.listener.onAddBankRequestFail(withdrawAddBankResponse.getErrorCode());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The listener is told the connection was lost for every Volley error, whatever its type;
		// the type check below only adds log lines.
		this.listener.onAddBankRequestConnectionLost();
		if (error instanceof TimeoutError || error instanceof NoConnectionError) {
			Log.d(TAG, "No internet Access, Check your internet connection.");
			Log.d(TAG, "Connection Time out, Check your internet connection.");
		}
	}
}
