/*
 * A dialog fragment for editing the account number and the real name of one Alipay record. It
 * reads the record and a serializable success listener from its arguments, creates its presenter,
 * and sends every button click to that presenter. The presenter calls back into this view to
 * switch between the form, the progress bar, the retry panel and the success panel. Leaving the
 * foreground dismisses the dialog in onPause, and onDetach asks the presenter to cancel pending
 * update requests.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;

import java.io.Serializable;

public class UpdateAlipayAccountDialogViewImpl extends BaseDialogFragment implements UpdateAlipayAccountDialogView {

    public static final String TAG = UpdateAlipayAccountDialogViewImpl.class.getSimpleName();
    /**
     * Bundle keys for the listener and the record. Both entries must be set before the dialog is
     * shown, because onCreateView reads them without checks.
     */
    public static final String LISTENER = TAG + "listener";
    public static final String ALIPAY_DATA = TAG + "alipay_data";
    private EditText accountNameEditText;
    private EditText accountEditText;
    private View positiveButton;
    private View negativeButton;
    private View okButton;
    private View progressBar;
    private View failToRetrieveContainer;
    private View successContainer;
    private View container;
    private UpdateAlipayAccountPresenter presenter;
    private AlipayRecordsData alipayData;
    private OnAlipayUpdateDialogListener listener;

    /**
     * Extends Serializable so it can travel in the fragment's argument bundle. Any implementation
     * must therefore be serializable.
     */
    public interface OnAlipayUpdateDialogListener extends Serializable{
        public void onAlipayUpdateDialogSuccess();
    }

    /**
     * Must run before initializeView, which registers the presenter as the click listener.
     */
    private void initializePresenter(){
        presenter = new UpdateAlipayAccountPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_alipay_update, container, false);

        // Both arguments are required. A missing entry leaves a null that fails later, in
        // initializeView for the record or in successCallback for the listener.
        listener = (OnAlipayUpdateDialogListener)getArguments().getSerializable(LISTENER);
        alipayData = (AlipayRecordsData)getArguments().getSerializable(ALIPAY_DATA);

        initializePresenter();
        initializeView(rootView);
        return rootView;
    }



    @Override
    public void onPause() {
        super.onPause();
        // The dialog closes whenever the host pauses. The allowing-state-loss variant lets the
        // dismissal run even after the state may have been saved.
        dismissAllowingStateLoss();
    }



    private void initializeView(View rootView){
        progressBar = rootView.findViewById(R.id.dialog_alipay_update_progress_bar);
        failToRetrieveContainer = rootView.findViewById(R.id.dialog_alipay_update_failed_to_retrieve_container);
        container = rootView.findViewById(R.id.dialog_alipay_update_container);
        successContainer = rootView.findViewById(R.id.dialog_alipay_update_success_container);        
        accountEditText = (EditText)rootView.findViewById(R.id.dialog_alipay_update_account);
        accountNameEditText = (EditText)rootView.findViewById(R.id.dialog_alipay_update_account_name);
        positiveButton = rootView.findViewById(R.id.dialog_alipay_update_positive_button);
        negativeButton = rootView.findViewById(R.id.dialog_alipay_update_negative_button);
        okButton = rootView.findViewById(R.id.dialog_alipay_update_ok);

        // All four clickable views share the presenter, which tells them apart by view id.
        okButton.setOnClickListener(presenter);
        positiveButton.setOnClickListener(presenter);
        negativeButton.setOnClickListener(presenter);
        failToRetrieveContainer.setOnClickListener(presenter);

        // The success panel starts hidden. The form is then prefilled from the record being
        // edited, so the user changes existing values rather than typing from scratch.
        setSuccessPromptContainerVisible(false);


        setAccountValue(alipayData.getAlipayAccount());
        setAccountNameValue(alipayData.getRealName());
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Shows a separate FailDialogViewImpl on top of this dialog and passes the code under
        // "error_code_tag".
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl failDialog = new FailDialogViewImpl();
        failDialog.setArguments(bundle);
        failDialog.show(this.getFragmentManager(), FailDialogViewImpl.TAG);   
    }

    @Override
    public void setSuccessPromptContainerVisible(boolean isVisible) {
        int visibility = View.GONE;
        if(isVisible){
            visibility = View.VISIBLE;
        }
        successContainer.setVisibility(visibility);
    }

    @Override
    public String getAccountValue() {
        return accountEditText.getText().toString();
    }
    
    public void setAccountValue(String value){
        accountEditText.setText(value);
    }

    @Override
    public String getAccountNameValue() {
        return accountNameEditText.getText().toString();
    }

    public void setAccountNameValue(String value){
        accountNameEditText.setText(value);
    }

    @Override
    public void setProgressbarContainerVisible(boolean isVisible) {
        int visibility = View.GONE;
        if(isVisible){
            visibility = View.VISIBLE;
        }
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setFailToRetrieve(boolean isVisible) {
        int visibility = View.GONE;
        if(isVisible){
            visibility = View.VISIBLE;
        }
        failToRetrieveContainer.setVisibility(visibility);        
    }

    @Override
    public void setAccountErrorEnable(boolean isEnable) {
        // Passing false sets a null error, which clears any indicator left from an earlier
        // attempt.
        String errorVal = null;
        if(isEnable){
            errorVal = getString(R.string.input_empty);
        }
        accountEditText.setError(errorVal);
    }

    @Override
    public void setAccountNameErrorEnable(boolean isEnable) {
        // Same as the account field: true shows the input_empty message, false clears it.
        String errorVal = null;
        if(isEnable){
            errorVal = getString(R.string.input_empty);
        }
        accountNameEditText.setError(errorVal);
    }

    @Override
    public void setContainerVisible(boolean isVisible) {
        int visibility = View.GONE;
        if(isVisible){
            visibility = View.VISIBLE;
        }
        container.setVisibility(visibility);
    }

    @Override
    public String getAlipayId() {
        // The id of the record being edited; the presenter sends it with the update so the server
        // knows which record to change.
        return alipayData.getId();
    }

    @Override
    public void successCallback() {
        // Hands success on to the host that passed the listener in the arguments.
        listener.onAlipayUpdateDialogSuccess();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancellation uses the update request's class tag, not a particular request instance.
        presenter.cancelRequests();
    }  

}
