/*
 * Fragment hosting the money-management screen: a pager of account tabs with a sliding tab strip
 * whose page changes go to the presenter. The presenter is built before the views so it can be
 * registered as the strip's page listener. Through setToolbarTitle(int) it maps the selected tab
 * to the toolbar title. Destroying the fragment cancels every pending network request.
 */
package com.solvanex.wellbet.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.selectorpagerslidingtabstrip.PagerSlidingTabStrip;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class AccountViewImpl extends BaseFragment implements AccountView {

    public static final String TAG = AccountViewImpl.class.getSimpleName();

    protected AccountPresenter presenter;

    protected AccountTabItemAdapter accountTabItemAdapter;

    protected ViewPager accountPager;
    protected PagerSlidingTabStrip accountTabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        initializePresenter();
        initializeViews(rootView);

        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(
                    new ContentViewEvent()
                            .putContentName("Money Management Page")
                            .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public String getScreenTitle() {
        // Returns no fixed title; the title comes from the selected tab through setToolbarTitle.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all requests in the shared Volley worker, not only this screen's.
        VolleyWorkerImpl.getInstance().cancelAllRequest();
    }

    public void setToolbarTitle(String title) {
        getScreenNavigator().setToolbarTitle(title);
    }

    @Override
    public void setToolbarTitle(int position) {
        // Looks up the tab title for the position, so position 1 gives the deposit string.
        setToolbarTitle((String) accountTabItemAdapter.getPageTitle(position));
    }

    private void initializePresenter() {
        presenter = new AccountPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        accountPager = (ViewPager) rootView.findViewById(R.id.fragment_account_view_pager_tab);
        accountTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.fragment_account_tabs);

        // The child fragment manager scopes the tab fragments to this fragment.
        accountTabItemAdapter = new AccountTabItemAdapter(getActivity(), getChildFragmentManager());
        accountPager.setAdapter(accountTabItemAdapter);
        // A limit of 4 pages on each side means that, with four tabs, every tab fragment stays
        // alive.
        accountPager.setOffscreenPageLimit(4);

        accountTabs.setViewPager(accountPager);
        accountTabs.setOnPageChangeListener(presenter);

        // Because the adapter returns POSITION_NONE, this makes the pager rebuild its pages.
        accountTabItemAdapter.notifyDataSetChanged();
    }
}
