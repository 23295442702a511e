/*
 * Drives the about screen. It asks the server for the latest version and switches the view between
 * loading, content and failure states from the result. On request it downloads and installs a
 * newer package. A successful version reply is cached in versionData, which both the download and
 * the install later need. Worker callbacks report download progress and completion, showing or
 * hiding the progress dialog and holding the wake lock while the download runs.
 */
package com.solvanex.wellbet.about;

import android.content.DialogInterface;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.version.VersionRequest;
import com.solvanex.wellbet.version.manager.DownloadApplicationWorkerImpl;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class AboutPresenterImpl implements AboutPresenter {

    private AboutView view;

    /**
     * Last successful version reply. It is null until onVersionRequestSuccess runs, and is then
     * reused by the download and install steps.
     */
    private VersionResponseData versionData;

    /**
     * Assigned only in startDownloadNewApplication, so it holds the most recently started
     * download.
     */
    private DownloadApplicationWorkerImpl downloadApplicationWorker;

    public AboutPresenterImpl(AboutView view) {
        this.view = view;
    }

    @Override
    public void retrieveLatestAppVersion() {
        view.setFailToRetrieveScreenVisible(false);
        view.setAboutProgressIndicatorVisible(true);
        view.setAboutContainerVisible(false);
        VersionRequest request = new VersionRequest(this);
        request.execute();
    }

    /**
     * With no cached reply there is nothing to download, so this refetches the version instead,
     * and the user taps again once it arrives.
     */
    public void startDownloadNewApplication() {

        if (versionData != null) {
            downloadApplicationWorker = new DownloadApplicationWorkerImpl(this);
            downloadApplicationWorker.execute(versionData);
        } else {
            retrieveLatestAppVersion();
        }

    }

    @Override
    public void onVersionRequestSuccess(VersionResponseData versionResponseData) {
        view.setAboutProgressIndicatorVisible(false);
        view.setAboutContainerVisible(true);
        versionData = versionResponseData;

        // Shows the update link only when the installed versionCode is strictly lower than the
        // server's: installed 41 against server 42 shows it, while 42 against 42 hides it.
        view.setUpdateLinkContainer(
                view.getPackageInformation().versionCode <
                        versionResponseData.getVersionCode()
        );
    }

    @Override
    public void onVersionRequestConnectionLost() {
        view.setAboutProgressIndicatorVisible(false);
        view.setAboutContainerVisible(true);
        view.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onVersionRequestFail(String errorCode) {
        view.setAboutProgressIndicatorVisible(false);
        view.setAboutContainerVisible(true);
        // The error code from the failed request is handed to the view's error dialog.
        view.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void initializeDownloadWorker() {
        view.setWakeLockEnable(true);
        view.setDownloadProgressBarVisible(true);
    }

    @Override
    public void setProgressLengthValue(Integer lengthValue) {
        view.setDownloadProgressLength(lengthValue);
    }

    @Override
    public void onDownloadApplicationError() {
        view.toastDownloadError();
        view.setDownloadProgressBarVisible(false);
        view.setWakeLockEnable(false);
    }

    @Override
    public void onDownloadApplicationSuccessful() {
        view.setDownloadProgressBarVisible(false);
        view.setWakeLockEnable(false);
        // Install needs the file name held in the cached version reply.
        if (versionData != null) {
            view.installApplication(versionData);
        }
    }

    @Override
    public void cancelRequests() {
        // Cancels only requests tagged with VersionRequest.TAG in the shared Volley worker. A
        // running download is not affected here.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(VersionRequest.TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_version_update:
                startDownloadNewApplication();
                break;
            case R.id.fragment_about_failed_to_retrieve_container:
                retrieveLatestAppVersion();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        downloadApplicationWorker.cancel(true);
    }
}
