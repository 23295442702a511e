/*
 * Callbacks that report whether saving the share message succeeded or failed.
 */
package com.solvanex.wellbet.share;

public interface OnSaveShareMessageTaskListener {

    void onSaveShareMessageSuccess();

    void onSaveShareMessageFail();
}
