/*
 * Turns the server's list of deposit method names into pager fragments and tab titles, keeping the
 * server's order. ONLINE and ALIPAY get new fragments, while OFFLINE uses the fragment the caller
 * built with its arguments. Each of these gets a localized title.
 */
package com.solvanex.wellbet.account.deposit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.alipay.DepositAlipayViewImpl;
import com.solvanex.wellbet.account.deposit.offline.DepositOfflineViewImpl;
import com.solvanex.wellbet.account.deposit.online.DepositOnlineViewImpl;

public class DepositTabItemAdapter extends FragmentStatePagerAdapter {
	private Fragment[] fragments;
	private String[] tabTitle;

	public DepositTabItemAdapter(Context context, FragmentManager fm,
			String[] depositMethods, DepositOfflineViewImpl depositOfflineView) {
		super(fm);

		tabTitle = new String[depositMethods.length];
		// getCount reads tabTitle.length, so tabTitle must be allocated first. Both arrays end up
		// with depositMethods.length slots.
		fragments = new Fragment[getCount()];

		for (int i = 0; i < depositMethods.length; i++) {
			// A name other than these three leaves both slots at that index null, yet it still
			// counts. For example, ["ONLINE", "X"] gives a count of 2 with a null page at position
			// 1.
			switch (depositMethods[i]) {
			case "ONLINE":
				fragments[i] = new DepositOnlineViewImpl();
				tabTitle[i] = context.getResources().getString(
						R.string.deposit_online_tab);
				break;
			case "ALIPAY":
				fragments[i] = new DepositAlipayViewImpl();
				tabTitle[i] = context.getResources().getString(
						R.string.alipay);
				break;
			case "OFFLINE":
				fragments[i] = depositOfflineView;
				tabTitle[i] = context.getResources().getString(
						R.string.deposit_offline_tab);
				break;
			}
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return tabTitle.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitle[position];
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged is
		// called, so a newly set adapter fully replaces the old fragments.
		return POSITION_NONE;
	}
}
