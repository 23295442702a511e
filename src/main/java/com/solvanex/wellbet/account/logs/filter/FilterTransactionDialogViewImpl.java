/*
 * Implements a cancelable dialog listing transaction filters. Tapping a row calls the matching
 * method on a listener and then closes the dialog. onCreateView reads the listener from the
 * fragment arguments under LISTENER, so the caller must store a Serializable
 * FilterTransactionDialogListener there before showing the dialog. The dialog also dismisses
 * itself whenever it pauses, so it never survives a trip to the background.
 */
package com.solvanex.wellbet.account.logs.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;

import java.io.Serializable;

public class FilterTransactionDialogViewImpl extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = FilterTransactionDialogViewImpl.class.getSimpleName();
    /**
     * Bundle key under which the caller must put the listener before the dialog is shown.
     */
    public static final String LISTENER = TAG + "listener";
    private ListView listView;
    private FilterTransactionDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_transaction_filter, container, false);
        initializeView(rootView);

        // getArguments must be non-null and hold a FilterTransactionDialogListener under this key,
        // otherwise this throws while the view is being created.
        listener = (FilterTransactionDialogListener) getArguments().getSerializable(LISTENER);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss still dismisses when onPause comes after the host has saved its
        // state, where a plain dismiss could throw.
        dismissAllowingStateLoss();
    }

    private void initializeView(View mainView) {
        listView = mainView.findViewById(R.id.transaction_filter_list_view);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow the order of rows in the list: 0 all, 1 deposit, 2 withdraw, 3
        // transfer, 4 rebate, 5 adjust. Any other position calls nothing but still dismisses the
        // dialog.
        switch (position) {
            case 0:
                listener.transactionFilterByAll();
                break;

            case 1:
                listener.transactionFilterByDeposit();
                break;

            case 2:
                listener.transactionFilterByWithdraw();
                break;


            case 3:
                listener.transactionFilterByTransfer();
                break;


            case 4:
                listener.transactionFilterByRebate();
                break;


            case 5:
                listener.transactionFilterByAdjust();
                break;



        }

        dismiss();
    }

    /**
     * Extends Serializable so the listener can travel in the arguments Bundle through
     * getSerializable.
     */
    public interface FilterTransactionDialogListener extends Serializable {

        void transactionFilterByAll();

        void transactionFilterByDeposit();

        void transactionFilterByWithdraw();

        void transactionFilterByTransfer();

        void transactionFilterByRebate();

        void transactionFilterByAdjust();

    }
}
