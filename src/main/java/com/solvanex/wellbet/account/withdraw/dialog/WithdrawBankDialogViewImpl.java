/*
 * Shows a one-button dialog that reports the account balance left after a withdrawal. The response
 * object arrives in the argument bundle, and its end balance is written into the description. Any
 * tap on the OK button closes the dialog. Outside debug builds, each view creation logs an
 * analytics content-view event.
 */
package com.solvanex.wellbet.account.withdraw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

/**
 * Withdraw success Dialog View Implementation, shows the balance after withdrawal
 */

public class WithdrawBankDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = WithdrawBankDialogViewImpl.class.getSimpleName();
    /**
     * Filled from the arguments in onCreateView, so callers must put the response under the key
     * read there.
     */
    private WithdrawSubmitResponseData withdrawSubmitResponseData;

    //UI Component
    private TextView title;
    private TextView description;
    private View okButton;

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause, with state loss allowed, means the dialog never outlives a paused
        // host and is not restored afterwards.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_withdraw_prompt, container, false);
        title = (TextView) rootView.findViewById(R.id.dialog_withdraw_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_withdraw_prompt_description);
        okButton = rootView.findViewById(R.id.dialog_withdraw_prompt_ok_button);

        withdrawSubmitResponseData = (WithdrawSubmitResponseData) getArguments().getSerializable("witdraw_response_tag");
        // Produces text such as the current-balance label followed by " RMB 250" when the end
        // balance is 250.
        description.setText(getString(R.string.current_balance) + " RMB " + withdrawSubmitResponseData.getEndBalance());
        okButton.setOnClickListener(this);
        this.setCancelable(true);

        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Withdraw Success Dialog")
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener, so every click that reaches here
        // closes the dialog.
        dismiss();
    }
}
