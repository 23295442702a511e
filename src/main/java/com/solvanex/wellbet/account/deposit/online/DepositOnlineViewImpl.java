/*
 * Hosts the online deposit form and carries out the presenter's requests on real widgets. The
 * fragment creates its presenter, registers it as click and text listener, and on each deposit
 * outcome logs analytics (outside debug mode) before either opening the returned URL or showing a
 * failure dialog. Pending requests are cancelled when the fragment detaches.
 */
package com.solvanex.wellbet.account.deposit.online;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

public class DepositOnlineViewImpl extends BaseAdapterFragment implements DepositOnlineView {

    public final static String TAG = DepositOnlineViewImpl.class.getSimpleName();
    protected TextView depositOnlineButton;
    protected EditText amount;
    protected View progressbarContainer;
    protected View failToRetrieveScreen;
    protected View depositOnlineContainer;
    protected DepositOnlinePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_deposit_online, container, false);
        // The presenter must exist before the views are set up, since initializeViews registers it
        // as their listener; reversing the order would register null.
        initializePresenter();
        initializeViews(rootView);
        // Analytics events are logged only when not in debug mode, here and in both deposit
        // outcome handlers.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName
                    ("Deposit Online Page").putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops deposit requests still pending under DepositOnlineRequest's tag once the fragment
        // leaves its activity.
        presenter.cancelRequests();
    }

    private void initializePresenter() {
        presenter = new DepositOnlinePresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        amount = (EditText) rootView.findViewById(R.id.deposit_online_amount_transferred_editText);
        progressbarContainer =
                rootView.findViewById(R.id.fragment_deposit_online_progress_bar_container);
        failToRetrieveScreen =
                rootView.findViewById(R.id.fragment_deposit_online_failed_to_retrieve_container);
        depositOnlineContainer =
                rootView.findViewById(R.id.fragment_deposit_online_container);
        depositOnlineButton = (TextView) rootView.findViewById(R.id.deposit_online_button);
        depositOnlineButton.setOnClickListener(presenter);
        failToRetrieveScreen.setOnClickListener(presenter);
        amount.addTextChangedListener(presenter);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden area takes no layout space; the two setters
        // below follow the same rule.
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(visibility);
    }

    @Override
    public void setDepositOnlineProgressIndicatorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbarContainer.setVisibility(visibility);
    }

    @Override
    public void setDepositOnlineContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        depositOnlineContainer.setVisibility(visibility);
    }

    @Override
    public String getAmountValue() {
        return amount.getText().toString();
    }

    @Override
    public void setAmountValue(String amountValue) {
        amount.setText(amountValue);
    }

    @Override
    public void setDepositOnlineSuccess(DepositOnlineResponseData depositOnlineResponseData) {
        DecimalFormat decimalFormat=new DecimalFormat();
        // With BigDecimal parsing the amount keeps its exact decimal digits, e.g. "100.50" becomes
        // 100.50 rather than a double; separators follow the default locale.
        decimalFormat.setParseBigDecimal(true);
        if (!Constant.DEBUG_MODE) {
            try {
                // Text that does not start with a number, such as an empty field, throws
                // ParseException and only the analytics event is skipped; the browser still opens.
                BigDecimal bigDecimal = (BigDecimal) decimalFormat.parse(getAmountValue());
                // The purchase is reported in the currency of Locale.CHINA whatever the device
                // locale.
                Answers.getInstance().logPurchase(new PurchaseEvent()
                        .putItemPrice(bigDecimal)
                        .putCurrency(Currency.getInstance(Locale.CHINA))
                        .putItemName("Deposit")
                        .putItemType("Deposit Online")
                        .putItemId(TAG)
                        .putSuccess(true));
            } catch (ParseException ex) {

            }
        }
        // Opens the URL returned by the server in whichever app handles ACTION_VIEW, normally a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(depositOnlineResponseData.getData()));
        startActivity(intent);
    }

    @Override
    public void showOpenBrowserPrompt() {
        Bundle bundle = new Bundle();
        // The presenter itself is passed to the dialog as its listener through the arguments
        // bundle under "open_browser_listener".
        bundle.putSerializable("open_browser_listener", presenter);
        OpenBrowserDialogViewImpl openBrowserDialogView = new OpenBrowserDialogViewImpl();
        openBrowserDialogView.setArguments(bundle);
        // Shown through the child fragment manager, tying it to this fragment; the failure dialog
        // below uses getFragmentManager instead.
        openBrowserDialogView.show(getChildFragmentManager(), OpenBrowserDialogViewImpl.TAG);
    }

    @Override
    public void setAmountErrorEnable(boolean isEmpty) {
        // A null error clears the field's error mark; true shows the input_empty text.
        amount.setError(isEmpty ? getString(R.string.input_empty) : null);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        DecimalFormat decimalFormat=new DecimalFormat();
        decimalFormat.setParseBigDecimal(true);
        // Mirrors setDepositOnlineSuccess but logs the purchase with success set to false.
        if (!Constant.DEBUG_MODE) {
            try {
                BigDecimal bigDecimal = (BigDecimal) decimalFormat.parse(getAmountValue());
                Answers.getInstance().logPurchase(new PurchaseEvent()
                        .putItemPrice(bigDecimal)
                        .putCurrency(Currency.getInstance(Locale.CHINA))
                        .putItemName("Deposit")
                        .putItemType("Deposit Online")
                        .putItemId(TAG)
                        .putSuccess(false));
            } catch (ParseException ex) {

            }
        }

        Bundle bundle = new Bundle();
        // The failure dialog receives the server's error code under "error_code_tag".
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl failDialogViewImpl = new FailDialogViewImpl();
        failDialogViewImpl.setArguments(bundle);
        failDialogViewImpl.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
