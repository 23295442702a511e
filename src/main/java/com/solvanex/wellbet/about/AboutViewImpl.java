/*
 * Fragment that renders the about screen and carries out the presenter's view calls. On creation
 * it builds its presenter, binds the layout views with the presenter as their click listener,
 * shows the installed version name and starts the version lookup. It also owns the download
 * progress dialog and a partial wake lock, whose lifetimes follow the presenter's download
 * callbacks. When a download finishes, it launches the package installer on the downloaded file.
 */
package com.solvanex.wellbet.about;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.util.ApplicationUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.File;

public class AboutViewImpl extends BaseFragment implements AboutView {

    public static final String TAG = AboutViewImpl.class.getSimpleName();

    /**
     * Maximum of the determinate progress dialog. Progress values are measured against 100, so a
     * value of 50 fills half the bar.
     */
    private final int MAX_DOWNLOAD_LENGTH = 100;

    protected TextView version;
    protected TextView latestVersion;

    protected View container;
    protected View progressBar;
    protected View failToRetrieve;

    protected ProgressDialog downloadProgressBar;
    protected PowerManager.WakeLock wakeLock;

    protected AboutPresenter presenter;

    public AboutViewImpl() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        setHasOptionsMenu(true);

        // The presenter must exist before initializeView registers it as click listener, and the
        // version lookup needs the bound views, so it comes last.
        initializePresenter();
        initializeView(rootView);

        presenter.retrieveLatestAppVersion();

        // The analytics view event is logged only outside debug mode.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("About Page")
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.about);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        failToRetrieve.setVisibility(visibility);
    }

    @Override
    public void setAboutProgressIndicatorVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setAboutContainerVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setUpdateLinkContainer(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        latestVersion.setVisibility(visibility);
    }

    @Override
    public PackageInfo getPackageInformation() {
        return ApplicationUtil.getPackageInformation(getContext());
    }

    @Override
    public void setWakeLockEnable(boolean enable) {
        if (enable) {
            PowerManager powerManager = (PowerManager) getActivity()
                    .getSystemService(Context.POWER_SERVICE);

            // The lock is created once and reused. Wake locks are reference counted by default, so
            // each acquire needs a matching release.
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        getClass().getName());
            }

            wakeLock.acquire();
        } else {
            // Release expects an earlier enable to have created and acquired the lock.
            wakeLock.release();
        }
    }

    @Override
    public void setDownloadProgressBarVisible(boolean visible) {
        if (visible) {
            // The dialog is reused across downloads. Each show resets it to indeterminate until
            // the first progress value arrives.
            if (downloadProgressBar == null) {
                downloadProgressBar = new ProgressDialog(getActivity());
            }

            downloadProgressBar.setMessage(getString(R.string.downloading));
            downloadProgressBar.setIndeterminate(true);
            downloadProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressBar.setCancelable(true);
            // Cancelling the dialog reaches the presenter's onCancel, which cancels the download
            // worker.
            downloadProgressBar.setOnCancelListener(presenter);
            downloadProgressBar.show();
        } else {
            // hide keeps the dialog instance so the next download can show it again.
            downloadProgressBar.hide();
        }
    }

    @Override
    public void setDownloadProgressLength(Integer length) {
        // Progress that arrives before the dialog exists is ignored. The first value switches the
        // dialog from indeterminate to a bar from 0 to 100.
        if (downloadProgressBar != null) {
            downloadProgressBar.setIndeterminate(false);
            downloadProgressBar.setMax(MAX_DOWNLOAD_LENGTH);
            downloadProgressBar.setProgress(length);
        }
    }

    @Override
    public void installApplication(VersionResponseData data) {
        // The path is relative to the external storage root, so a file name app.apk resolves to
        // the download folder under that root.
        String filePath = "/download/" + data.getFileName();
        Toast.makeText(getActivity(), getString(R.string.file_downloaded), Toast.LENGTH_SHORT)
                .show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(
                Environment.getExternalStorageDirectory() + filePath)),
                "application/vnd.android.package-archive");
        // NEW_TASK starts the package installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void toastDownloadError() {
        Toast.makeText(getActivity(), getString(R.string.download_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // The error code reaches FailDialogViewImpl through its arguments under the key
        // error_code_tag.
        Bundle bundle = new Bundle();

        bundle.putString("error_code_tag", errorCode);

        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending version requests so no reply is handled for a fragment that has left its
        // activity.
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any menu items, so this screen shows none.
        menu.clear();
    }

    private void initializePresenter() {
        presenter = new AboutPresenterImpl(this);
    }

    private void initializeView(View rootView) {
        version = (TextView) rootView.findViewById(R.id.about_version);
        latestVersion = (TextView) rootView.findViewById(R.id.about_version_update);

        container = rootView.findViewById(R.id.about_container);
        progressBar = rootView.findViewById(R.id.about_progress_bar_container);
        failToRetrieve = rootView.findViewById(R.id.fragment_about_failed_to_retrieve_container);

        latestVersion.setOnClickListener(presenter);
        failToRetrieve.setOnClickListener(presenter);

        // Label reads the version string followed by the installed versionName.
        version.setText(getString(R.string.version)
                + " "
                + getPackageInformation().versionName);
    }

}
