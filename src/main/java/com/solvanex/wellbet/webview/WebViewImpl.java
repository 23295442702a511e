/*
 * A fragment that builds a WebView in code with JavaScript on, loads the URL passed in its
 * arguments, and shows the game name from the same arguments as its title. Both values are read
 * from the argument Bundle under the keys below.
 */
package com.solvanex.wellbet.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvanex.framework.BaseFragment;

/**
 * Shows a game's WAP page, titled with the game's name.
 */
public class WebViewImpl extends BaseFragment {
    /**
     * The argument keys are built from the class's simple name, so they change if the class is
     * renamed.
     */
    public static final String TAG = WebViewImpl.class.getSimpleName();
    public static final String URL_TAG = "url_" + TAG;
    public static final String GAME_NAME_TAG = "game_name_" + TAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // JavaScript is switched on before loading, so the first page load already runs scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the game's page instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // This requires arguments holding the URL key; without any arguments, getArguments()
        // returns null and this line throws.
        webView.loadUrl(getArguments().getString(URL_TAG));
        return webView;
    }

    @Override
    public String getScreenTitle() {
        // The title is the game name argument and is null if that key was never put.
        return getArguments().getString(GAME_NAME_TAG);
    }
}
