/*
 * Operations the presenter uses to drive the mobile verification screen: reading the entered code,
 * toggling the form, progress and retry views, and showing success or leaving.
 * setErrorDialogPrompt, which the presenter also calls, comes from DynamicErrorView.
 */
package com.solvanex.wellbet.profile.view;

import com.solvanex.wellbet.dialog.DynamicErrorView;

public interface MobileVerificationView extends DynamicErrorView {
    String getVerificationValue();

    void setVerificationError(boolean error);

    void setContainerVisible(boolean state);

    void setFailToRetrieveScreenVisible(boolean state);

    void setUserMobileVerificationSuccess();

    void setProgressIndicatorVisible(boolean state);

    void navigateProfileScreen();
}
