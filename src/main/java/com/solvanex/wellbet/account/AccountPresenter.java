/*
 * Presenter for the account screen, reacting to page changes of its tab pager.
 */
package com.solvanex.wellbet.account;

import android.support.v4.view.ViewPager;

public interface AccountPresenter extends ViewPager.OnPageChangeListener {
}
