package com.solvanex.wellbet.volley;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Keeps one request queue on the application context. When the system property wellbet.server
 * (such as http://127.0.0.1:8080) is set, every request goes to that scheme, host and port with
 * its own path and query.
 */
public class VolleyWorkerImpl {

    private static VolleyWorkerImpl instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private VolleyWorkerImpl(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return serverUrl(originalUrl);
            }
        }));
    }

    /**
     * Safe to call again and again; a new queue is made only for a new application context.
     */
    public static synchronized void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new VolleyWorkerImpl(applicationContext);
        }
    }

    public static VolleyWorkerImpl getInstance() {
        return instance;
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("wellbet.server");
        if (server == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return server + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }

    public void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    public void cancelRequestByTag(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public void cancelAllRequest() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
