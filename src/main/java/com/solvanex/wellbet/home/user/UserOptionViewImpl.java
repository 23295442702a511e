/*
 * Shows a dialog listing account actions and forwards the tapped action to a listener passed in
 * the fragment arguments. onCreateView reads that listener from the "listener_tag" argument and
 * asks UserProvider whether a user is logged in. It then builds one of two four-item lists: log
 * in, sign up, about, close for guests, or profile, log out, about, close for a logged-in user.
 * onItemClick maps the tapped position back to an action using the same login flag, so the order
 * in both builders must match the switch positions. The dialog closes after any tap and whenever
 * the fragment pauses.
 */
package com.solvanex.wellbet.home.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.UserOption;
import com.solvanex.wellbet.user.UserProvider;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserOptionViewImpl extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Receives the chosen action; it extends Serializable so it can travel in the arguments Bundle
     * and be read back with getSerializable.
     */
    public interface OnUserOptionItemClickListener extends Serializable {

        void onUserOptionItemLogin();
        void onUserOptionItemSignUp();

        void onUserOptionItemProfile();
        void onUserOptionItemLogOut();
        void onUserOptionItemClose();
        void onUserOptionItemAbout();
    }

    public static final String TAG = UserOptionViewImpl.class.getSimpleName();

    private ListView listView;
    private UserOptionViewImpl.OnUserOptionItemClickListener listener;
    /**
     * Set once in onCreateView; onItemClick uses it to decide which action a position means, so it
     * must match the list that was shown.
     */
    private boolean isUserLogIn = false;

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause with the state-loss-tolerant dismiss means the dialog never survives
        // the app going to the background, and the dismiss is still committed even if the state
        // has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_user_account_menu,  container, false);
        listView = (ListView) rootView.findViewById(R.id.user_account_list);
        // The caller must put an OnUserOptionItemClickListener under "listener_tag"; a missing
        // arguments Bundle or a different type fails here.
        listener = (UserOptionViewImpl.OnUserOptionItemClickListener) getArguments().getSerializable("listener_tag");

        setCancelable(true);

        isUserLogIn = UserProvider.getInstance().hasLoggedInUser();
        if (isUserLogIn) {
            setUserOptionList(generateUserListHasUser());
        } else {
            setUserOptionList(generateUserListNoUser());
        }

        // The content-view analytics event is sent through Answers only when not in debug mode.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("User Option Dialog")
                    .putContentType("View"));
        }

        return  rootView;
    }

    private void setUserOptionList(List<UserOption> userOptions) {
        final UserOptionAdapter userOptionAdapter = new UserOptionAdapter(getActivity(), userOptions);
        listView.setAdapter(userOptionAdapter);
        listView.setOnItemClickListener(this);
        userOptionAdapter.notifyDataSetChanged();
    }

    private List<UserOption> generateUserListNoUser() {
        List<UserOption> userOptions = new ArrayList<>();

        userOptions.add(new UserOption(getString(R.string.log_in), R.drawable.ic_action_log_in));
        userOptions.add(new UserOption(getString(R.string.sign_up), R.drawable.ic_action_sign_up));
        userOptions.add(new UserOption(getString(R.string.about), R.drawable.ic_action_about));
        userOptions.add(new UserOption(getString(R.string.close), R.drawable.ic_action_close));

        return userOptions;
    }

    private List<UserOption> generateUserListHasUser() {
        List<UserOption> userOptions = new ArrayList<>();

        userOptions.add(new UserOption(getString(R.string.profile), R.drawable.ic_action_profile));
        userOptions.add(new UserOption(getString(R.string.log_out), R.drawable.ic_action_log_out));
        userOptions.add(new UserOption(getString(R.string.about), R.drawable.ic_action_about));
        userOptions.add(new UserOption(getString(R.string.close), R.drawable.ic_action_close));

        return userOptions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 1 calls onUserOptionItemSignUp for a guest and onUserOptionItemLogOut
        // for a logged-in user; positions 2 and 3 mean the same in both lists.
        switch (position) {
            case 0:
                if (!isUserLogIn) {
                    listener.onUserOptionItemLogin();
                } else {
                    listener.onUserOptionItemProfile();
                }
                break;
            case 1:
                if (!isUserLogIn) {
                    listener.onUserOptionItemSignUp();
                } else {
                    listener.onUserOptionItemLogOut();
                }
                break;
            case 2:
                listener.onUserOptionItemAbout();
                break;
            case 3:
                listener.onUserOptionItemClose();
                break;
        }

        // Dismisses after every tap, including positions outside 0..3, which call no listener
        // method.
        dismiss();
    }
}
