package com.solvanex.wellbet.message;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.message.MessageData;
import com.solvanex.wellbet.util.PicassoUtil;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists messages and tracks selection on the MessageData items themselves, so the selection lives
 * with the array passed in.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private MessageData[] messageDatas;
    private OnMessageDataAdapterItemClickListener listener;
    private final String dateFormat = "yyyy-MM-dd hh:mmaa";
    private final String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Longer previews are cut. A 20-character body shows its first 15 characters plus "...", 18 in
     * all. A body of exactly 15 is kept whole.
     */
    private int MAX_CONTENT_LENGTH = 15;
    private boolean isSelectionView;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView messageSubjectTextView;
        public TextView messageDescriptionTextView;
        public TextView messageDateTextView;
        public ImageView messageActionView;
        public ImageView messageStatus;

        private View messageBackground;
        private CardView cardView;
        private CheckBox selectView;

        private MessageData messageData;
        private OnMessageDataAdapterItemClickListener listener;

        public ViewHolder(View rootView, OnMessageDataAdapterItemClickListener listener) {
            super(rootView);
            messageSubjectTextView = (TextView) rootView.findViewById(R.id.message_adapter_text_view_subject);
            messageDescriptionTextView = (TextView) rootView.findViewById(R.id.message_adapter_text_view_description);
            messageActionView = (ImageView) rootView.findViewById(R.id.message_adapter_action_more);
            messageStatus = (ImageView) rootView.findViewById(R.id.message_adapter_status);
            messageBackground = rootView.findViewById(R.id.message_adapter_background);
            messageDateTextView = (TextView) rootView.findViewById(R.id.message_adapter_text_view_date);
            cardView = (CardView) rootView.findViewById(R.id.message_adapter_cardview);
            selectView = (CheckBox) rootView.findViewById(R.id.message_adapter_select);
            messageActionView.setOnClickListener(this);
            // onBindViewHolder replaces this check box listener on every bind, so only the "more"
            // action reaches the switch below.
            selectView.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.message_adapter_action_more:
                    listener.onMessageDataAdapterActionMoreClick(messageData);
                    break;
            }
        }
    }

    public interface OnMessageDataAdapterItemClickListener {
        void onMessageDataAdapterCheckBoxChangeState();
        void onMessageDataAdapterActionMoreClick(MessageData messageData);
        void onMessageDataAdapterItemClick(MessageData messageData, int position);
        void onMessageDataAdapterLongPress();
    }

    public MessageAdapter(Context context, MessageData[] messageDatas, OnMessageDataAdapterItemClickListener listener) {
        super();
        this.context = context;
        this.messageDatas = messageDatas;
        this.listener = listener;
    }

    /**
     * Notify the adapter before the callback, so the listener sees the updated selection and
     * views.
     */
    public void toggleSelectAll() {
        for(int i = 0; i < messageDatas.length; i++) {
            messageDatas[i].setIsSelected(true);
        }

        notifyDataSetChanged();
        listener.onMessageDataAdapterCheckBoxChangeState();
    }

    public void toggleDeselectAll() {
        for(int i = 0; i < messageDatas.length; i++) {
            messageDatas[i].setIsSelected(false);
        }

        notifyDataSetChanged();
        listener.onMessageDataAdapterCheckBoxChangeState();
    }

    public void toggleSelectionView() {
        isSelectionView = !isSelectionView;
        notifyDataSetChanged();
    }

    /**
     * Returns the ids of the selected messages in adapter order. The list is empty when nothing is
     * selected.
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> arrayList = new ArrayList<>();

        for(int i = 0; i < messageDatas.length; i++) {
            if(messageDatas[i].isSelected()) {
                arrayList.add(messageDatas[i].getId());
            }
        }

        return  arrayList;
    }
    /**
     * Rebuilds the id list on every call, so each call walks the whole array.
     */
    public int getSelectedItemCount() {
        return getSelectedItem().size();
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false);
        return new ViewHolder(rootView, listener);
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.messageSubjectTextView.setText(messageDatas[position].getMsg_title());

        String contentValue = messageDatas[position].getMsg_contents();

        if (contentValue.length() > MAX_CONTENT_LENGTH) {
            contentValue = contentValue.substring(0, MAX_CONTENT_LENGTH) + "...";
        }

        viewHolder.messageDescriptionTextView.setText(contentValue);

        // Server times are parsed as 24-hour and shown as 12-hour with a marker, so 14:05:00
        // prints as 02:05PM. Text that does not parse is shown unchanged.
        SimpleDateFormat currentFormat = new SimpleDateFormat(defaultDateFormat);
        Format formatter = new SimpleDateFormat(dateFormat);

        try {
            Date date = currentFormat.parse(messageDatas[position].getCreateTime());
            viewHolder.messageDateTextView.setText(formatter.format(date));
        } catch (ParseException e) {
            viewHolder.messageDateTextView.setText(messageDatas[position].getCreateTime());
        }


        // Only the exact string "true" counts as read. Any other value is shown as unread.
        boolean isMessageRead = messageDatas[position].getMsgIsRead().equals("true");
        int alpha, statusIcon, selectVisibility, textStyle;

        // Read messages get a half-transparent status icon (127 of 255).
        alpha = isMessageRead ? 127 : 255;
        statusIcon = isMessageRead ? R.drawable.ic_action_read : R.drawable.ic_action_unread;
        selectVisibility = isSelectionView ? View.VISIBLE : View.GONE;
        textStyle = isMessageRead ? R.style.TextStyleCaptionDark : R.style.TextStyleTitleDark;

        viewHolder.messageData = messageDatas[position];
        viewHolder.messageSubjectTextView.setTextAppearance(context, textStyle);
        viewHolder.selectView.setVisibility(selectVisibility);
        viewHolder.messageStatus.setImageAlpha(alpha);
        PicassoUtil.loadResourceIdToImageView(context, viewHolder.messageStatus, statusIcon);
        viewHolder.selectView.setChecked(messageDatas[position].isSelected());
        // The tag carries the bound item, so the click handlers update the row's own MessageData.
        viewHolder.selectView.setTag(messageDatas[position]);
        viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                MessageData messageData = (MessageData) checkBox.getTag();
                messageData.setIsSelected(checkBox.isChecked());
                messageDatas[position].setIsSelected(checkBox.isChecked());
                listener.onMessageDataAdapterCheckBoxChangeState();
            }
        });

        // A long press always checks the box and then reports the press, whether or not selection
        // view is on.
        viewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CheckBox checkBox = viewHolder.selectView;
                checkBox.setChecked(true);
                MessageData messageData = (MessageData) checkBox.getTag();
                messageData.setIsSelected(checkBox.isChecked());
                messageDatas[position].setIsSelected(checkBox.isChecked());
                listener.onMessageDataAdapterCheckBoxChangeState();
                listener.onMessageDataAdapterLongPress();
                // Returning true consumes the long press, so no click follows when the press ends.
                return true;
            }
        });

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection view a tap toggles the check box. Otherwise it opens the item.
                if(isSelectionView){
                    CheckBox checkBox = viewHolder.selectView;
                    checkBox.setChecked(!checkBox.isChecked());
                    MessageData messageData = (MessageData) checkBox.getTag();
                    messageData.setIsSelected(checkBox.isChecked());
                    messageDatas[position].setIsSelected(checkBox.isChecked());
                    listener.onMessageDataAdapterCheckBoxChangeState();
                }else{
                    listener.onMessageDataAdapterItemClick(messageDatas[position], position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageDatas.length;
    }
}
