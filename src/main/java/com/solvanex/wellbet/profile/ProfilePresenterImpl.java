/*
 * Drives the profile screen through the given ProfileView. Loading the profile and requesting
 * email verification each hide the container, show the progress indicator and start a request with
 * this object as listener; the success, fail or connection-lost callbacks then choose which of
 * container, progress indicator and fail-to-retrieve screen show. Clicks are routed by view id, a
 * password change logs the user out, and a mobile verification triggers a reload.
 */
package com.solvanex.wellbet.profile;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.profile.ProfileData;
import com.solvanex.wellbet.profile.email.OnUserEmailVerificationRequestListener;
import com.solvanex.wellbet.profile.email.UserEmailVerificationRequest;
import com.solvanex.wellbet.profile.request.OnProfileRequestListener;
import com.solvanex.wellbet.profile.request.ProfileRequest;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class ProfilePresenterImpl implements ProfilePresenter,
        OnUserEmailVerificationRequestListener, OnProfileRequestListener {

    private ProfileView profileView;

    public ProfilePresenterImpl(ProfileView profileView) {
        this.profileView = profileView;
    }

    /**
     * Loading state first, then the request; its result comes back through
     * onProfileRequestSuccess, onProfileRequestFail or onProfileRequestConnectionLost.
     */
    @Override
    public void retrieveProfile() {
        // initialize view
        profileView.setProfileContainerVisible(false);
        profileView.setProfileProgressIndicatorVisible(true);

        //proceed to request
        ProfileRequest request = new ProfileRequest(this);
        request.execute();
    }

    /**
     * Not part of ProfilePresenter; reached through the email verify button in onClick, with
     * results arriving in the onUserEmailVerificationRequest callbacks.
     */
    public void requestEmailVerification() {
        // initialize view
        profileView.setProfileContainerVisible(false);
        profileView.setProfileProgressIndicatorVisible(true);

        //proceed to request
        UserEmailVerificationRequest request = new UserEmailVerificationRequest(this);
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.fragment_profile_change_password:
                profileView.displayChangePasswordDialog();
                break;
            case R.id.fragment_profile_change_pattern_lock:
                profileView.changePatternLock();
                break;
            case R.id.phone_verify_now_button:
                profileView.navigateUserMobileVerificationScreen();
                break;
            case R.id.email_verify_now_button:
                profileView.setProfileContainerVisible(false);
                profileView.setProfileProgressIndicatorVisible(true);
                requestEmailVerification();
                break;
            // The fail-to-retrieve screen itself is clickable, so tapping it retries the profile
            // load.
            case R.id.fragment_profile_failed_to_retrieve_container:
                retrieveProfile();
                break;
        }
    }

    @Override
    public void onProfileRequestSuccess(ProfileData profileData) {
        //set view
        profileView.setProfileData(profileData);
        // Shown only after setProfileData has filled it in.
        profileView.setProfileContainerVisible(true);
        profileView.setProfileProgressIndicatorVisible(false);
    }

    @Override
    public void onProfileRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        profileView.setErrorDialogPrompt(errorCode);
        // Leaves the container hidden and both the progress indicator and the fail-to-retrieve
        // screen visible, after the error dialog shows the code.
        profileView.setProfileContainerVisible(false);
        profileView.setProfileProgressIndicatorVisible(true);
        profileView.setFailToRetrieveScreenVisible(true);

    }

    @Override
    public void onProfileRequestConnectionLost() {
        // Same screen state as a failed load, but without an error dialog.
        profileView.setProfileContainerVisible(false);
        profileView.setProfileProgressIndicatorVisible(true);
        profileView.setFailToRetrieveScreenVisible(true);

    }

    @Override
    public void onChangePasswordDialogSuccess() {
        // The user is cleared before the log-out listeners run, so they see no logged-in user; the
        // view then moves to the login screen.
        UserProvider.getInstance().setUser(null);
        UserProvider.getInstance().notifyLogOutListeners();
        profileView.navigateToLogInScreen();
    }

    @Override
    public void onUserEmailVerificationRequestSuccess(Response response) {
        profileView.setUserEmailVerificationSuccess();
        profileView.setProfileContainerVisible(true);
        profileView.setProfileProgressIndicatorVisible(false);

    }

    @Override
    public void onUserEmailVerificationRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        profileView.setErrorDialogPrompt(errorCode);
        // "7027": an email verification is already in progress
        boolean isErrorCodeEmailInProgress = errorCode.equals("7027");
        if (!isErrorCodeEmailInProgress) {
            profileView.setFailToRetrieveScreenVisible(true);
        }
        profileView.setProfileContainerVisible(isErrorCodeEmailInProgress);
        profileView.setProfileProgressIndicatorVisible(false);
    }

    @Override
    public void onUserEmailVerificationRequestConnectionLost() {
        profileView.setProfileContainerVisible(false);
        profileView.setProfileProgressIndicatorVisible(true);
        profileView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onMobileVerificationSuccess() {
        // Reloads the profile so the new mobile status comes from a fresh request.
        retrieveProfile();
    }

    @Override
    public void cancelRequests() {
        // Cancels by tag both request types this presenter starts; ProfileViewImpl calls this from
        // onPause and onDetach.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(UserEmailVerificationRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(ProfileRequest.TAG);
    }
}
