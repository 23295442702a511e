/*
 * Fragment implementing TransferView: it inflates the transfer layout, creates a
 * TransferPresenterImpl and wires the refresh button, retry panel and search box to it. Each
 * onResume starts the balance and game loads, and onPause and onDetach cancel pending requests.
 * Presenter calls become visibility changes, a fresh list adapter, balance text, and dialogs or a
 * web screen opened with Bundle arguments.
 */
package com.solvanex.wellbet.account.transfer;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.transferin.TransferInViewImpl;
import com.solvanex.wellbet.account.transfer.transferout.TransferOutViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.webview.WebViewImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class TransferViewImpl extends BaseFragment implements TransferView {

    public static final String TAG = TransferViewImpl.class.getSimpleName();

    // CLASS VARIABLES
    protected TransferPresenter presenter;
    protected AllGamesAdapter adapter;

    // VIEWS
    protected TextView mainBalance;
    protected ImageView mainBalanceRefreshButton;
    protected RecyclerView recycler;

    protected View progressbar;
    protected View container;
    protected View failToRetrieveContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);

        // The presenter must exist before initializeViews, which registers it as click listener;
        // reversing these calls would register null.
        initializePresenter();
        initializeViews(view);

        // Without this, onCreateOptionsMenu is not called and the search box never appears.
        // Analytics logging is skipped in debug builds.
        setHasOptionsMenu(true);
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Transfer Page Page").putContentType("View"));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels in-flight balance and favorites requests so their callbacks do not update a
        // paused screen.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host or other fragments, leaving only the
        // transfer menu.
        menu.clear();

        inflater.inflate(R.menu.menu_transfer, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.transfer_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The presenter receives every query change and submit and forwards it to
        // filterTransferGameList.
        searchView.setOnQueryTextListener(presenter);
    }

    private void initializePresenter() {
        presenter = new TransferPresenterImpl(this);
    }

    private void initializeViews(View view) {
        mainBalance = (TextView) view.findViewById(R.id.fragment_transfer_main_balance);
        mainBalanceRefreshButton = (ImageView) view.findViewById(R.id.fragment_transfer_main_balance_refresh_button);
        mainBalanceRefreshButton.setOnClickListener(presenter);

        recycler = (RecyclerView) view.findViewById(R.id.fragment_transfer_recycler_view);
        // Declares that adapter changes never resize the RecyclerView itself, letting it skip full
        // relayouts.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setItemAnimator(new DefaultItemAnimator());

        container = view.findViewById(R.id.fragment_transfer_container);
        progressbar = view.findViewById(R.id.fragment_transfer_progress_bar_container);

        failToRetrieveContainer = view.findViewById(R.id.fragment_transfer_failed_to_retrieve_container);
        failToRetrieveContainer.setOnClickListener(presenter);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.transfer);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so returning to this screen reloads both
        // balance and games.
        presenter.retrieveMainBalance();
        presenter.retrieveAllGameList();
    }

    @Override
    public void setGameList(GameData[] result) {
        // A new adapter replaces the old one on every load; it receives the presenter so its
        // transfer and favorite events reach it.
        adapter = new AllGamesAdapter(getActivity(), result, presenter);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setTransferProgressIndicatorVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setTransferContainerVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void filterTransferGameList(CharSequence query) {
        // The adapter is null until the first list arrives, so searches typed before then are
        // ignored.
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    public void showTransferInDialogScreen(GameData game) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TransferInViewImpl.GAME_TAG, game);
        // The presenter travels to the dialog as a Serializable argument under "transfer
        // callback", so the dialog must read this same key. These transfer dialogs use the child
        // fragment manager.
        bundle.putSerializable("transfer callback", presenter);

        TransferInViewImpl view = new TransferInViewImpl();
        view.setArguments(bundle);
        view.show(getChildFragmentManager(), TransferInViewImpl.TAG);
    }

    @Override
    public void showTransferOutDialogScreen(GameData game) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TransferOutViewImpl.GAME_TAG, game);
        bundle.putSerializable("transfer callback", presenter);

        TransferOutViewImpl view = new TransferOutViewImpl();
        view.setArguments(bundle);
        view.show(getChildFragmentManager(), TransferOutViewImpl.TAG);
    }

    @Override
    public void setMainBalanceText(String balanceText) {
        String output;
        // Translates the presenter's sentinel strings into localized text; anything else is shown
        // as given. Example: "loading" shows R.string.loading, while "RMB: 250.00" falls to
        // default unchanged. Real amounts carry that prefix, so they never collide with a
        // sentinel.
        switch (balanceText) {
            case "connection_lost": {
                output = getString(R.string.connection_lost);
                break;
            }
            case "loading": {
                output = getString(R.string.loading);
                break;
            }
            case "ERROR": {
                output = getString(R.string.error);
                break;
            }
            default: {
                output = balanceText;
                break;
            }
        }
        mainBalance.setText(output);
    }

    @Override
    public void setFavoriteSuccessfulPrompt(boolean isAdd) {
        // Adding maps to the first code and removing to the second; the code is passed under the
        // key "success_code_tag".
        String successCode = isAdd
                ? "SC002"
                : "SC003";

        Bundle bundle = new Bundle();
        bundle.putString("success_code_tag", successCode);

        SuccessDialogViewImpl view = new SuccessDialogViewImpl();
        view.setArguments(bundle);
        // Unlike the transfer dialogs, success and error dialogs are shown with getFragmentManager
        // rather than the child manager.
        view.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public void navigateToWebViewScreen(String url, String title) {
        // Other screens are removed before the web view is added with its address and game title.
        getScreenNavigator().removeAllOtherScreens();
        Bundle args = new Bundle();
        args.putString(WebViewImpl.URL_TAG, url);
        args.putString(WebViewImpl.GAME_NAME_TAG, title);

        WebViewImpl view = new WebViewImpl();
        view.setArguments(args);

        getScreenNavigator().addScreen(view, WebViewImpl.TAG);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        // The error code travels as the "error_code_tag" argument for FailDialogViewImpl.
        bundle.putString("error_code_tag", errorCode);

        FailDialogViewImpl view = new FailDialogViewImpl();
        view.setArguments(bundle);
        view.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
