/*
 * Gathers every UI and network listener the transaction-logs screen needs into one presenter type.
 * A single object can then be handed to the refresh layout, the click targets, the adapter, the
 * filter dialog and the transaction request, and it also offers a date-range fetch.
 */
package com.solvanex.wellbet.account.logs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvanex.wellbet.account.logs.adapter.TransactionLogsAdapter;
import com.solvanex.wellbet.account.logs.filter.FilterTransactionDialogViewImpl;
import com.solvanex.wellbet.account.logs.request.OnTransactionRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface LogsPresenter extends SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        TransactionLogsAdapter.OnTransactionLogsAdapterItemClickListener,
        FilterTransactionDialogViewImpl.FilterTransactionDialogListener,
        OnTransactionRequestListener,
        RequestPresenter {
    void retrieveTransaction(String fromDate, String toDate);
}
