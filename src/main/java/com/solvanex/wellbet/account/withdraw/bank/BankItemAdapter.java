/*
 * Feeds the banks available for adding into a spinner. Both the closed spinner and its drop-down
 * rows show the adapter_bank_item layout, with the bank name and an image loaded from the bank's
 * URL through PicassoUtil.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.util.PicassoUtil;

public class BankItemAdapter extends ArrayAdapter<WithdrawAvailableAddBank> {
    private Context context;
    private WithdrawAvailableAddBank[] banks;

    public BankItemAdapter(final Context context, final WithdrawAvailableAddBank[] banks) {
        // The array is handed to ArrayAdapter, and getItem reads rows from it by position.
        super(context, android.R.layout.simple_spinner_item, banks);
        this.context = context;
        this.banks = banks;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row is built
        // from scratch for the item at position.
        View bankView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, parent, false);

        TextView bankName = (TextView) bankView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView) bankView.findViewById(R.id.adapter_bank_image);

        bankName.setText(getItem(position).getBankName());
        String url = getItem(position).getImageURL();

        PicassoUtil.loadImageUrlToImageView(context, bankImage, url);

        return bankView;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // Built the same way as getView, so the open drop-down rows match the selected item.
        View bankView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, parent, false);

        TextView bankName = (TextView) bankView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView) bankView.findViewById(R.id.adapter_bank_image);

        bankName.setText(getItem(position).getBankName());
        String url = getItem(position).getImageURL();

        PicassoUtil.loadImageUrlToImageView(context, bankImage, url);

        return bankView;
    }
}
