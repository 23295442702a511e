/*
 * Callback contract for a version check: VersionRequest calls one of these three methods for each
 * response or error.
 */
package com.solvanex.wellbet.version;

import com.solvanex.wellbet.model.version.VersionResponseData;

public interface OnVersionRequestListener {
	public void onVersionRequestConnectionLost();
	public void onVersionRequestFail(String errorCode);
	public void onVersionRequestSuccess(VersionResponseData responseData);
}
