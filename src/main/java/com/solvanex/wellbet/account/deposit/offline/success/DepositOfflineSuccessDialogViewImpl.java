/*
 * Shows a cancelable prompt after an offline deposit succeeds, inflating its layout and dismissing
 * itself when the continue button is pressed or when the hosting screen pauses.
 */
package com.solvanex.wellbet.account.deposit.offline.success;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;

public class DepositOfflineSuccessDialogViewImpl extends BaseDialogFragment
        implements View.OnClickListener {

    public static final String TAG = DepositOfflineSuccessDialogViewImpl.class.getSimpleName();

    private View startButton;
    private View continueButton;
    private View container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_deposit_success_prompt,
                container, false);
        initializeView(rootView);
        // Lets the back key or a touch outside the dialog close the prompt.
        setCancelable(true);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The prompt never outlives the screen going to the background; the state-loss variant
        // avoids an exception if the dismissal is committed after instance state has been saved.
        dismissAllowingStateLoss();
    }

    private void initializeView(View rootView) {
        startButton = rootView.findViewById(R.id.dialog_deposit_prompt_start_game_button);
        continueButton = rootView.findViewById(R.id.dialog_deposit_prompt_continue_game_button);
        container = rootView.findViewById(R.id.dialog_deposit_prompt_container);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is registered with this listener, so a click here just closes
        // the dialog.
        dismiss();
    }
}
