package com.solvanex.wellbet.share;

public interface OnSaveShareMessageTaskListener {

    void onSavedShareMessageSuccess();

    void onSavedShareMessageFail();
}
