/*
 * Adapts an array of promotion entries to a spinner, showing each entry's bonus name in a custom
 * row layout. Both the closed-spinner view and the drop-down rows inflate a fresh row on every
 * call rather than reusing convertView. In the drop-down the entry at position 0 is hidden, so it
 * can show as the spinner's initial selection but is not offered as a choice in the list.
 */
package com.solvanex.wellbet.account.transfer.transferin.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;

public class PromotionSpinnerItemAdapter extends ArrayAdapter<PromotionData> {


    private Context context;

    public PromotionSpinnerItemAdapter(Context context, PromotionData[] promotionData) {
        // The stock simple_spinner_item layout handed to the superclass is not used for drawing,
        // because both view methods below inflate their own layout.
        super(context, android.R.layout.simple_spinner_item, promotionData);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_promotion_spinner_item,parent,false);
        TextView promotionName = (TextView)rootView.findViewById(R.id.adapter_promotion_spinner_name);
        ImageView promotionImage = (ImageView)rootView.findViewById(R.id.adapter_promotion_spinner_image);
        PromotionData promotionData = getItem(position);
        promotionName.setText(promotionData.getBonusName());
        return rootView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_promotion_spinner_item,parent,false);
        TextView promotionName = (TextView)rootView.findViewById(R.id.adapter_promotion_spinner_name);
        ImageView promotionImage = (ImageView)rootView.findViewById(R.id.adapter_promotion_spinner_image);
        PromotionData promotionData = getItem(position);
        promotionName.setText(promotionData.getBonusName());
        // Position 0 is collapsed by marking the row and both of its children GONE; for example,
        // with three entries only positions 1 and 2 appear in the open list.
        if(position == 0){
            rootView.setVisibility(View.GONE);
            promotionImage.setVisibility(View.GONE);
            promotionName.setVisibility(View.GONE);
        }

        return rootView;
    }

}
