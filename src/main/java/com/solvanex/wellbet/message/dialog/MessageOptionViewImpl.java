/*
 * Dialog fragment that lists three actions for one message and forwards the tapped one to a
 * listener. Both the listener and the message come from the fragment arguments, read in
 * onCreateView after the list is set up. Each recognised click calls the matching listener method
 * and then dismisses. The dialog also dismisses itself whenever it pauses.
 */
package com.solvanex.wellbet.message.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.home.user.UserOptionAdapter;
import com.solvanex.wellbet.model.UserOption;
import com.solvanex.wellbet.model.message.MessageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the options (open, remove, close) for a message item.
 */
public class MessageOptionViewImpl extends BaseDialogFragment implements
        AdapterView.OnItemClickListener {
    public static final String TAG = MessageOptionViewImpl.class.getSimpleName();
    private ListView listView;
    private OnMessageOptionItemClickListener listener;
    private MessageData message;

    /**
     * Serializable so the caller can pass it through the arguments bundle under
     * message_option_listener_tag.
     */
    public interface OnMessageOptionItemClickListener extends Serializable {
        public void onMessageOptionItemCloseClick();

        public void onMessageOptionItemOpenClick(MessageData message);

        public void onMessageOptionItemRemoveClick(MessageData message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing with state loss allowed means the dialog is not restored after the host goes
        // to the background, and the dismissal does not fail if state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.message_menu_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.message_list);
        UserOptionAdapter adapter = new UserOptionAdapter(getActivity(), generateMessageOptionList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setCancelable(true);
        // Both argument entries must be present, since onItemClick calls the listener without a
        // null check. Clicks can only arrive after onCreateView returns, so reading them last is
        // still in time.
        listener = (OnMessageOptionItemClickListener) getArguments().getSerializable("message_option_listener_tag");
        message = (MessageData) getArguments().getSerializable("message_tag");
        return rootView;
    }

    /**
     * The add order fixes the click positions: 0 open, 1 remove, 2 close.
     */
    private List<UserOption> generateMessageOptionList() {
        List<UserOption> messageOptions = new ArrayList<>();
        messageOptions.add(new UserOption(getString(R.string.open),
                R.drawable.ic_action_open));
        messageOptions.add(new UserOption(getString(R.string.remove),
                R.drawable.ic_action_remove));
        messageOptions.add(new UserOption(getString(R.string.close),
                R.drawable.ic_action_close));
        return messageOptions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Positions must match generateMessageOptionList; any other position only dismisses.
        switch (position) {
            case 0:
                listener.onMessageOptionItemOpenClick(message);
                dismiss();
                break;
            case 1:
                listener.onMessageOptionItemRemoveClick(message);
                dismiss();
                break;
            case 2:
                listener.onMessageOptionItemCloseClick();
                dismiss();
                break;
        }
        dismiss();
    }
}
