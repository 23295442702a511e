/*
 * Fragment base that fades a toolbar in and moves a header at half speed as content scrolls. A
 * subclass calls initializeFadingActionBar with its toolbar, header and scroll view; that stores
 * them, enables status bar tinting and registers onScroll. onScroll turns each scroll position
 * into a 0..1 ratio that drives the toolbar background alpha, the status bar color and the header
 * offset. The fragment also listens to the activity's back stack: while visible its toolbar
 * background is kept transparent, otherwise made opaque. The host activity must be a
 * ScreenControllerProvider, used to set the title on resume and to turn off global navigation.
 */
package com.solvanex.framework;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollable;
import com.manuelpeinado.fadingactionbar.view.OnScrollChangedCallback;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseFadingToolbarFragment extends Fragment implements FragmentManager.OnBackStackChangedListener, OnScrollChangedCallback {

    private final int MAXIMUM_ALPHA = 255;
    private final int MINIMUM_ALPHA = 0;
    private Toolbar toolbar;
    private Drawable actionBarBackgroundDrawable;
    private SystemBarTintManager statusBarManager;
    private int initialStatusBarColor;
    private int finalStatusBarColor;
    private View header;
    /**
     * Half of the previous scroll position, so each onScroll moves the header only by the change
     * since the last call.
     */
    private int lastDampedScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addBackstackListener();

        initializeVolleyWorker();
    }

    @Override
    public void onResume() {
        super.onResume();

        // getScreenNavigator casts the activity, so a host that is not a ScreenControllerProvider
        // makes this throw ClassCastException.
        changeActionBarTitle(getScreenTitle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is intentionally not saved.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addBackstackListener in onCreate.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    private void initializeVolleyWorker() {
        VolleyWorkerImpl.init(getActivity());
    }


    /**
     * Must run before any scroll event, because onScroll reads toolbar, header and
     * statusBarManager, all of which are set here.
     */
    public void initializeFadingActionBar(Toolbar toolbar, View headerView, ObservableScrollable scrollView) {
        disableNavigationDrawer();

        // References
        this.toolbar = toolbar;
        // The toolbar's own background drawable is kept and its alpha changed in place, so the
        // fade works on whatever background the layout gave it.
        this.actionBarBackgroundDrawable = this.toolbar.getBackground();

        // Status bar tinting
        this.statusBarManager = new SystemBarTintManager(getActivity());
        this.statusBarManager.setStatusBarTintEnabled(true);
        this.initialStatusBarColor = Color.BLACK;
        this.finalStatusBarColor = getResources().getColor(R.color.primary_dark);

        // Header view
        this.header = headerView;
        scrollView.setOnScrollChangedCallback(this);
        // Applies the scroll-zero state at once: ratio 0, so a transparent toolbar, a black status
        // bar and no header offset.
        onScroll(-1, 0);
    }

    public void setToolbarBackButton() {
        if(toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    private void addBackstackListener() {
        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
    }

    public void onBackStackChanged() {
        boolean isTheFragmentVisible = isVisible();

        // After a back stack change, a visible fragment keeps navigation off and its toolbar fully
        // transparent; when it is hidden the toolbar gets a fully opaque background.
        if (isTheFragmentVisible) {
            disableNavigationDrawer();
            actionBarBackgroundDrawable.setAlpha(MINIMUM_ALPHA);
        } else if (actionBarBackgroundDrawable != null) {
            actionBarBackgroundDrawable.setAlpha(MAXIMUM_ALPHA);
            toolbar.setBackground(actionBarBackgroundDrawable);
        }
    }

    private void changeActionBarTitle(String title) {
        ScreenController screenNavigator = getScreenNavigator();
        screenNavigator.setToolbarTitle(title);
    }

    private void disableNavigationDrawer() {
        ScreenController screenNavigator = getScreenNavigator();
        screenNavigator.setGlobalNavigationEnabled(false);
    }

    public ScreenController getScreenNavigator() {
        ScreenController screenNavigator = ((ScreenControllerProvider) getActivity()).getScreenController();
        return screenNavigator;
    }

    public abstract String getScreenTitle();

    // --- Fading methods --- //
    @Override
    public void onScroll(int l, int scrollPosition) {
        // The fade range is the part of the header not covered by the toolbar. Example: header 400
        // px and toolbar 100 px give 300; scroll 150 gives ratio 0.5, and scroll 450 is clamped to
        // 300 and gives 1. If the views are not measured yet, the range is not positive and the
        // ratio stays 0.
        int headerHeight = this.header.getHeight() - toolbar.getHeight();
        float ratio = 0;
        if (scrollPosition > 0 && headerHeight > 0)
            ratio = (float) Math.min(Math.max(scrollPosition, 0), headerHeight) / headerHeight;

        updateActionBarTransparency(ratio);
        updateStatusBarColor(ratio);
        updateParallaxEffect(scrollPosition);
    }

    private void updateActionBarTransparency(float scrollRatio) {
        // Example: ratio 0.5 gives alpha 127, since the cast truncates 127.5.
        int newAlpha = (int) (scrollRatio * MAXIMUM_ALPHA);
        this.actionBarBackgroundDrawable.setAlpha(newAlpha);
        this.toolbar.setBackground(this.actionBarBackgroundDrawable);
        toolbarAlphaUpdate(newAlpha);
    }

    public abstract void toolbarAlphaUpdate(int alpha);

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void updateStatusBarColor(float scrollRatio) {
        // Passing 1 - ratio as the proportion makes ratio 0 yield the initial color and ratio 1
        // the final one; ratio 0.5 puts each channel halfway between.
        int r = interpolate(Color.red(this.initialStatusBarColor), Color.red(this.finalStatusBarColor), 1 - scrollRatio);
        int g = interpolate(Color.green(this.initialStatusBarColor), Color.green(this.finalStatusBarColor), 1 - scrollRatio);
        int b = interpolate(Color.blue(this.initialStatusBarColor), Color.blue(this.finalStatusBarColor), 1 - scrollRatio);
        this.statusBarManager.setTintColor(Color.rgb(r, g, b));
    }

    private void updateParallaxEffect(int scrollPosition) {
        float damping = 0.5f;
        int dampedScroll = (int) (scrollPosition * damping); // <-- simple parallax
        // offsetTopAndBottom shifts by a delta rather than to a position, so only the change is
        // applied. Example: last damped value 50 (scroll 100), new scroll 160 gives 80, offset
        // -30, and the header shifts down 30 px.
        int offset = this.lastDampedScroll - dampedScroll;
        this.header.offsetTopAndBottom(-offset);

        this.lastDampedScroll = dampedScroll;
    }

    private int interpolate(int a, int b, float proportion) {
        // Weighted average: proportion 1 returns a, proportion 0 returns b.
        return (int) (a * proportion + b * (1 - proportion));
    }
}
