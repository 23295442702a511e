/*
 * Fragment that shows the user's profile and hands every button click to a ProfilePresenterImpl,
 * which calls back through the ProfileView methods to fill in data and switch which of the
 * container, progress indicator and fail-to-retrieve screen is visible. onCreateView builds the
 * presenter before wiring the views, onResume starts a profile load, and onPause and onDetach
 * cancel pending requests. It also runs the pattern-lock change: an existing pattern must first
 * pass the lock pattern comparator, is then set aside in replacedPattern and cleared while the
 * creator runs, and onActivityResult either stores the new pattern or puts the old one back.
 */
package com.solvanex.wellbet.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.model.profile.ProfileData;
import com.solvanex.wellbet.profile.password.ChangePasswordDialogViewImpl;
import com.solvanex.wellbet.profile.view.MobileVerificationViewImpl;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.utils.AlpSettings;

/**
 * View Implementation of {@link ProfileView}
 */
public class ProfileViewImpl extends BaseFragment implements ProfileView {
    public static final String TAG = ProfileViewImpl.class.getSimpleName();

    // request codes for the lock pattern screens
    private static final int REQUEST_CREATE_PATTERN = 661;
    /**
     * Both codes come back in onActivityResult to tell comparator results from creator results.
     */
    private static final int REQUEST_COMPARE_PATTERN = 662;

    protected TextView loginName;
    protected TextView email;
    protected TextView userLevel;
    protected TextView mobile;
    protected TextView balance;
    protected TextView birthday;
    protected TextView userName;
    protected View progressbar;
    protected View failToRetrieveContainer;
    protected View container;
    protected View changePasswordButton;
    protected View changePatternLockButton;

    protected View emailVerifyButton;
    protected View phoneVerifyButton;
    /**
     * Created in onCreateView before initializeViews, since it is registered there as the click
     * listener on every button.
     */
    protected ProfilePresenter presenter;
    protected ImageView emailStatusImage;
    protected ImageView phoneStatusImage;
    /** The pattern that a passed comparison cleared, until the creator answers. */
    private char[] replacedPattern;


    private void initializePresenter() {
        presenter = new ProfilePresenterImpl(this);
    }

