/*
 * Presenter contract for the mobile verification screen. It handles clicks, receives the callbacks
 * of both the code-sending request and the code-validation request, can cancel those requests, and
 * exposes a way to ask for a new code.
 */
package com.solvanex.wellbet.profile.view;

import android.view.View;

import com.solvanex.wellbet.profile.mobile.OnUserMobileVerificationRequestListener;
import com.solvanex.wellbet.profile.mobile.validation.OnUserMobileValidationRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

interface MobileVerificationPresenter extends View.OnClickListener,
        OnUserMobileVerificationRequestListener,
        OnUserMobileValidationRequestListener,
        RequestPresenter {
    void requestUserMobileVerificationCode();
}
