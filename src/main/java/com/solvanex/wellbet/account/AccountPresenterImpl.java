/*
 * Forwards pager events to the view. Selecting a page passes its index to setToolbarTitle, while
 * scroll progress and scroll-state changes are ignored.
 */
package com.solvanex.wellbet.account;

/**
 * The toolbar title follows the selected tab.
 */
public class AccountPresenterImpl implements AccountPresenter {

    private AccountView accountView;

    public AccountPresenterImpl(AccountView accountView) {
        this.accountView = accountView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        accountView.setToolbarTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
