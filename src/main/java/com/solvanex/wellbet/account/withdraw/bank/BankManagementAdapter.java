/*
 * Binds the user's bound withdrawal banks into RecyclerView cards, each showing the bank name,
 * icon, masked account number and a verified or not-verified status. Each ViewHolder keeps the
 * bank it was last bound to. A tap on its card is forwarded to the listener given to the adapter,
 * so a click reports the bank the card currently shows rather than a position.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TextUtil;

public class BankManagementAdapter extends RecyclerView.Adapter<BankManagementAdapter.ViewHolder> {

    private Context context;
    private WithdrawBankData[] banks;
    private OnBankManagementAdapterItemClickListener listener;

    public BankManagementAdapter(Context context, WithdrawBankData[] banks, OnBankManagementAdapterItemClickListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    @Override public BankManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bank_management, parent, false);
        return new BankManagementAdapter.ViewHolder(root, listener);
    }

    /**
     * Every bind resets the image, title style, status icon, status text and account number, so a
     * recycled card keeps nothing from the bank it showed before.
     */
    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bankTitleTextView.setText(banks[position].getBankName());
        // An empty URL skips the image load and clears the icon of a recycled card.
        if (!banks[position].getImageURL().equals("")) {
            PicassoUtil.loadToGameIconImageView(context, holder.bankImage,
                    banks[position].getImageURL());
        } else {
            holder.bankImage.setImageDrawable(null);
        }

        // A status of "1" or "2" counts as verified, and any other value as not verified. For
        // example, "2" gives the verified text, TextStyleTitleDark and the verified icon, while
        // "0" gives the not-verified text, TextStyleCaptionDark and the unverified icon.
        boolean isVerified = banks[position].getStatus().equals("1") ||
                banks[position].getStatus().equals("2");

        String status = isVerified ? context.getString(R.string.verified) : context.getString(R.string.not_verified);
        int style = isVerified ? R.style.TextStyleTitleDark : R.style.TextStyleCaptionDark;
        int icon = isVerified ? R.drawable.ic_action_verified : R.drawable.ic_action_unverified;

        holder.bankStatusImage.setBackgroundResource(icon);
        holder.bankTitleTextView.setTextAppearance(context, style);

        holder.bankDescriptionTextView.setText(status);
        // The account number goes through TextUtil.maskText before display.
        holder.bankNumber.setText(TextUtil.maskText(banks[position].getBankAccount()));

        // Stored so the holder's click handler reports this bank. Each bind overwrites it when the
        // holder is recycled.
        holder.bank = banks[position];
    }

    @Override public int getItemCount() {
        // The count is the array length, so the array passed to the constructor must not be null.
        return banks.length;
    }

    /**
     * Holds one card's views and the bank currently bound to it. The whole CardView, not just a
     * single text field, receives the click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnBankManagementAdapterItemClickListener listener;
        private WithdrawBankData bank;
        public TextView bankTitleTextView;
        public TextView bankDescriptionTextView;
        public TextView bankNumber;
        private ImageView bankImage;
        private ImageView bankStatusImage;

        public ViewHolder(View view, OnBankManagementAdapterItemClickListener onBankManagementAdapterItemClickListener) {
            super(view);
            bankTitleTextView = (TextView) view.findViewById(R.id.bank_management_adapter_textview_title);
            bankDescriptionTextView = (TextView) view.findViewById(R.id.bank_management_adapter_textview_description);
            bankImage = (ImageView) view.findViewById(R.id.bank_management_adapter_image);
            bankNumber = (TextView) view.findViewById(R.id.bank_management_adapter_textview_number);
            bankStatusImage = (ImageView) view.findViewById(R.id.binding_bank_status);

            CardView card = (CardView) view.findViewById(R.id.bank_management_adapter_cardview);
            card.setOnClickListener(this);

            this.listener = onBankManagementAdapterItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Passes whichever bank the latest onBindViewHolder stored on this holder.
            listener.onBankManagementAdapterItemClick(bank);
        }
    }

    /**
     * Callback the adapter's owner supplies to receive the tapped bank.
     */
    public interface OnBankManagementAdapterItemClickListener {
        void onBankManagementAdapterItemClick(WithdrawBankData bank);
    }
}
