/*
 * Shows a cancellable dialog where the user searches a list of banks and picks one to add for
 * withdrawal. The caller supplies two fragment arguments: a serializable callback under LISTENER
 * and the bank array under BANKS. Both are read when the view is created. Every query change or
 * submit is passed to the adapter's filter. A tapped row is forwarded to the caller's callback
 * before the dialog closes, and the dialog also closes itself whenever it is paused.
 */
package com.solvanex.wellbet.account.withdraw.bank.add.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;

import java.io.Serializable;

public class WithdrawableBanksDialogViewImpl extends BaseDialogFragment implements SearchView.OnQueryTextListener,
        OnWithdrawableBankAdapterListener {
    public static final String TAG = WithdrawableBanksDialogViewImpl.class.getSimpleName();
    /**
     * Argument keys are prefixed with the class name so they do not collide with other entries in
     * the same Bundle.
     */
    public static final String LISTENER = TAG + "listener";
    public static final String BANKS = TAG + "banks";

    protected OnWithdrawableBankDialogListener listener;
    protected WithdrawableBanksAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);

        View rootView = inflater.inflate(R.layout.dialog_withdrawable_banks_search, container, false);
        listener = (OnWithdrawableBankDialogListener) getArguments().getSerializable(LISTENER);
        initializeView(rootView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    private RecyclerView recycler;
    private void initializeView(View rootView){
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = rootView.findViewById(R.id.dialog_withdrawable_banks_searchview);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_bank));
        searchView.setFocusable(true);
        // Expanding the view and requesting focus puts the cursor in the search box as soon as the
        // dialog opens.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        // initialize the recycler view
        recycler = rootView.findViewById(R.id.dialog_withdrawable_banks_recycleview);
        // set the layout mode
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // set animation
        recycler.setItemAnimator(new DefaultItemAnimator());
        // set the list
        adapter = new WithdrawableBanksAdapter(getActivity(), (WithdrawAvailableAddBank[]) getArguments().getSerializable(BANKS), this);
        // set the adapter
        recycler.setAdapter(adapter);
        // update the list
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        if(adapter != null){
            adapter.getFilter().filter(s);
        }
        // Returning false lets SearchView also carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if(adapter != null){
            adapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public void onWithdrawableBankItemClick(WithdrawAvailableAddBank selectedItem) {
        listener.onWithdrawableBankClick(selectedItem);
        dismissAllowingStateLoss();
    }

    /**
     * Extends Serializable so an implementation can travel in the arguments Bundle under LISTENER.
     */
    public interface OnWithdrawableBankDialogListener extends Serializable {
        void onWithdrawableBankClick(WithdrawAvailableAddBank selectedItem);
    }
}
