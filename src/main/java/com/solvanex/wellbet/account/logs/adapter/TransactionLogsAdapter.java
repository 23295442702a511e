/*
 * Shows an array of transaction records in a RecyclerView, one inflated row per array element.
 * onCreateViewHolder inflates a row and gives it the shared click listener. onBindViewHolder
 * copies the record's type, amount, status, date and number into the row's text views, turning the
 * type code into a label through getTransactionTypeValue. Tapping a row reports the number text
 * the row is showing, so the click always reflects the record most recently bound to that row.
 */
package com.solvanex.wellbet.account.logs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.logs.TransactionsData;

public class TransactionLogsAdapter
        extends RecyclerView.Adapter<TransactionLogsAdapter.ViewHolder> {

    /**
     * Held as passed. getItemCount reads its length and positions index straight into it, so it
     * must be non-null before the RecyclerView asks for a count.
     */
    private TransactionsData[] transactionsList;
    private TransactionLogsAdapter.OnTransactionLogsAdapterItemClickListener listener;
    /**
     * Used only to look up the localized labels for type codes "1" to "4".
     */
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView transactionId;
        public TextView transactionType;
        public TextView transactionValue;
        public TextView transactionStatus;
        public TextView transactionTime;
        private OnTransactionLogsAdapterItemClickListener listener;

        /**
         * Looks up the five text views once per inflated row and makes the whole row view
         * clickable, with this holder handling the tap.
         */
        public ViewHolder(View transactionLogsView, OnTransactionLogsAdapterItemClickListener listener) {
            super(transactionLogsView);

            transactionId = transactionLogsView.findViewById(R.id.adapter_transaction_logs_id);
            transactionType = transactionLogsView.findViewById(R.id.adapter_transaction_logs_type);
            transactionValue = transactionLogsView.findViewById(R.id.adapter_transaction_logs_money);
            transactionStatus = transactionLogsView.findViewById(R.id.adapter_transaction_logs_status);
            transactionTime = transactionLogsView.findViewById(R.id.adapter_transaction_logs_time);
            this.listener = listener;

            transactionLogsView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Reads the number back from the text view rather than from the data array, so it
            // reports whatever onBindViewHolder last wrote there. The listener must be non-null or
            // the tap throws.
            listener.onTransactionLogsAdapterItemClick(transactionId.getText().toString());
        }
    }

    public interface OnTransactionLogsAdapterItemClickListener {

        void onTransactionLogsAdapterItemClick(String transactionId);
    }

    public TransactionLogsAdapter(Context context, TransactionsData[] transactionsList,
                                  TransactionLogsAdapter.OnTransactionLogsAdapterItemClickListener listener) {

        this.context = context;
        this.transactionsList = transactionsList;
        this.listener = listener;
    }

    @Override
    public TransactionLogsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transaction_logs, parent, false);

        return new TransactionLogsAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(TransactionLogsAdapter.ViewHolder holder, int position) {

        // The raw type code is never shown; it passes through getTransactionTypeValue first, so
        // for example "3" is displayed as the transfer string.
        holder.transactionType.setText(getTransactionTypeValue(transactionsList[position].getType()));
        holder.transactionValue.setText(transactionsList[position].getAmount());
        holder.transactionStatus.setText(transactionsList[position].getStatus());
        holder.transactionTime.setText(transactionsList[position].getDate());
        holder.transactionId.setText(transactionsList[position].getNo());
    }

    @Override
    public int getItemCount() {
        return transactionsList.length;
    }

    /**
     * Maps a type code to a label. Codes "1" to "4" use localized string resources, "5" to "9" use
     * fixed literals, and any other code gets the default literal. For example, "2" gives the
     * withdraw string and "12" falls to the default. Switching on a String throws
     * NullPointerException when type is null.
     */
    private String getTransactionTypeValue(String type) {

        String result;
        switch (type) {

            case "1":
                result = context.getString(R.string.deposit);
                break;

            case "2":
                result = context.getString(R.string.withdraw);
                break;

            case "3":
                result = context.getString(R.string.transfer);
                break;

            case "4":
                result = context.getString(R.string.rebate);
                break;

            case "5":
                result = "\u5b58\u6b3e\u8c03\u6574";
                break;

            case "6":
                result = "\u63d0\u6b3e\u8c03\u6574";
                break;

            case "7":
                result = "\u7ea2\u5229\u8c03\u6574";
                break;

            case "8":
                result = "\u4f18\u60e0\u8c03\u6574";
                break;

            case "9":
                result = "\u4f63\u91d1\u8c03\u6574";
                break;

            // The default branch means every non-null code gets some label, including codes the
            // server adds later.
            default:
                result = "\u5176\u4ed6\u8c03\u6574";
                break;
        }

        return result;
    }
}
