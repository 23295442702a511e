/*
 * Fragment that shows the bank-management screen and forwards user input to its presenter.
 * onCreateView creates the presenter before initializeViews because the retry and empty containers
 * take the presenter as their click listener. The list loads from onBackStackChanged when this
 * screen is on top and visible, and onDetach cancels pending requests. Each boolean setter maps
 * true to VISIBLE and false to GONE, and dialogs get their codes through argument bundles.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.withdraw.bank.add.BankManagementAddViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.dialog.BankManagementOptionViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class BankManagementViewImpl extends BaseFragment implements BankManagementView {

    /**
     * Used both for logging and for checking whether this screen is on top of the navigator's
     * stack.
     */
    public final static String TAG = BankManagementViewImpl.class.getSimpleName();
    /**
     * Its type must be Serializable, since it is put into the option dialog's argument bundle with
     * putSerializable.
     */
    protected BankManagementPresenter presenter;
    protected View emptyContainer, failToRetrieveContainer, progressbar;
    protected RecyclerView bankRecycleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_management, container, false);
        // Must run before initializeViews, otherwise the containers would be given a null click
        // listener.
        initializePresenter();
        initializeViews(rootView);
        // Without this call onCreateOptionsMenu is never invoked and the add-bank item would not
        // appear.
        setHasOptionsMenu(true);

        // Analytics are sent only in non-debug builds.
        if(!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Bank Management Page")
                    .putContentType("View"));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items that other screens added before inflating, so only this screen's menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.menu_bank_management, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bank_management_add_bank_menu:
                // The add-bank limit is read from the adapter. For example, 3 items show an error
                // dialog and 2 open the add screen; with no adapter yet the user may add a bank.
                if(bankRecycleView.getAdapter() != null && bankRecycleView.getAdapter().getItemCount() == 3)
                    setErrorDialogPrompt("A015"); // user already has 3 binding banks
                else
                    navigateWithdrawAddBank();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializePresenter() {
        presenter = new BankManagementPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        emptyContainer = rootView.findViewById(R.id.bank_management_empty_container);
        bankRecycleView = (RecyclerView) rootView.findViewById(R.id.bank_recycler_view);
        bankRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bankRecycleView.setItemAnimator(new DefaultItemAnimator());
        progressbar = rootView.findViewById(R.id.bank_management_progress_bar_container);
        failToRetrieveContainer = rootView.findViewById(R.id.fragment_bank_management_failed_to_retrieve_container);
        // Clicks on either container reach the presenter's onClick, which tells them apart by view
        // id.
        failToRetrieveContainer.setOnClickListener(presenter);

        emptyContainer.setOnClickListener(presenter);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.bank_management);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();

        if(isVisible()) {
            // Reloads only when this fragment is the top screen and visible to the user, for
            // instance after the add-bank screen is popped.
            if (getScreenNavigator().hasScreenOnTop(BankManagementViewImpl.TAG) && getUserVisibleHint())
                presenter.retrieveAllWithdrawBank();
        }
    }

    @Override
    public void setBankList(WithdrawBankData[] bankList) {
        // A new adapter is built for each load and given the presenter, so item clicks reach
        // onBankManagementAdapterItemClick.
        BankManagementAdapter bankManagementAdapter = new BankManagementAdapter(getActivity(), bankList, presenter);
        bankRecycleView.setAdapter(bankManagementAdapter);
        bankManagementAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setBankManagementProgressIndicatorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setBankManagementContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        bankRecycleView.setVisibility(visibility);
    }

    @Override
    public void navigateWithdrawAddBank() {
        getScreenNavigator().addScreen(new BankManagementAddViewImpl(), BankManagementAddViewImpl.TAG);
    }

    @Override
    public void displayBankManagementOptionMenu(WithdrawBankData withdrawBankData) {
        Bundle bundle = new Bundle();
        // These bundle keys must match the ones the option dialog reads; the child fragment
        // manager ties the dialog to this fragment.
        bundle.putSerializable("listener_tag", presenter);
        bundle.putSerializable("WithdrawBankData_tag", withdrawBankData);
        BankManagementOptionViewImpl bankManagementOptionView = new BankManagementOptionViewImpl();
        bankManagementOptionView.setArguments(bundle);
        bankManagementOptionView.show(getChildFragmentManager(), BankManagementOptionViewImpl.TAG);
    }

    @Override
    public void setEmptyBindingBankContainer(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        emptyContainer.setVisibility(visibility);
    }

    @Override
    public void setSuccessDialogPrompt(String successCode) {
        Bundle bundle = new Bundle();
        // The result dialogs are shown through getFragmentManager, the manager that holds this
        // fragment, rather than the child manager used for the option dialog.
        bundle.putString("success_code_tag", successCode);
        SuccessDialogViewImpl dialogView = new SuccessDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        // The error code travels to the dialog under this key, and the dialog decides what text to
        // show.
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
