/*
 * Reports a finished transfer, optionally with a URL and title; Serializable so it fits in
 * bundles.
 */
package com.solvanex.wellbet.account.transfer;

import java.io.Serializable;

public interface OnTransferCallback extends Serializable {

    void onTransferSuccess();

    void onTransferSuccessStartWap(String url, String title);

}
