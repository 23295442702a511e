/*
 * Presenter contract for the about screen, letting one object handle dialog cancel, view clicks,
 * request cancelling, version-request results and download-worker callbacks.
 */
package com.solvanex.wellbet.about;

import android.content.DialogInterface;
import android.view.View;

import com.solvanex.wellbet.util.RequestPresenter;
import com.solvanex.wellbet.version.OnVersionRequestListener;
import com.solvanex.wellbet.version.manager.DownloadApplicationWorkerListener;

public interface AboutPresenter extends DialogInterface.OnCancelListener,
        View.OnClickListener,
        RequestPresenter,
        OnVersionRequestListener,
        DownloadApplicationWorkerListener {

    /**
     * Starts the server lookup of the newest app version.
     */
    void retrieveLatestAppVersion();

}
