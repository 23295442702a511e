/*
 * Lets a caller attach form parameters to a Volley string request after building it, by handing
 * them back from getParams.
 */
package com.solvanex.wellbet.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request whose form body is the map given to setParams.
 */
public class StringRequestScalable extends StringRequest {

    /**
     * The map is stored as given, not copied, so changes made before the body is built are sent.
     * While it is null, Volley sends no form body.
     */
    private Map<String, String> params;

    public StringRequestScalable(int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Volley reads this only when it builds the body, so setParams must run before the request is
     * added to the queue.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
