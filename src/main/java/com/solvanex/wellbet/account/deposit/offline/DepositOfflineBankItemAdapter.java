/*
 * Spinner adapter that shows each offline-deposit bank as a row with its name and an image loaded
 * from a URL. Both the closed spinner view and each drop-down row are inflated from the
 * adapter_bank_item layout and filled in the same way from getItem(position), so the selected bank
 * looks like the list entries. The simple_spinner_item layout passed to super is not used for
 * drawing, because both view methods are overridden.
 */
package com.solvanex.wellbet.account.deposit.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;
import com.solvanex.wellbet.util.PicassoUtil;

public class DepositOfflineBankItemAdapter extends ArrayAdapter<DepositOfflineData> {

    private Context context;
    private DepositOfflineData[] banks;

    public DepositOfflineBankItemAdapter(Context context, DepositOfflineData[] banks) {
        super(context, android.R.layout.simple_spinner_item, banks);
        this.context = context;
        this.banks = banks;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, parent, false);
        TextView bankName = (TextView) rootView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView) rootView.findViewById(R.id.adapter_bank_image);
        // getItem reads from the array that was handed to the ArrayAdapter constructor.
        bankName.setText(getItem(position).getBankName());
        String imageLink = getItem(position).getBankImg();
        // Image fetching and display are delegated to PicassoUtil with this adapter's context and
        // the row's ImageView.
        PicassoUtil.loadImageUrlToImageView(context, bankImage, imageLink);
        return rootView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // Builds exactly the same row as getView, so drop-down entries match the view shown for
        // the current selection.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, parent, false);
        TextView bankName = (TextView) rootView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView) rootView.findViewById(R.id.adapter_bank_image);
        bankName.setText(getItem(position).getBankName());
        String imageLink = getItem(position).getBankImg();
        PicassoUtil.loadImageUrlToImageView(context, bankImage, imageLink);
        return rootView;
    }
}
