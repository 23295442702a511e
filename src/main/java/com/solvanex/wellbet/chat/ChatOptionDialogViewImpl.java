/*
 * Lets the user choose how to start live chat, then hands the choice back to a listener passed in
 * through the argument bundle. The radio group updates a start-type code. The positive button
 * sends that code, together with the chat response data, to the listener. The negative button
 * tells the listener the dialog was closed, and either button then dismisses the dialog. Outside
 * debug builds, view creation logs an analytics event.
 */
package com.solvanex.wellbet.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;

/**
 * Live Chat Option Dialog Prompt confirmation
 */

public class ChatOptionDialogViewImpl extends BaseDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = ChatOptionDialogViewImpl.class.getSimpleName();
    /**
     * Read back from the arguments, which is why the listener interface extends Serializable.
     */
    private OnChatOptionDialogListener listener;

    //UI Components
    private RadioGroup chatType;
    private TextView positiveButton;
    private TextView negativeButton;

    //Data
    private LiveChatResponseData responseData;

    //Control field
    private int startType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_chat_option_prompt, container, false);

        // Both values must be supplied in the arguments by whoever creates this dialog.
        listener = (OnChatOptionDialogListener) getArguments().getSerializable("start_chat_listener");
        responseData = (LiveChatResponseData) getArguments().getSerializable("chat_start_tag");

        initializeView(rootView);

        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Chat Option Detail Dialog")
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause with state loss allowed, so neither the dialog nor its chosen start
        // type is kept across a pause.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_start_chat_prompt_positive_button:
                listener.onStartListenerStartDialog(startType, responseData);
                break;
            case R.id.dialog_start_chat_prompt_negative_button:
                listener.onStartListenerCloseDialog();
                break;
            default:
                break;
        }
        // Runs after either button, so the dialog closes whether the user starts chat or cancels.
        dismiss();
    }

    /***
     * Initialize view function, setting UI components into custom functional method
     */
    private void initializeView(View rootView) {
        chatType = (RadioGroup) rootView.findViewById(R.id.dialog_start_chat_prompt_game_type_radio_group);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_start_chat_prompt_positive_button);
        negativeButton = (TextView) rootView.findViewById(R.id.dialog_start_chat_prompt_negative_button);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        chatType.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Download maps to 0 and wap maps to 1; any other id, such as -1 when the group is
        // cleared, leaves the previous value unchanged.
        switch (checkedId){
            case R.id.dialog_start_chat_prompt_game_type_radio_download:
                startType = 0;
                break;
            case R.id.dialog_start_chat_prompt_game_type_radio_wap:
                startType = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Extends Serializable so that an implementation can be stored in the fragment's argument
     * bundle.
     */
    public interface OnChatOptionDialogListener extends Serializable {
        void onStartListenerStartDialog(int startType, LiveChatResponseData responseData);
        void onStartListenerCloseDialog();
    }
}
