/*
 * Drives the transaction-logs screen. It fetches transactions for a date range, switches the view
 * between its loading, list, empty and failure states from the request callbacks, and filters the
 * last fetched list locally by type. retrieveTransaction is the only path to the network; onClick,
 * onRefresh and the view's lifecycle all call it. The success callback stores the result in
 * currentTransactionsData, and every filter method reads that array, so filtering depends on an
 * earlier successful fetch and never triggers a refetch.
 */
package com.solvanex.wellbet.account.logs;

import android.util.Log;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.logs.request.TransactionRequest;
import com.solvanex.wellbet.model.account.logs.TransactionsData;
import com.solvanex.wellbet.model.account.logs.TransactionsRequestData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

import java.util.ArrayList;
import java.util.Arrays;

public class LogsPresenterImpl implements LogsPresenter{

    private LogsView logsView;
    /**
     * Holds the last successful result. It stays null until the first success arrives, and a
     * failed fetch leaves the previous array in place.
     */
    private TransactionsData[] currentTransactionsData;

    public LogsPresenterImpl(LogsView logsView) {
        this.logsView = logsView;
    }

    @Override
    public void retrieveTransaction(String from, String to) {
        // Hides the content and shows the spinner before the request is sent; each callback below
        // reverses these.
        logsView.setContainerVisible(false);
        logsView.setTransactionProgressIndicatorVisible(true);
        // Any exception from building or queueing the request is swallowed. No listener callback
        // then runs, so the view stays in the loading state set above.
        try {
            TransactionRequest transactionRequest = new TransactionRequest(this);
            TransactionsRequestData transactionRequestData = new TransactionsRequestData();
            transactionRequestData.setStartDate(from);
            transactionRequestData.setEndDate(to);
            transactionRequest.setTransactionParams(transactionRequestData);
            transactionRequest.execute();
        } catch(Exception ignored) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_button:
                logsView.navigateFilterDialog();
                break;
            // Both the empty placeholder and the failure placeholder act as retry buttons,
            // refetching the dates currently shown in the pickers.
            case R.id.transaction_logs_empty_container:
            case R.id.transaction_logs_failed_to_retrieve_container:
                retrieveTransaction(logsView.getFromDatePickerValue(), logsView.getToDatePickerValue());
                break;
        }
    }

    @Override
    public void onRefresh() {
        retrieveTransaction(logsView.getFromDatePickerValue(), logsView.getToDatePickerValue());
    }

    @Override
    public void onTransactionRequestSuccess(TransactionsData[] transactionsDatas) {

        // An empty array shows the empty-transactions placeholder instead of the list, and in that
        // case the adapter is left unchanged.
        boolean isTransactionEmpty = transactionsDatas.length == 0;
        logsView.setEmptyTransactionLogsContainerVisible(isTransactionEmpty);
        currentTransactionsData = transactionsDatas;
        if(!isTransactionEmpty) {
            logsView.setTransactionList(transactionsDatas);
        }
        logsView.setTransactionLogListVisible(!isTransactionEmpty);

        // Every successful response shows the container, hides the failure screen and stops the
        // pull-to-refresh spinner.
        logsView.setContainerVisible(true);
        logsView.setFailToRetrieveScreenVisible(false);
        logsView.setTransactionProgressIndicatorVisible(false);
        logsView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onTransactionRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        // The view shows a dialog for the code and, when the code is not authorized, removes the
        // other screens.
        logsView.setErrorDialogPrompt(errorCode);
        logsView.setContainerVisible(false);
        logsView.setTransactionProgressIndicatorVisible(false);
        logsView.setFailToRetrieveScreenVisible(true);
        logsView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onTransactionRequestConnectionLost() {
        // Produces the same screen state as a failed request, but without an error dialog.
        logsView.setContainerVisible(false);
        logsView.setTransactionProgressIndicatorVisible(false);
        logsView.setFailToRetrieveScreenVisible(true);
        logsView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onTransactionLogsAdapterItemClick(String transactionId) {
        logsView.setClipBoardString(transactionId);
    }

    @Override
    public void transactionFilterByAll() {

        // Restores the full stored list without checking whether it is empty. Menu value "0" maps
        // to the "all" label in the view.
        logsView.setTransactionList(currentTransactionsData);
        logsView.setTransactionMenuValue("0");

        logsView.setTransactionLogListVisible(true);
        logsView.setEmptyFilterContainerVisible(false);
    }

    @Override
    public void transactionFilterByDeposit() {
        // When the stored list is empty, each type filter does nothing at all, so the menu label
        // keeps its previous value.
        boolean isTransactionEmpty = currentTransactionsData.length == 0;
        if(!isTransactionEmpty) {
            filterByType("1", false);
            logsView.setTransactionMenuValue("1");
        }
    }

    @Override
    public void transactionFilterByWithdraw() {
        boolean isTransactionEmpty = currentTransactionsData.length == 0;
        if(!isTransactionEmpty) {
            filterByType("2", false);
            logsView.setTransactionMenuValue("2");
        }
    }

    @Override
    public void transactionFilterByTransfer() {
        boolean isTransactionEmpty = currentTransactionsData.length == 0;
        if(!isTransactionEmpty) {
            filterByType("3", false);
            logsView.setTransactionMenuValue("3");
        }
    }

    @Override
    public void transactionFilterByRebate() {
        boolean isTransactionEmpty = currentTransactionsData.length == 0;
        if(!isTransactionEmpty) {
            filterByType("4", false);
            logsView.setTransactionMenuValue("4");
        }
    }

    @Override
    public void transactionFilterByAdjust() {
        boolean isTransactionEmpty = currentTransactionsData.length == 0;
        if(!isTransactionEmpty) {
            // Adjust has no single type code. Passing true for filterOthers keeps every type
            // outside "1" to "4", and "5" serves only as the label key.
            filterByType(null, true);
            logsView.setTransactionMenuValue("5");
        }
    }

    // filterOthers keeps every transaction whose type is none of "1" to "4"; otherwise only the given type
    private void filterByType(String type, boolean filterOthers) {

        // Builds a new list from a copy, so currentTransactionsData is never changed and every
        // filter starts from the full fetch. For example, types ["1","5","2","9"] with
        // filterOthers set give ["5","9"], and with type "2" they give ["2"].
        ArrayList<TransactionsData> filteredTransactionData = new ArrayList<>();
        ArrayList<TransactionsData> transactionsData = new ArrayList<>(Arrays.asList(currentTransactionsData));

       for(int i = 0; i < transactionsData.size(); i++) {
           TransactionsData transactionData = transactionsData.get(i);
           if(filterOthers) {
               if(!transactionData.getType().equals("1") &&
                       !transactionData.getType().equals("2") &&
                       !transactionData.getType().equals("3") &&
                       !transactionData.getType().equals("4")){
                   filteredTransactionData.add(transactionData);
               }
           } else {
               if(transactionData.getType().equals(type)){
                   filteredTransactionData.add(transactionData);
               }
           }
       }
        Log.d("LogsPresenter", filteredTransactionData.size() + "");
        // A non-empty result replaces the adapter's data. An empty one hides the list and shows
        // the empty-filter placeholder, whose text the caller's setTransactionMenuValue fills in
        // afterwards.
        if(filteredTransactionData.size() != 0) {
            logsView.setTransactionList(filteredTransactionData.toArray(new TransactionsData[filteredTransactionData.size()]));
            logsView.setTransactionLogListVisible(true);
            logsView.setEmptyFilterContainerVisible(false);
        } else {
            logsView.setTransactionLogListVisible(false);
            logsView.setEmptyFilterContainerVisible(true);
        }
    }

    @Override
    public void cancelRequests() {
        // Cancels by the request tag, so the response of any in-flight transaction fetch is not
        // delivered to this presenter.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(TransactionRequest.TAG);
    }
}
