/*
 * Hosts the message inbox as a fragment. It builds the list, progress, retry and empty views,
 * hands their clicks and swipe-to-refresh to a MessagePresenterImpl, and carries out the
 * presenter's visibility and navigation calls. A long press or the multi-select menu item starts
 * an action mode. While the mode runs, the adapter is in selection view, global navigation and
 * swipe refresh are off, and select all, deselect all and remove are offered. Remove opens a
 * yes/no dialog whose listener is the presenter, which then reads the selected ids back through
 * getMessageSelected. Pausing finishes the action mode and cancels pending requests.
 */
package com.solvanex.wellbet.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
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
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.message.detail.MessageDetailViewImpl;
import com.solvanex.wellbet.message.dialog.MessageOptionViewImpl;
import com.solvanex.wellbet.model.message.MessageData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class MessageViewImpl extends BaseFragment implements ActionMode.Callback, MessageView {

    public static final String TAG = MessageViewImpl.class.getSimpleName();

    protected RecyclerView messageRecycleView;
    protected MessagePresenter presenter;
    protected MessageAdapter messageAdapter;
    protected View progressbar;
    protected View failToRetrieveScreen;
    protected View emptyMessage;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private ActionMode actionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);

        // The presenter must exist before initializeViews, which registers it as the refresh and
        // click listener.
        initializePresenter();
        initializeViews(rootView);

        setHasOptionsMenu(true);

        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Messages Page")
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Finishing the mode runs onDestroyActionMode, which restores navigation and swipe refresh
        // before the fragment leaves the screen.
        if (actionMode != null) {
            actionMode.finish();
        }

        presenter.cancelRequests();
        // After cancelling, the connection-lost callback is reused to stop the spinners and show
        // the retry screen, so the screen does not stay in its loading state.
        presenter.onMessageListRequestConnectionLost();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_message_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message_multiple_select:
                // Action mode needs an adapter, which exists only after a non-empty list has been
                // set.
                if (messageAdapter != null) {
                    setActionBarVisible(true);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initializePresenter() {
        this.presenter = new MessagePresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.message_swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(presenter);

        messageRecycleView = (RecyclerView) rootView.findViewById(R.id.message_recyecle_view);
        messageRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageRecycleView.setItemAnimator(new DefaultItemAnimator());
        failToRetrieveScreen = rootView.findViewById(R.id.messages_failed_to_retrieve_container);
        progressbar = rootView.findViewById(R.id.messages_progress_bar_container);
        emptyMessage = rootView.findViewById(R.id.message_empty_container);
        emptyMessage.setOnClickListener(presenter);
        failToRetrieveScreen.setOnClickListener(presenter);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.message);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // Reloads only when this fragment is visible and its tag is on top again, e.g. after
        // returning from the message detail screen.
        if (isVisible() && getScreenNavigator().hasScreenOnTop(TAG)) {
            presenter.retrieveMessage();
            Log.d(TAG, "onBackStackChanged");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void navigateToMessageDetailScreen(MessageData data) {
        // Any open action mode is closed before the detail screen is added on top.
        setActionBarVisible(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("message_tag", data);

        MessageDetailViewImpl messageDetailViewImpl = new MessageDetailViewImpl();
        messageDetailViewImpl.setArguments(bundle);

        getScreenNavigator().addScreen(messageDetailViewImpl, MessageDetailViewImpl.TAG);
    }

    @Override
    public void navigateToMessageOptionListDialog(MessageData data) {
        Bundle bundle = new Bundle();
        MessageOptionViewImpl messageOptionView = new MessageOptionViewImpl();

        // This fragment is the option dialog's listener, so the dialog's open, remove and close
        // choices come back to the onMessageOptionItem methods below.
        bundle.putSerializable("message_option_listener_tag", this);
        bundle.putSerializable("message_tag", data);

        messageOptionView.setArguments(bundle);
        messageOptionView.show(getFragmentManager(), MessageOptionViewImpl.TAG);
    }

    @Override
    public void setMessageList(MessageData[] messageList) {
        // A new adapter is made on every list update, and the presenter receives its click,
        // long-press and checkbox callbacks.
        this.messageAdapter = new MessageAdapter(getActivity(), messageList, presenter);
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMessageProgressIndicatorVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(visibility);
    }

    @Override
    public void setEmptyMessageContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        emptyMessage.setVisibility(visibility);
    }

    @Override
    public void setContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // The container is the swipe refresh layout itself, so hiding it also hides the list
        // inside it.
        swipeRefreshLayout.setVisibility(visibility);
    }

    @Override
    public void setSwipeRefreshVisible(boolean visible) {
        // Controls only the layout's refreshing spinner, not its visibility.
        swipeRefreshLayout.setRefreshing(visible);
    }

    public void setActionModeViewTitle(String title) {
        actionMode.setTitle(title);
    }

    @Override
    public void updateSelectedItemTitle() {
        // Returns without change when there is no list or no action mode, since the title belongs
        // to the action mode.
        if (messageAdapter == null || actionMode == null) {
            return;
        }

        int selectedCount = messageAdapter.getSelectedItemCount();
        // For example, 3 selected items give "3 " followed by the selected string resource.
        String text = selectedCount + " " + getResources().getString(R.string.selected);
        setActionModeViewTitle(text);
    }

    @Override
    public void setActionBarVisible(boolean visible) {
        if (visible) {
            // No new mode is started while one exists, so repeated long presses do not stack
            // modes; finishing triggers onDestroyActionMode, which clears the field.
            if (actionMode == null) {

                actionMode = (AppCompatActivity.class.cast(getActivity()).startSupportActionMode(this));

                getScreenNavigator().setGlobalNavigationEnabled(false);
            }
        } else {
            if (actionMode != null)
                actionMode.finish();
        }
    }

    public void displayRemovePrompt() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.lucky_tips));
        bundle.putString("description", getString(R.string.remove_bank_binding_description));
        // Accepting this dialog reaches the presenter's onYesNoDialogYes and then
        // removeSelectedMessage.
        bundle.putSerializable("yes_no_dialog_listener", presenter);
        YesNoDialogViewImpl view = new YesNoDialogViewImpl();
        view.setArguments(bundle);
        view.show(getChildFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    /**
     * Ids 12 and 15 build "'12','15',", and the last character is cut to give "'12','15'". At
     * least one id must be selected; the remove action checks this before opening the prompt.
     */
    @Override
    public String getMessageSelected() {
        String[] selectedIds = new String[messageAdapter.getSelectedItem().size()];
        selectedIds = messageAdapter.getSelectedItem().toArray(selectedIds);

        StringBuilder sb = new StringBuilder();

        for (String id : selectedIds) {
            sb.append("'" + id + "',");
        }

        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);

        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);

        // After the dialog is shown, a code that CredentialUtil does not treat as authorized also
        // removes all other screens.
        if (!CredentialUtil.isUserAuthorized(errorCode)) {
            getScreenNavigator().removeAllOtherScreens();
        }
    }

    @Override
    public void onMessageOptionItemOpenClick(MessageData data) {
        navigateToMessageDetailScreen(data);
    }

    @Override
    public void onMessageOptionItemRemoveClick(MessageData data) {
        // Wraps the single id in quotes to match the format getMessageSelected produces.
        presenter.removeSelectedMessage("'" + data.getId() + "'");
    }

    @Override
    public void onMessageOptionItemCloseClick() {

    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Runs when the mode starts: the title shows the current count and the adapter switches
        // into selection view.
        actionMode.setTitle(messageAdapter.getSelectedItemCount() + " " + getResources().getString(R.string.selected));
        actionMode.getMenuInflater().inflate(R.menu.menu_message_list_action, menu);
        messageAdapter.toggleSelectionView();
        // Swipe refresh is flipped here and flipped back in onDestroyActionMode, so it stays
        // disabled while the mode lives.
        swipeRefreshLayout.setEnabled(!swipeRefreshLayout.isEnabled());
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_message_multiple_select_all:
                messageAdapter.toggleSelectAll();
                break;
            case R.id.menu_message_multiple_deselect_all:
                messageAdapter.toggleDeselectAll();
                break;
            case R.id.menu_message_list_remove:
                // The remove prompt appears only when something is selected; otherwise a fixed
                // error code is shown through the error dialog.
                if (messageAdapter.getSelectedItem().size() != 0)
                    displayRemovePrompt();
                else {
                    setErrorDialogPrompt("A011");
                }

                break;
        }


        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clearing the field lets setActionBarVisible(true) start a new mode later; the adapter
        // then leaves selection view and all selections are cleared.
        this.actionMode = null;
        getScreenNavigator().setGlobalNavigationEnabled(true);
        messageAdapter.toggleSelectionView();
        messageAdapter.toggleDeselectAll();
        swipeRefreshLayout.setEnabled(!swipeRefreshLayout.isEnabled());
    }
}
