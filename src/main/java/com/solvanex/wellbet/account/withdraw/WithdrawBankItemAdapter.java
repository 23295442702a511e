/*
 * Array adapter that shows withdrawal bank accounts in a spinner, both as the selected item and in
 * the drop-down list. Each row is inflated from the bank item layout and filled with the bank
 * name, a masked account number, and an image loaded through PicassoUtil.
 */
package com.solvanex.wellbet.account.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TextUtil;

public class WithdrawBankItemAdapter extends ArrayAdapter<WithdrawBankData>{
    private Context context;
    private WithdrawBankData[] banks;

    public WithdrawBankItemAdapter(Context context, WithdrawBankData[] data) {
        super(context, android.R.layout.simple_spinner_item, data);
        this.context = context;
        this.banks = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item,parent,false);
        TextView bankName = (TextView)rootView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView)rootView.findViewById(R.id.adapter_bank_image);
        TextView bankNumber = (TextView)rootView.findViewById(R.id.adapter_bank_number);

        bankName.setText(getItem(position).getBankName());
        bankNumber.setText(getLastFourDigit(getItem(position).getBankAccount()));
        String imageLink = getItem(position).getImageURL();
        PicassoUtil.loadImageUrlToImageView(context,bankImage,imageLink);

        return rootView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item,parent,false);
        TextView bankName = (TextView)rootView.findViewById(R.id.adapter_bank_name);
        ImageView bankImage = (ImageView)rootView.findViewById(R.id.adapter_bank_image);
        TextView bankNumber = (TextView)rootView.findViewById(R.id.adapter_bank_number);

        bankNumber.setText(getLastFourDigit(getItem(position).getBankAccount()));
        bankName.setText(getItem(position).getBankName());
        String imageLink = getItem(position).getImageURL();
        PicassoUtil.loadImageUrlToImageView(context,bankImage,imageLink);

        return rootView;
    }

    /**
     * Account values longer than six characters are cut to their last seven before masking, and
     * shorter ones are masked whole. For "1234567890", substring(3) gives "4567890", which
     * TextUtil.maskText then formats. value must not be null, since length() is called on it.
     */
    private String getLastFourDigit(String value){
        if(value.length() > 6) {
            value = TextUtil.maskText(value.substring(value.length() - 7));
        }else{
            value = TextUtil.maskText(value);
        }
        return value;
    }
}
