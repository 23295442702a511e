/*
 * Supplies the account screen's pager with four fixed tabs: transfer, deposit, withdraw and
 * transaction logs, each with a title, an icon and a fragment. The fragments are created once in
 * the constructor and returned by index, so the order must match across all three arrays.
 */
package com.solvanex.wellbet.account;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvanex.selectorpagerslidingtabstrip.PagerSlidingTabStrip;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.DepositViewImpl;
import com.solvanex.wellbet.account.logs.LogsViewImpl;
import com.solvanex.wellbet.account.transfer.TransferViewImpl;
import com.solvanex.wellbet.account.withdraw.WithdrawViewImpl;

public class AccountTabItemAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private final String[] tabTitle;
    /**
     * Icons line up by index with tabTitle and fragments.
     */
    public final int[] tabIcon = {
            R.drawable.ic_action_transfer,
            R.drawable.ic_action_deposit,
            R.drawable.ic_action_withdraw,
            R.drawable.ic_action_transaction_logs
    };
    private Fragment[] fragments;
    private Context context;

    public AccountTabItemAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        // tabTitle must be allocated before the fragments array, because getCount reads its
        // length. Without it, getCount would hit a null tabTitle.
        this.tabTitle = new String[4];

        // one fragment per tab
        fragments = new Fragment[getCount()];

        // initialize the fragments
        fragments[0] = new TransferViewImpl();
        fragments[1] = new DepositViewImpl();
        fragments[2] = new WithdrawViewImpl();
        fragments[3] = new LogsViewImpl();

        tabTitle[0] = context.getResources().getString(R.string.transfer);
        tabTitle[1] = context.getResources().getString(R.string.deposit);
        tabTitle[2] = context.getResources().getString(R.string.withdraw);
        tabTitle[3] = context.getResources().getString(R.string.transaction_logs);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance every time. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pages to be reloaded whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getPageIconResId(int position) {
        return tabIcon[position];
    }
}
