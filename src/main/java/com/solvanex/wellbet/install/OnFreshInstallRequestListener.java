/*
 * Outcome callbacks for FreshInstallRequest: success, server failure with code, or connection
 * lost.
 */
package com.solvanex.wellbet.install;

public interface OnFreshInstallRequestListener {

	void onFreshInstallRequestSuccess();
	void onFreshInstallRequestFail(String errorCode);
	void onFreshInstallRequestConnectionLost();
}
