/*
 * Callbacks that report a loaded share message or a failed load.
 */
package com.solvanex.wellbet.share;

public interface OnLoadShareMessageTaskListener {

    void onLoadShareMessageSuccess(String shareMessage);

    void onLoadShareMessageFail();
}
