/*
 * Runs an Android fragment for an Alipay deposit: it inflates the layout, hooks the buttons, check
 * box and spinner to one presenter, and offers getters and setters the presenter uses to read the
 * form, switch sections on and off and show errors. Control goes from widget events into the
 * presenter, which calls back into this view; the view itself only starts a records request when
 * it is created. A successful deposit is stored through Utils, and on a later visit an unexpired
 * stored deposit brings back the QR code and countdown in place of the form. The countdown timer
 * is the shared state: it starts on success, is cancelled on pause and when the cache is cleared,
 * and when it finishes it swaps the QR code back for the form. Purchase results are logged to
 * Answers outside debug mode.
 */
package com.solvanex.wellbet.account.deposit.alipay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.alipay.update.UpdateAlipayAccountDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayData;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TimeUtils;
import com.solvanex.wellbet.util.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

public class DepositAlipayViewImpl extends BaseAdapterFragment implements DepositAlipayView {

    /**
     * Serves as the Log tag, as the purchase event item id and, in the same name, as the tag of
     * this fragment's class.
     */
    public static final String TAG = DepositAlipayViewImpl.class.getSimpleName();

    protected TextView alipayTimer;
    protected DepositAlipayPresenter presenter;
    protected View goBackButton;
    protected View modifyAccountButton;
    protected View progressbarContainer;
    protected View failToRetrieveScreen;
    protected View depositAlipayContainer;
    protected View qrCodeButton;
    protected TextView accountTextView;
    protected TextView accountNameTextView;
    protected View existingAccountRecordContainer;
    protected TextView depositAlipayButton;
    protected EditText amount;
    protected EditText account;
    protected EditText accountName;
    protected View qrCodeContainer;
    protected ImageView qrCodeImage;
    protected Spinner recordSpinner;
    protected CheckBox newAccountCheckBox;
    /**
     * Drives the remaining-time label; it stays null until a deposit is shown, which is why every
     * cancel checks for null first.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_deposit_alipay, container, false);
        // The presenter must exist before initializeViews runs, because every widget there
        // registers it as its listener; with the order reversed, each widget would get a null
        // listener and no events would reach the presenter.
        initializePresenter();
        initializeViews(rootView);

        // A deposit stored on an earlier visit decides the start state: while its session is
        // unexpired, the QR code and the rest of its countdown are restored and the form hidden,
        // with no request made; an expired entry is cleared and records are fetched as on a first
        // visit.
        if (Utils.getAlipayData(getActivity()) != null) {
            DepositAlipayData data = Utils.getAlipayData(getActivity());
            if (!TimeUtils.isAlipaySessionExpired(data.getCreatedTime())) {
                setQrCodeContainerVisible(true);
                setDepositAlipaySuccess(data);
                setDepositAlipayContainerVisible(false);
            } else {
                removeAlipayDataCache();
                presenter.requestAlipayRecords();
            }
        } else {
            presenter.requestAlipayRecords();
        }
        //track content
        if (!Constant.DEBUG_MODE) {
            // Analytics are sent only when not in debug mode; the same check guards both purchase
            // events below.
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Deposit alipay Page").putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops onTick and onFinish from touching views while paused; nothing restarts
        // it on resume, so the timer only returns when onCreateView runs again and finds the
        // stored deposit.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Asks the presenter to cancel its outstanding requests once the fragment leaves its
        // activity.
        presenter.cancelRequests();
    }

    private void initializePresenter() {
        this.presenter = new DepositAlipayPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        alipayTimer = (TextView) rootView.findViewById(R.id.deposit_alipay_timer_text_view);
        goBackButton = rootView.findViewById(R.id.deposit_alipay_back);
        existingAccountRecordContainer = rootView.findViewById(R.id.deposit_alipay_account_container);
        modifyAccountButton = rootView.findViewById(R.id.deposit_alipay_modify_account);
        newAccountCheckBox = (CheckBox) rootView.findViewById(R.id.deposit_alipay_new_account_check_box);
        accountTextView = (TextView) rootView.findViewById(R.id.deposit_alipay_account_transferred_text_view);
        accountNameTextView = (TextView) rootView.findViewById(R.id.deposit_alipay_account_name_transferred_text_view);
        recordSpinner = (Spinner) rootView.findViewById(R.id.deposit_alipay_record_spinner);
        qrCodeContainer = rootView.findViewById(R.id.fragment_deposit_alipay_qr_code_container);
        qrCodeImage = (ImageView) rootView.findViewById(R.id.qr_code_imageview);
        qrCodeButton = rootView.findViewById(R.id.deposit_alipay_open_qr_code_button);
        amount = (EditText) rootView.findViewById(R.id.deposit_alipay_amount_transferred_editText);
        account = (EditText) rootView.findViewById(R.id.deposit_alipay_account_transferred_editText);
        accountName = (EditText) rootView.findViewById(R.id.deposit_alipay_account_name_transferred_editText);
        progressbarContainer = rootView.findViewById(R.id.fragment_deposit_alipay_progress_bar_container);
        failToRetrieveScreen = rootView.findViewById(R.id.fragment_deposit_alipay_failed_to_retrieve_container);
        depositAlipayContainer = rootView.findViewById(R.id.fragment_deposit_alipay_container);
        depositAlipayButton = (TextView) rootView.findViewById(R.id.deposit_alipay_button);

        //set listener
        modifyAccountButton.setOnClickListener(presenter);
        goBackButton.setOnClickListener(presenter);
        newAccountCheckBox.setOnCheckedChangeListener(presenter);
        depositAlipayButton.setOnClickListener(presenter);
        failToRetrieveScreen.setOnClickListener(presenter);
        qrCodeButton.setOnClickListener(presenter);
        recordSpinner.setOnItemSelectedListener(presenter);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden section takes no layout space; every visibility
        // setter below uses the same mapping.
        int value = visible ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(value);
    }

    @Override
    public void setDepositAlipayProgressIndicatorVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        progressbarContainer.setVisibility(value);
    }

    @Override
    public void setDepositAlipayContainerVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        depositAlipayContainer.setVisibility(value);
    }

    @Override
    public String getAmountValue() {
        return amount.getText().toString();
    }

    @Override
    public void setAmountValue(String amount) {
        this.amount.setText(amount);
    }

    @Override
    public String getAccountValue() {
        return account.getText().toString();
    }

    @Override
    public void setAccountValue(String account) {
        this.account.setText(account);
    }

    @Override
    public String getAccountNameValue() {
        return accountName.getText().toString();
    }

    @Override
    public void setAccountNameValue(String accountName) {
        this.accountName.setText(accountName);
    }

    @Override
    public void setDepositAlipaySuccess(DepositAlipayData depositAlipayData) {
        // Remaining time is the deadline TimeUtils gives for the creation time minus now; e.g. a
        // deadline 600000 ms after creation with 200000 ms already elapsed starts a 400000 ms
        // timer, while a deadline already passed gives a non-positive value and the timer finishes
        // at once.
        long milliseconds = TimeUtils.getAlipayTimerTenMinutes(depositAlipayData.getCreatedTime())
                - TimeUtils.getCurrentCalendarTimestamp();

        countDownTimer = new CountDownTimer(milliseconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division splits the remaining time, e.g. 125400 ms gives 125 s, then 2
                // minutes and 5 seconds in the label.
                int seconds = (int) (millisUntilFinished/1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                setAlipayTimerValue("支付剩余时间:" + minutes + " 分 " + seconds + " 秒");
            }

            @Override
            public void onFinish() {
                // When time runs out the QR code is hidden and the form shown again; the stored
                // deposit stays until onCreateView finds it expired.
                setQrCodeContainerVisible(false);
                setDepositAlipayContainerVisible(true);
            }
        }.start();

        // Stored so that a later onCreateView can restore this deposit; when onCreateView itself
        // calls this method, it writes back the same data it just read.
        Utils.setAlipayData(getActivity(), depositAlipayData);

        // Debug log of the whole deposit data as JSON.
        Log.d(TAG, new Gson().toJson(depositAlipayData));

        PicassoUtil.loadImageUrlToImageView(getActivity(), qrCodeImage, depositAlipayData.getQrCodeUrl());

        DecimalFormat decimalFormat = new DecimalFormat();
        // setParseBigDecimal makes parse return a BigDecimal, so the cast below holds and the
        // amount keeps its exact decimal digits.
        decimalFormat.setParseBigDecimal(true);

        //track purchase
        if (!Constant.DEBUG_MODE) {
            // DecimalFormat reads the leading number in the default locale, so "12abc" logs 12;
            // empty or non-numeric input throws ParseException, which is swallowed, and then no
            // purchase event is sent.
            try {
                BigDecimal bigDecimal = (BigDecimal) decimalFormat
                        .parse(getAmountValue());
                Answers.getInstance().logPurchase(new PurchaseEvent().
                                putItemPrice(bigDecimal).
                                putCurrency(Currency.getInstance(Locale.CHINA)).
                                putItemName("Deposit").
                                putItemType("Deposit Alipay").
                                putItemId(TAG).
                                putSuccess(true)
                );
            } catch (ParseException e) {
            }
        }
    }

    @Override
    public void showOpenBrowserPrompt() {
        Bundle bundle = new Bundle();
        // The presenter travels in the bundle as a Serializable so the dialog can call it back,
        // which means DepositAlipayPresenter must be Serializable for this to compile.
        bundle.putSerializable("open_browser_listener", presenter);

        OpenBrowserDialogViewImpl dialog = new OpenBrowserDialogViewImpl();
        dialog.setArguments(bundle);
        // Shown through the child fragment manager, whereas the update and failure dialogs use
        // getFragmentManager.
        dialog.show(getChildFragmentManager(), OpenBrowserDialogViewImpl.TAG);
    }

    @Override
    public void setAmountErrorEnable(boolean error) {
        // A null error clears the field's error indicator, so passing false removes a message
        // shown earlier; all three fields use the same empty-input text.
        String errorMessage = error  ? getString(R.string.input_empty) : null;
        amount.setError(errorMessage);
    }

    @Override
    public void setAccountErrorEnable(boolean error) {
        String errorMessage = error  ? getString(R.string.input_empty) : null;
        account.setError(errorMessage);
    }

    @Override
    public void setAccountNameErrorEnable(boolean error) {
        String errorMessage = error  ? getString(R.string.input_empty) : null;
        accountName.setError(errorMessage);
    }

    @Override
    public void setQrCodeContainerVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        qrCodeContainer.setVisibility(value);
    }

    @Override
    public void displayDefaultBrowserWithUrlValue(String urlValue) {
        // A null URL is ignored; otherwise an implicit VIEW intent lets the system pick an app for
        // the URL.
        if (urlValue != null) {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(urlValue));
            startActivity(browse);
        }
    }

    @Override
    public String getAccountTextViewValue() {
        return accountTextView.getText().toString();
    }

    @Override
    public void setAccountTextViewValue(String accountText) {
        accountTextView.setText(accountText);
    }

    @Override
    public String getAccountNameTextViewValue() {
        return accountNameTextView.getText().toString();
    }

    @Override
    public void setAccountNameTextViewValue(String accountNameText) {
        accountNameTextView.setText(accountNameText);
    }

    @Override
    public void setExistingAccountRecordContainer(boolean enable) {
        int value = enable ? View.VISIBLE : View.GONE;
        existingAccountRecordContainer.setVisibility(value);
    }

    @Override
    public void setDepositRecord(AlipayRecordsData[] records) {
        // Each call builds a fresh adapter, so the spinner's items are replaced, not appended.
        DepositAlipayItemAdapter adapter = new DepositAlipayItemAdapter(getActivity(), records);
        recordSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDepositRecordEnable(boolean enable) {
        recordSpinner.setEnabled(enable);
    }

    @Override
    public void setAccountVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        account.setVisibility(value);
    }

    @Override
    public void setAccountNameVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        accountName.setVisibility(value);
    }

    @Override
    public void setModifyAccountButtonVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        modifyAccountButton.setVisibility(value);
    }

    @Override
    public void setDepositRecordSpinnerVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        recordSpinner.setVisibility(value);
    }

    @Override
    public void setDepositNewAccountCheckBoxVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        newAccountCheckBox.setVisibility(value);

    }

    @Override
    public boolean getNewAccountCheckBoxValue() {
        // A hidden check box reports true, so callers treat a hidden box as if the new-account
        // option were chosen; only a visible box reports its real checked state.
        boolean checkedValue = true;
        if (newAccountCheckBox.getVisibility() == View.VISIBLE) {
            checkedValue = newAccountCheckBox.isChecked();
        }
        return checkedValue;
    }

    @Override
    public void setDepositNewAccountCheckBoxValue(boolean enable) {
        newAccountCheckBox.setChecked(enable);
    }

    public void setAlipayTimerValue(String alipayTimerValue) {
        alipayTimer.setText(alipayTimerValue);
    }

    @Override
    public void removeAlipayDataCache() {
        // Clearing both the stored deposit and the timer means the next onCreateView shows the
        // form and requests records instead of restoring the QR code.
        Utils.setAlipayData(getActivity(), null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void navigateUpdateAlipayAccountDialog(AlipayRecordsData data) {
        Bundle bundle = new Bundle();
        // The selected record goes under ALIPAY_DATA and the presenter under LISTENER, both as
        // Serializable arguments.
        bundle.putSerializable(UpdateAlipayAccountDialogViewImpl.ALIPAY_DATA, data);
        bundle.putSerializable(UpdateAlipayAccountDialogViewImpl.LISTENER, presenter);

        UpdateAlipayAccountDialogViewImpl updateAlipayAccountDialog = new UpdateAlipayAccountDialogViewImpl();
        updateAlipayAccountDialog.setArguments(bundle);
        // Shown through getFragmentManager, the same manager the failure dialog below uses.
        updateAlipayAccountDialog.show(getFragmentManager(), UpdateAlipayAccountDialogViewImpl.TAG);
    }

    @Override
    public DepositAlipayData getAlipayData() {
        // Read from Utils on each call rather than kept in a field, so it reflects the last
        // setAlipayData, including a cleared null.
        return Utils.getAlipayData(getActivity());
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Failure counterpart of the success tracking: the same parse and event, with
        // putSuccess(false), followed by the failure dialog.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setParseBigDecimal(true);
        //track purchase event
        if (!Constant.DEBUG_MODE) {
            try {
                BigDecimal bigDecimal = (BigDecimal) decimalFormat
                        .parse(getAmountValue());
                Answers.getInstance().logPurchase(new PurchaseEvent().
                                putItemPrice(bigDecimal).
                                putCurrency(Currency.getInstance(Locale.CHINA)).
                                putItemName("Deposit").
                                putItemType("Deposit Alipay").
                                putItemId(TAG).
                                putSuccess(false)
                );
            } catch (ParseException e) {
            }
        }

        Bundle bundle = new Bundle();
        // The error code reaches the dialog under the key "error_code_tag".
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl failDialogView = new FailDialogViewImpl();
        failDialogView.setArguments(bundle);
        failDialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
