/*
 * A fragment that shows the app's help as a swipeable series of full-page images, with a dot
 * indicator, back and forward arrows, and a done button. initializeViews connects the pager to an
 * adapter built from the helpItem drawables and links the indicator to the pager. It also
 * registers this fragment as the click listener and the page-change listener. After that,
 * onPageSelected keeps the arrows and the done button matched to the current page, while onClick
 * moves one page at a time within bounds. Both the done button and the toolbar's skip item remove
 * this screen through the screen navigator.
 */
package com.solvanex.wellbet.help;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Help View will explain to the user about the functions (Use) of the app.
 */
public class HelpViewImpl extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    public static final String TAG = HelpViewImpl.class.getSimpleName();

    /**
     * The order of these drawables sets the page order, and the array length sets the last page
     * index (six for these seven entries), which both onClick and onPageSelected use as the upper
     * bound.
     */
    private int[] helpItem = new int[] {
            R.drawable.home_help_page,
            R.drawable.transfer_help_page,
            R.drawable.deposit_online_help_page,
            R.drawable.deposit_offline_help_page,
            R.drawable.withdraw_help_page,
            R.drawable.transaction_logs_help_page,
            R.drawable.messages_help_page
    };

    private ViewPager helpPager;
    private CirclePageIndicator helpPageIndicator;
    protected ImageView forwardPage, backwardPage;
    private View doneButton;

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        initializeViews(rootView);
        // Without this call, Android does not call onCreateOptionsMenu for this fragment, so the
        // skip item would never appear.
        setHasOptionsMenu(true);
        // The analytics content-view event is sent only in non-debug builds, once each time the
        // view is created.
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Help Page")
                .putContentType("View"));
        return rootView;
    }

    //region Override Method for Menu Option in Toolbar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so that items added earlier by other screens are removed and
        // only the help menu's items are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case R.id.menu_skip:
                // The skip item closes the help screen, and the method still returns the result of
                // the superclass handler.
                getScreenNavigator().removeTopScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    /**
     * Method to initialize all views.
     * Bind also views to created event handler.
     * @param rootView of this class.
     */
    private void initializeViews(View rootView){
        helpPager = (ViewPager)rootView.findViewById(R.id.help_viewpager);
        HelpItemAdapter adapter = new HelpItemAdapter(getActivity(), helpItem);
        helpPageIndicator = (CirclePageIndicator)rootView.findViewById(R.id.help_indicator);
        forwardPage = (ImageView)rootView.findViewById(R.id.help_forward_pager);
        backwardPage = (ImageView)rootView.findViewById(R.id.help_back_pager);
        doneButton = rootView.findViewById(R.id.help_done_button);
        forwardPage.setOnClickListener(this);
        backwardPage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        helpPager.setAdapter(adapter);
        helpPageIndicator.setViewPager(helpPager);
        helpPager.addOnPageChangeListener(this);
        // This sets the starting state of the back arrow, because onPageSelected reacts only to
        // later page changes. With a new adapter the pager starts at item 0, so the back arrow
        // starts hidden.
        boolean hasPreviousPager = helpPager.getCurrentItem() > 0;
        int visibility = !hasPreviousPager ? View.GONE : View.VISIBLE;
        backwardPage.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.help_back_pager:
                // On the first page the back arrow does nothing. Otherwise it moves one page back
                // with animation, and the resulting page change calls onPageSelected to update the
                // controls.
                boolean hasPreviousPage = helpPager.getCurrentItem() > 0;
                if (hasPreviousPage)
                    helpPager.setCurrentItem((helpPager.getCurrentItem() - 1), true);
                break;
            case R.id.help_forward_pager:
                // On page 6 of 7 the index check 6 < 6 fails, so the forward arrow does nothing
                // past the last page.
                boolean hasNextPage = helpPager.getCurrentItem() < (helpItem.length - 1);
                if (hasNextPage)
                    helpPager.setCurrentItem((helpPager.getCurrentItem() + 1), true);
                break;
            case R.id.help_done_button:
                getScreenNavigator().removeTopScreen();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, at position 0 the back arrow and the done button are hidden and the forward
        // arrow is shown. At position 6 the back arrow is shown, the forward arrow is hidden and
        // the done button is shown. The forward arrow and the done button are never visible at the
        // same time.
        boolean hasPreviousPager = position > 0;
        int visibility = hasPreviousPager ? View.VISIBLE : View.GONE;
        backwardPage.setVisibility(visibility);
        boolean hasNextPage = position < (helpItem.length - 1);
        visibility = hasNextPage ? View.VISIBLE : View.GONE;
        int visibilityDone = hasNextPage ? View.GONE : View.VISIBLE;
        forwardPage.setVisibility(visibility);
        doneButton.setVisibility(visibilityDone);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
