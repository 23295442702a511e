/*
 * Lists the banks a user can add for withdrawal in a RecyclerView and narrows that list as the
 * user types. The constructor stores the same array twice: banksFilterList keeps every bank, while
 * banks holds what is currently shown and is what binding and item counts read. The filter scans
 * the full array on the filtering thread. On the main thread it swaps in the shown array and
 * redraws. Each row holder remembers its bank and hands it to the listener on tap.
 */
package com.solvanex.wellbet.account.withdraw.bank.add.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.util.PicassoUtil;

import java.util.ArrayList;

public class WithdrawableBanksAdapter extends RecyclerView.Adapter<WithdrawableBanksAdapter.ViewHolder> implements Filterable {
    private Context context;

    /**
     * banks is the visible subset, while banksFilterList stays the complete source that every
     * filter pass starts from, so an earlier query never shrinks the results of a later one.
     */
    private WithdrawAvailableAddBank[] banks, banksFilterList;

    private OnWithdrawableBankAdapterListener listener;

    private ValueFilter valueFilter;

    public WithdrawableBanksAdapter(Context context, WithdrawAvailableAddBank[] banks, OnWithdrawableBankAdapterListener listener) {
        this.context = context;
        this.banks = banks;
        this.banksFilterList = banks;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_withdrawable_bank_item, parent, false);
        return new ViewHolder(rootView, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bankName.setText(banks[position].getBankName());

        String imageLink = banks[position].getImageURL();
        PicassoUtil.loadImageUrlToImageView(context, holder.bankImage, imageLink);
        // Storing the bound bank on the holder lets the click handler report the right item even
        // after the holder is recycled for another position.
        holder.bank = banks[position];
    }

    @Override
    public int getItemCount() {
        return banks.length;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so successive queries go through the same Filter
        // instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView bankName;
        protected ImageView bankImage;
        protected WithdrawAvailableAddBank bank;

        protected OnWithdrawableBankAdapterListener listener;

        public ViewHolder(View rootView, OnWithdrawableBankAdapterListener listener) {
            super(rootView);

            bankName = rootView.findViewById(R.id.adapter_withdrwable_bank_name);
            bankImage = rootView.findViewById(R.id.adapter_withdrwable_bank_image);
            this.listener = listener;
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onWithdrawableBankItemClick(bank);
        }
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Case-insensitive substring match on the bank name: both sides are upper-cased before
            // contains is checked, so the query "ban" matches a bank named "Bank A".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<WithdrawAvailableAddBank> filterList = new ArrayList<>();
                for (int i = 0; i < banksFilterList.length; i++) {
                    if ((banksFilterList[i].getBankName().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        filterList.add(banksFilterList[i]);
                    }
                }

                results.count = filterList.size();
                results.values = filterList.toArray(new WithdrawAvailableAddBank[filterList.size()]);
            } else {
                results.count = banksFilterList.length;
                results.values = banksFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; replacing the array changes what getItemCount and
            // onBindViewHolder read before the redraw.
            banks = (WithdrawAvailableAddBank[]) results.values;
            notifyDataSetChanged();
        }
    }
}
