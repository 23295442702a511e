/*
 * Adapts an array of saved Alipay records for a spinner, using the platform's simple spinner
 * layouts for the closed view and the drop-down list. Both views reuse the superclass row and
 * replace its text with the record's account, instead of the toString text ArrayAdapter would
 * show.
 */
package com.solvanex.wellbet.account.deposit.alipay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;

/**
 * Spinner of the saved Alipay accounts; each row shows the account.
 */
public class DepositAlipayItemAdapter extends ArrayAdapter<AlipayRecordsData> {

    public DepositAlipayItemAdapter(Context context, AlipayRecordsData[] records) {
        super(context, android.R.layout.simple_spinner_item, records);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of the stock spinner layout is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getAlipayAccount());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getDropDownView(position, convertView, parent);
        row.setText(getItem(position).getAlipayAccount());
        return row;
    }
}
