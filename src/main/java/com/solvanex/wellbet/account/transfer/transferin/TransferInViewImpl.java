/*
 * Dialog fragment that shows the transfer-in form and carries out the presenter's instructions.
 * onCreateView reads the game and transfer callback from the arguments, builds the presenter,
 * binds each view with the presenter as its listener, then starts loading promotions. A result
 * ends in another dialog: a success dialog after notifying the callback, or a fail dialog carrying
 * the error code, and this dialog dismisses itself in both cases. It also dismisses on pause and
 * cancels pending requests on detach. Outside debug mode, the view and each transfer result are
 * logged to Answers.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.OnTransferCallback;
import com.solvanex.wellbet.account.transfer.success.TransferSuccessDialogViewImpl;
import com.solvanex.wellbet.account.transfer.transferin.promotion.PromotionSpinnerItemAdapter;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;
import com.solvanex.wellbet.model.game.GameData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

public class TransferInViewImpl extends BaseDialogFragment implements TransferInView {

    public static final String TAG = TransferInViewImpl.class.getSimpleName();
    /**
     * Argument key for the GameData, giving "TransferInViewImplgame_tag"; the success dialog
     * receives the game under the plain key "game_tag" instead.
     */
    public static final String GAME_TAG = TAG+"game_tag";

    protected TransferInPresenter presenter;
    protected GameData game;
    protected OnTransferCallback listener;

    protected View confirmContainer;
    protected TextView confirmDescription;
    protected View confirmYes;
    protected View confirmNo;

    protected View transferInButton;
    protected EditText amount;
    protected TextView errorMessage;
    protected View errorContainer;
    protected View okButton;

    protected Spinner promotionList;
    protected View container;
    protected View progressbar;
    protected View promotionContainer;

    protected View failToRetrieveContainer;

    /**
     * Cancels pending requests when the dialog is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any promotion or transfer request still queued under their tags.
        presenter.cancelRequests();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transfer_in,container,false);
        // Both arguments are needed: game is dereferenced just below and listener in
        // setSuccessMessage.
        setGame((GameData) getArguments().getSerializable(GAME_TAG));
        listener = (OnTransferCallback) getArguments().getSerializable("transfer callback");
        // The presenter is built before the views because initializeViews registers it as the
        // text, click and selection listener.
        initializePresenter();
        initializeViews(rootView);
        // Runs after the views are bound, since it at once hides the form and shows the progress
        // indicator.
        presenter.retrievePromotionList(game.getType());
        setHasOptionsMenu(true);
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Transfer In Dialog").putContentType("View"));
        return rootView;
    }

    /**
     * Dismisses the dialog whenever it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss lets the dialog close even after state is saved, so leaving the
        // screen abandons the transfer form.
        dismissAllowingStateLoss();
    }

    private void initializePresenter(){
        presenter = new TransferInPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        confirmContainer = rootView.findViewById(R.id.transfer_in_container_for_confirm);
        confirmDescription = (TextView) rootView.findViewById(R.id.transfer_in_container_for_confirm_description);
        confirmYes = rootView.findViewById(R.id.transfer_in_container_for_confirm_positive_button);
        confirmNo = rootView.findViewById(R.id.transfer_in_container_for_confirm_negative_button);
        transferInButton = rootView.findViewById(R.id.transfer_in_submit_button);
        amount = (EditText) rootView.findViewById(R.id.transfer_in_amount_transferred_editText);
        // Each keystroke in the amount field reaches the presenter's onTextChanged, which clears a
        // lone "0" or ".".
        amount.addTextChangedListener(presenter);
        errorMessage = (TextView) rootView.findViewById(R.id.transfer_in_text_for_error);
        errorContainer = rootView.findViewById(R.id.transfer_in_container_for_error);
        okButton = rootView.findViewById(R.id.fragment_transfer_in_ok);
        promotionList = (Spinner) rootView.findViewById(R.id.transfer_in_promotion_spinner);
        container = rootView.findViewById(R.id.transfer_in_container);
        progressbar = rootView.findViewById(R.id.transfer_in_progress_bar_container);
        promotionContainer = rootView.findViewById(R.id.transfer_in_promotion_spinner_container);
        failToRetrieveContainer = rootView.findViewById(R.id.fragment_transfer_in_failed_to_retrieve_container);

        // Confirm buttons, retry screen, submit, OK and spinner all report to the one presenter,
        // which tells the clicks apart by view id.
        confirmYes.setOnClickListener(presenter);
        confirmNo.setOnClickListener(presenter);

        failToRetrieveContainer.setOnClickListener(presenter);
        transferInButton.setOnClickListener(presenter);
        okButton.setOnClickListener(presenter);
        promotionList.setOnItemSelectedListener(presenter);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Logged only outside debug mode; the amount is read from the field at the moment of
        // failure.
        if (!Constant.DEBUG_MODE){
            Answers.getInstance().logCustom(new CustomEvent("Transfer In")
                    .putCustomAttribute("GameData",game.getType())
                    .putCustomAttribute("GameData Name",game.getName())
                    .putCustomAttribute("Amount", getAmountValue())
                    .putCustomAttribute("Error Code",errorCode)
                    .putCustomAttribute("Success","false"));}

        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        // The fail dialog receives the code under "error_code_tag" and replaces this one, which is
        // dismissed right after showing it.
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
        dismiss();
    }

    @Override
    public void setPromotionList(PromotionData[] promotionDataList) {
        // A fresh adapter for each list; setting it on the spinner selects the first entry, the
        // placeholder, by default.
        PromotionSpinnerItemAdapter promotionSpinnerItemAdapter = new PromotionSpinnerItemAdapter(getActivity(),
                promotionDataList);
        promotionList.setAdapter(promotionSpinnerItemAdapter);
        promotionSpinnerItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden panel takes no space in the layout; the other
        // visibility setters follow the same rule.
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setTransferInProgressIndicatorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setTransferInContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setTransferInConfirmContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        confirmContainer.setVisibility(visibility);
    }

    @Override
    public void setTransferInConfirmDescription(String string) {
        confirmDescription.setText(string);
    }

    @Override
    public void setTransferInContainerForErrorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        errorContainer.setVisibility(visibility);
    }

    @Override
    public void setErrorMessage(String string) {
        errorMessage.setText(string);
    }

    @Override
    public void setSuccessMessage() {
        if (!Constant.DEBUG_MODE){
            Answers.getInstance().logCustom(new CustomEvent("Transfer In")
                    .putCustomAttribute("GameData",game.getType())
                    .putCustomAttribute("GameData Name",game.getName())
                    .putCustomAttribute("Amount", getAmountValue())
                    .putCustomAttribute("Success","true"));}
        // The callback hears of success before the success dialog opens; that dialog gets the
        // game, transfer type 0 and the same callback.
        listener.onTransferSuccess();

        Bundle bundle = new Bundle();
        TransferSuccessDialogViewImpl dialogView = new TransferSuccessDialogViewImpl();
        bundle.putSerializable("game_tag", game);
        bundle.putInt("transfer_type_tag", 0);
        bundle.putSerializable("transfer_type_listener_tag", listener);
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), TransferSuccessDialogViewImpl.TAG);
        dismiss(); // closes this TransferInViewImpl.
    }

    @Override
    public String getAmountValue() {
        return amount.getText().toString();
    }

    @Override
    public void setAmountValue(String value){
        amount.setText(value);
    }

    @Override
    public String getGameType(){
        // Read from the game set in onCreateView; used both for loading promotions and as each
        // transfer's game type.
        return game.getType();
    }

    public void setGame(GameData game) {
        this.game = game;
    }

    @Override
    public void closeTransferInDialog() {
        // Reached from the OK and negative buttons through the presenter.
        dismiss();
    }

    @Override
    public void setBonusListVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        promotionContainer.setVisibility(visibility);
    }

    @Override
    public void setAmountErrorEnable(boolean visible) {
        // true shows the input_empty string as the field's error; false passes null, which removes
        // it.
        String error = visible  ? getString(R.string.input_empty) : null;
        amount.setError(error);
    }
}
