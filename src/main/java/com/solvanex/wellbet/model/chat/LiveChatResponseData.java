/*
 * Extends Response with two String values, liveChatURL and liveChatAndroidDownloadURL, and also
 * implements Serializable. Each setter keeps its value verbatim and each getter returns it.
 */
package com.solvanex.wellbet.model.chat;

import com.solvanex.wellbet.model.Response;

import java.io.Serializable;

public class LiveChatResponseData extends Response implements Serializable {

    /**
     * Both strings start as null, so callers must check them before use.
     */
    private String liveChatURL;
    private String liveChatAndroidDownloadURL;

    public String getLiveChatAndroidDownloadURL() {
        return liveChatAndroidDownloadURL;
    }

    public void setLiveChatAndroidDownloadURL(String liveChatAndroidDownloadURL) {
        this.liveChatAndroidDownloadURL = liveChatAndroidDownloadURL;
    }

    public String getLiveChatURL() {
        return liveChatURL;
    }

    public void setLiveChatURL(String liveChatURL) {
        this.liveChatURL = liveChatURL;
    }
}
