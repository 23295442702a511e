/*
 * Handles dialog button clicks and cancels the dialog's pending requests.
 */
package com.solvanex.wellbet.profile.password;

import android.view.View;

import com.solvanex.wellbet.util.RequestPresenter;

public interface ChangePasswordPresenter extends View.OnClickListener, RequestPresenter {
}
