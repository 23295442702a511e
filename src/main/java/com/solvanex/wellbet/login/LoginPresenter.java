/*
 * Combines the login screen's click handling, browser-prompt answers and request cancellation with
 * two entry points: checking maintenance status and logging in from given AutoLoginRequestData.
 */
package com.solvanex.wellbet.login;

import android.view.View;

import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.util.RequestPresenter;

public interface LoginPresenter extends View.OnClickListener, OpenBrowserDialogViewImpl.OnOpenBrowserDialogListener, RequestPresenter {

    void retrieveMaintenanceStatus();
    void autoLogin(AutoLoginRequestData data);
}
