/*
 * Declares the view operations an update flow calls: wake lock switching, package info lookup,
 * install from a VersionResponseData, download progress display and an error toast.
 */
package com.solvanex.wellbet.version.manager;

import android.content.pm.PackageInfo;

import com.solvanex.wellbet.model.version.VersionResponseData;

public interface DownloadView {
	public void setWakeLockEnable(boolean value);
	public PackageInfo getPackageInformation();
	public void installApplication(VersionResponseData data);
	public void setDownloadProgressBarVisible(boolean value);
	public void setDownloadProgressLength(Integer value);
	public void toastDownloadError();
}