    /**
     * Looks up each widget in the inflated layout and registers the presenter as click listener on
     * the fail-to-retrieve container and the four buttons; presenter must already be set, or null
     * listeners are registered.
     */
    private void initializeViews(View view) {
        changePatternLockButton = view.findViewById(R.id.fragment_profile_change_pattern_lock);
        emailVerifyButton = view.findViewById(R.id.email_verify_now_button);
        phoneVerifyButton = view.findViewById(R.id.phone_verify_now_button);
        phoneStatusImage = (ImageView) view.findViewById(R.id.phone_status_image);
        emailStatusImage = (ImageView) view.findViewById(R.id.email_status_image);
        container = view.findViewById(R.id.fragment_profile_container);
        progressbar = view.findViewById(R.id.fragment_profile_progress_bar_container);
        failToRetrieveContainer = view.findViewById(R.id.fragment_profile_failed_to_retrieve_container);
        failToRetrieveContainer.setOnClickListener(presenter);
        balance = (TextView)view.findViewById(R.id.fragment_profile_main_balance);
        birthday = (TextView)view.findViewById(R.id.fragment_profile_birthday);
        email = (TextView)view.findViewById(R.id.fragment_profile_email);
        loginName = (TextView)view.findViewById(R.id.fragment_profile_username);
        mobile = (TextView)view.findViewById(R.id.fragment_profile_phone_number);
        userLevel = (TextView)view.findViewById(R.id.fragment_profile_rank_privilege);
        userName = (TextView)view.findViewById(R.id.fragment_profile_name);
        changePasswordButton = view.findViewById(R.id.fragment_profile_change_password);

        changePasswordButton.setOnClickListener(presenter);
        emailVerifyButton.setOnClickListener(presenter);
        phoneVerifyButton.setOnClickListener(presenter);
        changePatternLockButton.setOnClickListener(presenter);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.profile);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Log.d(TAG, "onBack Stack Changed");
    }

    /**
     * Reloads the profile each time the fragment resumes, not only when the view is first built.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.retrieveProfile();
    }

    @Override
    public void setProfileData(ProfileData profileData) {
        // Balance, birthday, level and login name are shown as given, while email, mobile and user
        // name pass through TextUtil.maskText first.
        balance.setText(profileData.getBalance());
        birthday.setText(profileData.getBirthDay());
        userLevel.setText(profileData.getUserLevel());
        loginName.setText(profileData.getLoginName());
        email.setText(TextUtil.maskText(profileData.getEmail()));
        mobile.setText(TextUtil.maskText(profileData.getMobile()));
        userName.setText(TextUtil.maskText(profileData.getUserName()));

        // Example: isEmailStatus true gives the verified icon and hides the email verify button;
        // false gives the unverified icon and shows the button. Mobile works the same way.
        int emailImageStatus = profileData.isEmailStatus() ? R.drawable.ic_action_verified :
                R.drawable.ic_action_unverified;
        int mobileImageStatus = profileData.isMobileStatus() ? R.drawable.ic_action_verified :
                R.drawable.ic_action_unverified;

        PicassoUtil.loadResourceIdToImageView(getActivity(), phoneStatusImage, mobileImageStatus);
        PicassoUtil.loadResourceIdToImageView(getActivity(), emailStatusImage, emailImageStatus);
        setEmailVerifyButtonVisible(!profileData.isEmailStatus());
        setPhoneVerifyButtonVisible(!profileData.isMobileStatus());

    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE removes the view from layout rather than only hiding it, and the other visibility
        // setters here use the same true-to-VISIBLE, false-to-GONE mapping.
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setProfileProgressIndicatorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setProfileContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void displayChangePasswordDialog() {
        // The presenter is handed to the dialog as its listener under "change_password_listener";
        // putSerializable requires a Serializable, which ProfilePresenter is through one of the
        // types it extends.
        Bundle bundle = new Bundle();
        ChangePasswordDialogViewImpl dialogView = new ChangePasswordDialogViewImpl();
        bundle.putSerializable("change_password_listener", presenter);
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), ChangePasswordDialogViewImpl.TAG);
    }

    @Override
    public void navigateToLogInScreen() {
        // Other screens are removed first, then the login screen is added on its own.
        getScreenNavigator().removeAllOtherScreens();
        getScreenNavigator().addScreen(new LoginViewImpl(), LoginViewImpl.TAG);
    }

    public void setEmailVerifyButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        emailVerifyButton.setVisibility(visibility);
    }

    public void setPhoneVerifyButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        phoneVerifyButton.setVisibility(visibility);
    }

    @Override
    public void setUserEmailVerificationSuccess() {
        Bundle bundle = new Bundle();
        // The success dialog gets its code under "success_code_tag".
        bundle.putString("success_code_tag", "SC006");
        SuccessDialogViewImpl dialogView = new SuccessDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public void navigateUserMobileVerificationScreen() {
        Bundle bundle = new Bundle();
        // The presenter is passed as the mobile verification listener, which is how the
        // presenter's onMobileVerificationSuccess can reload the profile.
        bundle.putSerializable(MobileVerificationViewImpl.LISTENER, presenter);
        MobileVerificationViewImpl mobileVerificationView = new MobileVerificationViewImpl();
        mobileVerificationView.setArguments(bundle);
        getScreenNavigator().addScreen(mobileVerificationView,
                MobileVerificationViewImpl.TAG);
    }

    @Override
    public void changePatternLock() {
        // Logged in: with a stored pattern the comparator opens first, otherwise the creator opens
        // directly with replacedPattern still null. Not logged in: the stored pattern is cleared
        // and no screen opens.
        if(UserProvider.getInstance().hasLoggedInUser()) {
            if (AlpSettings.Security.getPattern(getActivity()) != null) {
                LockPatternActivity.IntentBuilder.newPatternComparator(getActivity(), AlpSettings.Security.getPattern(getActivity())).startForResult(this, REQUEST_COMPARE_PATTERN);
            } else {
                LockPatternActivity.IntentBuilder.newPatternCreator(getActivity()).startForResult(this, REQUEST_CREATE_PATTERN);
            }
        }
        else {
            AlpSettings.Security.setPattern(getActivity(),null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"onActivityResult "+requestCode + "  "+resultCode);
        switch (requestCode){
            // Example: after a user with pattern A passes the comparator, replacedPattern holds A;
            // confirming pattern B stores B, while cancelling stores A again. When the creator was
            // opened directly, replacedPattern is null, so cancelling leaves no pattern stored.
            case REQUEST_CREATE_PATTERN:
                // Stored only on RESULT_OK. Otherwise the pattern that a passed comparison cleared
                // is put back, so cancelling the creator keeps the old pattern.
                if (resultCode == Activity.RESULT_OK){
                    char[] pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
                    AlpSettings.Security.setPattern(getActivity(), pattern);

                } else {
                    AlpSettings.Security.setPattern(getActivity(), replacedPattern);
                }
                // Cleared after either branch, so an old pattern cannot be put back by a later,
                // unrelated creator result.
                replacedPattern = null;
                break;

            case REQUEST_COMPARE_PATTERN:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG,"The User Passed");
                        // The old pattern is kept aside and cleared before the creator opens.
                        replacedPattern = AlpSettings.Security.getPattern(getContext());
                        // Clearing before the creator runs means no pattern is stored until
                        // onActivityResult handles the creator's result.
                        AlpSettings.Security.setPattern(getContext(), null);
                        LockPatternActivity.IntentBuilder.newPatternCreator(getActivity()).startForResult(this, REQUEST_CREATE_PATTERN);

                        break;
                    // Cancel and failure only log; the stored pattern and replacedPattern stay as
                    // they were.
                    case Activity.RESULT_CANCELED:
                        Log.d(TAG,"The user cancelled the task");
                        break;
                    case LockPatternActivity.RESULT_FAILED:
                        Log.d(TAG,"REsult failed");

                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initializePresenter();
        initializeViews(view);
        // Turns on options-menu callbacks so that onCreateOptionsMenu runs and clears the menu for
        // this screen.
        setHasOptionsMenu(true);

        // The analytics content-view event is logged only when Constant.DEBUG_MODE is false.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Profile Page")
                    .putContentType("View"));
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending profile and email requests are cancelled when the fragment pauses, and again on
        // detach.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu while this screen is shown.
        menu.clear();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Passes the error code to the fail dialog under "error_code_tag"; the presenter calls
        // this when a profile or email request fails.
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
