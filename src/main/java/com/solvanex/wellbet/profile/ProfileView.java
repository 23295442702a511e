/*
 * Screen operations the profile presenter calls: filling profile data, switching the container,
 * progress indicator and fail-to-retrieve screen, and opening the password dialog, login, mobile
 * verification and pattern-lock flows.
 */
package com.solvanex.wellbet.profile;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.profile.ProfileData;

public interface ProfileView extends DynamicErrorView {

    void setProfileData(ProfileData profileData);

    void setProfileContainerVisible(boolean visible);

    void setFailToRetrieveScreenVisible(boolean visible);

    void setProfileProgressIndicatorVisible(boolean visible);

    void displayChangePasswordDialog();

    void navigateToLogInScreen();

    void setUserEmailVerificationSuccess();

    void navigateUserMobileVerificationScreen();

    void changePatternLock();
}
