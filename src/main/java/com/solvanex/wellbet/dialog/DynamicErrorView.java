package com.solvanex.wellbet.dialog;

/**
 * Dialog interface
 */

public interface DynamicErrorView {
    /***
     * Set ErrorPrompt method
     * @param message error message to show
     */
    void setErrorDialogPrompt(String message);
}
