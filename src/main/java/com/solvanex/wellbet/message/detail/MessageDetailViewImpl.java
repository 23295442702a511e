/*
 * Fragment that shows one message passed in its arguments and lets the user delete it.
 * onCreateView reads the message, sets the toolbar title, then creates the presenter, binds the
 * views and fills them. The remove menu item opens a yes/no dialog whose listener is the
 * presenter. The presenter then calls back into this fragment to swap progress and content, close
 * the screen or show an error dialog. Detaching cancels any pending remove request.
 */
package com.solvanex.wellbet.message.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.model.message.MessageData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailViewImpl
        extends BaseFragment
        implements MessageDetailView {
    public static final String TAG = MessageDetailViewImpl.class.getSimpleName();

    protected TextView subject;
    protected TextView content;
    protected TextView date;

    protected View container;
    protected View progressbar;

    protected MessageDetailPresenter presenter;
    protected MessageData message;

    /**
     * Display format with a 12-hour clock and AM/PM marker, so in an English locale a time part of
     * 14:07:00 shows as 02:07PM.
     */
    private final String dateFormat = "yyyy-MM-dd hh:mmaa";
    /**
     * Format the message create time is expected to arrive in: 24-hour clock with seconds.
     */
    private final String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";

    public MessageDetailViewImpl() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_detail, container, false);
        // Precondition: the arguments must hold a MessageData under this key, because the title,
        // getScreenTitle and getMessageId all use message without a null check.
        message = (MessageData) getArguments().getSerializable("message_tag");
        setMessageDetailTitle(message.getMsg_title());
        // The presenter is created before the views are filled so that onDetach and the remove
        // prompt can use it; initializeViews must precede initializeData, which writes into the
        // bound TextViews.
        initializePresenter();
        initializeViews(rootView);
        initializeData();
        setHasOptionsMenu(true);
        // The analytics view event is logged only outside debug mode.
        if (!Constant.DEBUG_MODE){
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Message Detail Page")
                    .putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops Volley from delivering a late remove response whose callbacks
        // would touch this detached fragment.
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this screen's items, dropping any menu entries added by the
        // activity or an earlier fragment.
        menu.clear();
        inflater.inflate(R.menu.menu_message_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message_detail_remove:
                displayRemovePrompt();
                break;
        }
        // Every item, including the remove item, falls through to the superclass result, so the
        // event is not marked consumed here.
        return super.onOptionsItemSelected(item);
    }

    private void initializePresenter() {
        presenter = new MessageDetailPresenterImpl(this);
    }

    private void initializeData() {
        subject.setText(message.getMsg_title());
        content.setText(message.getMsg_contents());

        // Reparses createTime from defaultDateFormat and renders it in dateFormat; a string that
        // fails to parse is shown unchanged.
        SimpleDateFormat currentFormat = new SimpleDateFormat(defaultDateFormat);
        Format formatter = new SimpleDateFormat(dateFormat);
        try {
            Date parseDate = currentFormat.parse(message.getCreateTime());
            date.setText(formatter.format(parseDate));
        } catch (ParseException e) {
            date.setText(message.getCreateTime());
        }
    }

    private void initializeViews(View rootView) {
        subject = (TextView) rootView.findViewById(R.id.fragment_message_detail_subject);
        content = (TextView) rootView.findViewById(R.id.fragment_message_detail_content);
        date = (TextView) rootView.findViewById(R.id.fragment_message_detail_date);

        container = rootView.findViewById(R.id.message_detail_container);
        progressbar = rootView.findViewById(R.id.message_detail_progress_bar_container);
    }

    @Override
    public String getScreenTitle() {
        return message.getMsg_title();
    }

    public void setMessageDetailTitle(String title) {
        getScreenNavigator().setToolbarTitle(title);
    }

    @Override
    public void setMessageDetailProgressIndicatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void removeMessageDetailScreen() {
        getScreenNavigator().removeTopScreen();
    }

    public void displayRemovePrompt() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.lucky_tips));
        bundle.putString("description", getString(R.string.remove_bank_binding_description));
        // putSerializable only accepts a Serializable, so the presenter type must be one. The
        // presenter implements this dialog's listener interface, and its onYesNoDialogYes starts
        // the removal.
        bundle.putSerializable("yes_no_dialog_listener", presenter);

        YesNoDialogViewImpl view = new YesNoDialogViewImpl();
        view.setArguments(bundle);
        view.show(getChildFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    @Override
    public String getMessageId() {
        return message.getId();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        // This dialog uses the parent fragment manager, unlike the confirmation dialog's child
        // manager, so it is not destroyed together with this fragment when the screen is removed.
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
