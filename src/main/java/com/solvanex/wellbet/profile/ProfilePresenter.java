/*
 * Presenter contract for the profile screen: it takes view clicks, password-dialog and
 * mobile-verification callbacks, can cancel its requests, and adds retrieveProfile to load the
 * profile.
 */
package com.solvanex.wellbet.profile;

import android.view.View;

import com.solvanex.wellbet.profile.password.ChangePasswordDialogViewImpl;
import com.solvanex.wellbet.profile.view.MobileVerificationViewImpl;
import com.solvanex.wellbet.util.RequestPresenter;

public interface ProfilePresenter extends View.OnClickListener,
        ChangePasswordDialogViewImpl.OnChangePasswordDialogListener,
        MobileVerificationViewImpl.OnMobileVerificationListener, RequestPresenter {

    void retrieveProfile();

}
