/*
 * Sends an edited Alipay account record to the server and reports whether the update succeeded.
 * The caller creates the request with a listener, sets the record through
 * setDepositAlipayRecordParams, and then calls execute, which tags the request and hands it to the
 * shared Volley worker. The reply is decrypted and parsed into the generic model Response, because
 * only its status and error code are read. The listener then gets a success call with no
 * arguments, a failure call with the error code, or a connection-lost call.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

import android.util.Log;

import solvanex.wellbet.util.Constant;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordUpdateRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.volley.StringRequestScalable;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DepositAlipayRecordUpdateRequest implements Response.ErrorListener,
    Response.Listener<String> {

    /**
     * Public so that the presenter can cancel pending update requests by this tag.
     */
    public static final String TAG = DepositAlipayRecordUpdateRequest.class
	    .getSimpleName();
    private final String URL = "https://mobile-api.example/depositAlipayRecordUpdate";
    private StringRequestScalable request;
    private OnDepositAlipayRecordUpdateRequestListener listener;

    public DepositAlipayRecordUpdateRequest(OnDepositAlipayRecordUpdateRequestListener listener) {
	this.listener = listener;
	request = new StringRequestScalable(Request.Method.POST, URL, this, this);
    }

    /**
     * The record is turned into JSON, encrypted with ANDROID_KEY and stored under "params" next to
     * the user JSON. If encryption throws, the exception propagates before setParams is reached.
     */
    public void setDepositAlipayRecordParams(DepositAlipayRecordUpdateRequestData depositAlipayRecordReq) throws Exception{
	Map<String, String> params = new HashMap<String, String>();
	params.put("Content-Type", "application/json; charset=utf-8");
	params.put("params", 
		EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(depositAlipayRecordReq)));
	params.put("key", 
		"YOUR_API_KEY");
        params.put("access_token_tag", 
        new Gson().toJson(UserProvider.getInstance().getUser()));

	request.setParams(params);
    }

    public void execute() {
	request.setTag(TAG);
	VolleyWorkerImpl.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
	String decryptedResponse = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, response);
	if(Constant.DEBUG_MODE)
	    Log.d(TAG, decryptedResponse);

	Gson gson = new Gson();
	// Fully qualified because the simple name Response already refers to the Volley interface
	// imported above.
	com.solvanex.wellbet.model.Response responseData = gson.fromJson(decryptedResponse,
		com.solvanex.wellbet.model.Response.class);		
	// Exactly "SUCCESS" means the record was updated. Anything else is reported with the server's
	// error code.
	if(responseData.getStatus().equals("SUCCESS")) {
	    listener.onDepositAlipayRecordUpdateRequestSuccess();
	} else {
	    listener.onDepositAlipayRecordUpdateRequestFail(responseData.getErrorCode());
	}
    }

    @Override
    public void onErrorResponse(VolleyError error) {
	// Every Volley error ends here as connection-lost, whatever its type. Only timeouts and
	// missing connections are logged.
	listener.onDepositAlipayRecordUpdateRequestConnectionLost();
	if(error instanceof TimeoutError || 
		error instanceof NoConnectionError){
	    Log.d(TAG, "No internet Access, Check your internet connection."); 
	    Log.d(TAG, "Connection Time out, Check your internet connection."); 
	} 
    }
}
