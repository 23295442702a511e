/*
 * A fragment that shows a date-ranged transaction log and forwards user actions to a
 * LogsPresenterImpl it creates. onCreateView builds the presenter first, wires the views to it,
 * and seeds the pickers with today and one month earlier. onResume fetches that range, and onPause
 * and onDetach cancel pending fetches. The dates exist only as picker text: a picker click parses
 * that text, the dialog writes back through the shared calendar field, and each change refetches
 * at once. The presenter drives the screen through the LogsView methods, which map each boolean to
 * VISIBLE or GONE.
 */
package com.solvanex.wellbet.account.logs;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.logs.adapter.TransactionLogsAdapter;
import com.solvanex.wellbet.account.logs.filter.FilterTransactionDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.logs.TransactionsData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LogsViewImpl extends BaseAdapterFragment implements View.OnClickListener, LogsView {

    public static final String TAG = LogsViewImpl.class.getSimpleName();
    /**
     * The same pattern writes and parses the picker text, so both directions must stay in step.
     * The presenter sends this text unchanged as the request dates.
     */
    private final String DATE_FORMAT = "yyyy/MM/dd";
    protected LogsPresenter presenter;
    protected View filterButton;
    protected TextView fromDatePicker;
    protected TextView toDatePicker;
    protected RecyclerView transactionLogsRecycleView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TransactionLogsAdapter transactionLogsAdapter;

    protected View progressbar;
    protected View container;
    protected View failToRetrieveView;
    protected View emptyTransactionContainer;
    protected View emptyFilterContainer;

    protected TextView emptyFilterTextValue;

    /**
     * Shared by both date dialogs. Each dialog sets year, month and day here and then formats the
     * result, so the field holds whichever date was set last.
     */
    protected Calendar calendar;
    protected SimpleDateFormat simpleDateFormat;

    MenuItem transactionMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_transaction_logs, container, false);
        // The presenter must exist before initializeViews, which registers it as the listener on
        // several views.
        initializePresenter();
        initializeViews(rootView);

        // The to date is today. Subtracting one month gives the from date, and Calendar clamps the
        // day, so the 31st of a month whose previous month has 30 days becomes the 30th.
        Calendar now = Calendar.getInstance();

        String datePickedTo = simpleDateFormat.format(now.getTime());
        toDatePicker.setText(datePickedTo);
        now.add(Calendar.MONTH, -1);
        String datePickedFrom = simpleDateFormat.format(now.getTime());
        fromDatePicker.setText(datePickedFrom);

        setHasOptionsMenu(true);
        // Logs the analytics page view only outside debug mode.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Transaction Logs Page")
                    .putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that returning to the fragment refreshes the list with
        // the dates currently shown.
        presenter.retrieveTransaction(fromDatePicker.getText().toString(), toDatePicker.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending fetch, so a response that arrives after the fragment leaves the
        // foreground is not delivered.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the options menu, including any the host added.
        menu.clear();
    }

    private void initializePresenter() {
        this.presenter = new LogsPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        calendar = Calendar.getInstance();
        // A fixed locale keeps the formatted and parsed text independent of the device locale.
        simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.SIMPLIFIED_CHINESE);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.transaction_logs_swipe_refresh_layout);
        filterButton = rootView.findViewById(R.id.filter_button);
        fromDatePicker = (TextView) rootView.findViewById(R.id.transaction_logs_from_date_picker);
        toDatePicker = (TextView) rootView.findViewById(R.id.transaction_logs_to_date_picker);

        fromDatePicker.setOnClickListener(this);
        toDatePicker.setOnClickListener(this);

        transactionLogsRecycleView = (RecyclerView) rootView.findViewById(R.id.transaction_logs_recyecle_view);

        transactionLogsRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionLogsRecycleView.setItemAnimator(new DefaultItemAnimator());

        container = rootView.findViewById(R.id.transaction_logs_container);
        progressbar = rootView.findViewById(R.id.transaction_logs_progress_bar_container);
        failToRetrieveView = rootView.findViewById(R.id.transaction_logs_failed_to_retrieve_container);
        emptyFilterContainer = rootView.findViewById(R.id.transaction_logs_empty_filter);
        emptyFilterTextValue = (TextView) rootView.findViewById(R.id.transaction_logs_empty_filter_value);
        emptyTransactionContainer = rootView.findViewById(R.id.transaction_logs_empty_container);

        // The retry targets, the refresh gesture and the filter button go to the presenter; only
        // the two date fields are handled by this fragment's onClick.
        emptyTransactionContainer.setOnClickListener(presenter);
        failToRetrieveView.setOnClickListener(presenter);

        swipeRefreshLayout.setOnRefreshListener(presenter);
        filterButton.setOnClickListener(presenter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transaction_logs_from_date_picker:
                Calendar calendarFromDatePicker = Calendar.getInstance();
                // If the text fails to parse, the calendar keeps the current time and the dialog
                // opens on today.
                try {
                    calendarFromDatePicker.setTime
                            (simpleDateFormat.parse(fromDatePicker.getText().toString()));
                } catch (ParseException ignore) {

                }
                // DatePickerDialog months are zero-based like Calendar.MONTH, so the values pass
                // straight through.
                new DatePickerDialog(getActivity(), fromDatePickerListener,
                        calendarFromDatePicker.get(Calendar.YEAR),
                        calendarFromDatePicker.get(Calendar.MONTH),
                        calendarFromDatePicker.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.transaction_logs_to_date_picker:
                Calendar calendarToDatePicker = Calendar.getInstance();
                try {
                    calendarToDatePicker.setTime
                            (simpleDateFormat.parse(toDatePicker.getText().toString()));
                } catch (ParseException ignore) {

                }
                // Mirrors the from-date case, using the to field's text and its own listener.
                new DatePickerDialog(getActivity(), toDatePickerListener,
                        calendarToDatePicker.get(Calendar.YEAR),
                        calendarToDatePicker.get(Calendar.MONTH),
                        calendarToDatePicker.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    protected DatePickerDialog.OnDateSetListener fromDatePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Writes the shared calendar first, then formats it into the from field and refetches.
            setCalendarDate(year, monthOfYear, dayOfMonth);
            updateFromDateText();
        }

    };

    protected DatePickerDialog.OnDateSetListener toDatePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            setCalendarDate(year, monthOfYear, dayOfMonth);
            updateToDateText();
        }

    };

    private void updateFromDateText() {
        // Every date change starts a new fetch with the current text of both fields.
        String datePicked = simpleDateFormat.format(calendar.getTime());
        fromDatePicker.setText(datePicked);
        presenter.retrieveTransaction(fromDatePicker.getText().toString(), toDatePicker.getText().toString());
    }

    private void updateToDateText() {
        String datePicked = simpleDateFormat.format(calendar.getTime());
        toDatePicker.setText(datePicked);
        presenter.retrieveTransaction(fromDatePicker.getText().toString(), toDatePicker.getText().toString());
    }

    /**
     * Only these three fields are set. The time of day left over from creation is dropped by the
     * yyyy/MM/dd format.
     */
    private void setCalendarDate(int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void setTransactionList(TransactionsData[]  transactionLogData) {
        // Each call creates a new adapter, with the presenter as its item-click listener, and
        // replaces the previous one.
        transactionLogsAdapter = new TransactionLogsAdapter(getActivity(), transactionLogData, presenter);
        transactionLogsRecycleView.setAdapter(transactionLogsAdapter);
        transactionLogsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTransactionProgressIndicatorVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE: View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean toRetrieveScreenVisible) {
        int visibility = toRetrieveScreenVisible ? View.VISIBLE: View.GONE;
        failToRetrieveView.setVisibility(visibility);
    }

    @Override
    public void setContainerVisible(boolean containerVisible) {
        int visibility = containerVisible ? View.VISIBLE: View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setEmptyTransactionLogsContainerVisible(boolean emptyContainerVisible) {
        int visibility = emptyContainerVisible ? View.VISIBLE: View.GONE;
        emptyTransactionContainer.setVisibility(visibility);
    }

    @Override
    public void setEmptyFilterContainerVisible(boolean emptyFilterContainerVisible) {
        int visibility = emptyFilterContainerVisible ? View.VISIBLE: View.GONE;
        emptyFilterContainer.setVisibility(visibility);
    }

    @Override
    public String getFromDatePickerValue() {
        return fromDatePicker.getText().toString();
    }

    @Override
    public String getToDatePickerValue() {
        return toDatePicker.getText().toString();
    }

    @Override
    public void setTransactionLogListVisible(boolean transactionLogListVisible) {
        int visibility = transactionLogListVisible ? View.VISIBLE: View.GONE;
        transactionLogsRecycleView.setVisibility(visibility);
        // Also hides the swipe layout, so pull-to-refresh is unavailable while the list is hidden
        // and only the placeholders can retry.
        swipeRefreshLayout.setVisibility(visibility);
    }

    @Override
    public void setSwipeRefreshVisible(boolean swipeRefreshVisible) {
        // Only starts or stops the refresh spinner; the layout's visibility is set by
        // setTransactionLogListVisible.
        swipeRefreshLayout.setRefreshing(swipeRefreshVisible);
    }

    @Override
    public void setClipBoardString(String value) {
        // Copies the transaction id as plain text and shows a toast with the copied value.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("transactionId", value);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getActivity(), getResources().getString(R.string.copied_to_clipboard) + " " + value, Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public void navigateFilterDialog() {
        // The dialog opens only after some list has been shown, because the adapter is created
        // only in setTransactionList. The presenter goes into the arguments under LISTENER so the
        // dialog can call its filter callbacks.
        if(transactionLogsAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(FilterTransactionDialogViewImpl.LISTENER, presenter);
            FilterTransactionDialogViewImpl dialog = new FilterTransactionDialogViewImpl();
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), FilterTransactionDialogViewImpl.TAG);
        }
    }

    @Override
    public void setTransactionMenuValue(String value) {
        // While transactionMenu is null nothing happens, and that includes the empty-filter label.
        if(transactionMenu != null) {
            // Codes "0" to "5" become localized labels; any other value is shown as given.
            switch (value) {
                case "0":
                    value = getString(R.string.all);
                    break;
                case "1":
                    value = getString(R.string.deposit);
                    break;
                case "2":
                    value = getString(R.string.withdraw);
                    break;
                case "3":
                    value = getString(R.string.transfer);
                    break;
                case "4":
                    value = getString(R.string.rebate);
                    break;
                case "5":
                    value = getString(R.string.adjust);
                    break;
            }
            transactionMenu.setTitle(value);
            setEmptyFilterValue(value);
        }
    }

    public void setEmptyFilterValue(String value) {
        emptyFilterTextValue.setText(value);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // The error code reaches the fail dialog under the "error_code_tag" argument key.
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);

        // When the code is not authorized, the other screens are removed after the dialog is
        // shown.
        if (!CredentialUtil.isUserAuthorized(errorCode)) {
            getScreenNavigator().removeAllOtherScreens();
        }
    }

}
