/*
 * Callbacks DownloadApplicationWorkerImpl makes on the UI thread: setup, percent progress, then
 * success or error.
 */
package com.solvanex.wellbet.version.manager;

public interface DownloadApplicationWorkerListener {
	public void initializeDownloadWorker();
	public void setProgressLengthValue(Integer value);
	public void onDownloadApplicationSuccessful();
	public void onDownloadApplicationError();
}
