/*
 * Operations the presenter uses to drive the transaction-logs screen. They replace the list;
 * toggle the spinner, container, failure screen, empty placeholders and list; stop refresh; copy
 * to the clipboard; open the filter dialog; label the filter menu; and read both picked dates as
 * text.
 */
package com.solvanex.wellbet.account.logs;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.logs.TransactionsData;

public interface LogsView extends DynamicErrorView {
    void setTransactionList(TransactionsData[]  transactionLogData);
    void setTransactionProgressIndicatorVisible(boolean isVisible);
    void setFailToRetrieveScreenVisible(boolean toRetrieveScreenVisible);
    void setContainerVisible(boolean containerVisible);
    void setEmptyTransactionLogsContainerVisible(boolean emptyContainerVisible);
    void setEmptyFilterContainerVisible(boolean emptyFilterContainerVisible);
    void setTransactionLogListVisible(boolean transactionLogListVisible);
    void setSwipeRefreshVisible(boolean swipeRefreshVisible);
    void setClipBoardString(String value);
    void navigateFilterDialog();
    void setTransactionMenuValue(String value);
    String getFromDatePickerValue();
    String getToDatePickerValue();
}
