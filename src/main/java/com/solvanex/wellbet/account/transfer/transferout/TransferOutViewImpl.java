/*
 * Dialog fragment that hosts the transfer-out form and carries out the presenter's view commands.
 * On creation it reads the game and transfer callback from its arguments, creates its presenter,
 * and binds the views with the presenter as their click and text listener. Results come back as
 * visibility changes, an inline message, a fail dialog, or a transfer-success dialog that replaces
 * this one. Pausing dismisses the dialog, and detaching cancels pending transfer-out requests
 * through the presenter. Outside DEBUG_MODE it logs analytics events through Answers.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.OnTransferCallback;
import com.solvanex.wellbet.account.transfer.success.TransferSuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

public class TransferOutViewImpl extends BaseDialogFragment implements TransferOutView {

    public static final String TAG = TransferOutViewImpl.class.getSimpleName();
    /**
     * Argument key under which the caller stores the GameData; onCreateView reads it back with
     * getSerializable.
     */
    public static final String GAME_TAG = TAG + "game_tag";
    protected View progressbar;
    protected View container;
    protected View okButton;
    protected View errorContainer;
    protected TextView errorMessage;
    protected View transferOutButton;
    protected EditText amount;
    protected View failToRetrieveContainer;
    protected GameData game;
    protected TransferOutPresenter presenter;
    protected OnTransferCallback listener;


    public TransferOutViewImpl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transfer_out, container, false);

        // Arguments must be set before the dialog is shown, with the game under GAME_TAG and an
        // OnTransferCallback under "transfer callback".
        setGame((GameData) getArguments().getSerializable(GAME_TAG));
        listener = (OnTransferCallback) getArguments().getSerializable("transfer callback");
        // The presenter must exist before initializeViews registers it as a listener; swapping
        // these two calls would register null.
        initializePresenter();
        initializeViews(view);
        setHasOptionsMenu(true);
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Transfer Out Dialog")
                    .putContentType("View"));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog does not outlive a pause, and allowing state loss lets the dismissal go
        // through even after state has been saved.
        dismissAllowingStateLoss();
    }

    private void initializePresenter() {
        presenter = new TransferOutPresenterImpl(this);
    }


    private void initializeViews(View rootView) {
        okButton = rootView.findViewById(R.id.fragment_transfer_out_ok);
        errorContainer = rootView.findViewById(R.id.transfer_out_container_for_error);
        errorMessage = (TextView) rootView.findViewById(R.id.transfer_out_text_for_error);
        amount = (EditText) rootView.findViewById(R.id.transfer_out_amount_transferred_editText);
        transferOutButton = rootView.findViewById(R.id.fragment_transfer_out_submit_button);
        progressbar = rootView.findViewById(R.id.transfer_out_progress_bar_container);
        container = rootView.findViewById(R.id.transfer_out_container);
        failToRetrieveContainer = rootView.findViewById(R.id.fragment_transfer_out_failed_to_retrieve_container);

        // The presenter receives all three clicks and tells them apart by view id, so these ids
        // must match the cases in its onClick.
        failToRetrieveContainer.setOnClickListener(presenter);
        transferOutButton.setOnClickListener(presenter);
        okButton.setOnClickListener(presenter);
        amount.addTextChangedListener(presenter);
    }


    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Outside DEBUG_MODE, a failed transfer is logged with the game's type and name, the typed
        // amount and the error code.
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logCustom(new CustomEvent("Transfer Out")
                    .putCustomAttribute("GameData", game.getType())
                    .putCustomAttribute("GameData Name", game.getName())
                    .putCustomAttribute("Amount", getAmountValue())
                    .putCustomAttribute("Error Code", errorCode)
                    .putCustomAttribute("Success", "false")
            );

        // The code is handed to the fail dialog under error_code_tag; the dialog opens on top and
        // this one is not dismissed here.
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl fragment = new FailDialogViewImpl();
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }


    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // Each visibility setter maps true to VISIBLE and false to GONE, so a hidden area also
        // gives up its layout space.
        final int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setTransferOutProgressIndicatorVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setTransferOutContainerVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setTransferOutContainerForErrorVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        errorContainer.setVisibility(visibility);
    }

    @Override
    public void setErrorMessage(String message) {
        errorMessage.setText(message);
    }

    @Override
    public String getAmountValue() {
        // Returns the raw text without trimming, exactly as the presenter checks and sends it.
        return amount.getText().toString();
    }

    @Override
    public void setAmountValue(String value) {
        amount.setText(value);
    }

    @Override
    public GameData getGame() {
        return game;
    }

    public void setGame(GameData game) {
        this.game = game;
    }

    @Override
    public void closeTransferOutDialog() {
        this.dismiss();
    }

    @Override
    public void setSuccessMessage() {
        // The success event records the typed amount, which is read before this dialog is
        // dismissed at the end.
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logCustom(new CustomEvent("Transfer Out")
                    .putCustomAttribute("GameData", game.getType())
                    .putCustomAttribute("GameData Name", game.getName())
                    .putCustomAttribute("Amount", getAmountValue())
                    .putCustomAttribute("Success", "true")

            );
        // The caller's callback is told first. The success dialog then receives the game, the
        // transfer type value 1 and the same callback, and this dialog dismisses itself.
        listener.onTransferSuccess();
        Bundle bundle = new Bundle();
        TransferSuccessDialogViewImpl dialogView = new TransferSuccessDialogViewImpl();
        bundle.putSerializable("game_tag", game);
        bundle.putInt("transfer_type_tag", 1);
        bundle.putSerializable("transfer_type_listener_tag", listener);
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), TransferSuccessDialogViewImpl.TAG);
        dismiss();
    }


    @Override
    public void setAmountErrorEnable(boolean isEmpty) {
        // true sets the input_empty string as the field's error, and false clears it by passing
        // null.
        String error = isEmpty ? getString(R.string.input_empty) : null;
        amount.setError(error);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending transfer-out requests so their callbacks do not run against this
        // detached fragment's views.
        presenter.cancelRequests();
    }
}
