package com.solvanex.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

/**
 * Screens live in one container: navigateToScreen makes a base screen and clears the stack,
 * addScreen puts a screen on top with a back-stack entry named by its tag. The up button shows
 * while any screen lies on the base one.
 */
public class ScreenControllerImpl implements ScreenController {

    private final ActionBar actionBar;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private String baseScreenTag;

    public ScreenControllerImpl(ActionBar actionBar, FragmentManager fragmentManager, int containerId) {
        this.actionBar = actionBar;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    public void navigateToScreen(Fragment walkToMe, String screenTag) {
        removeAllOtherScreens();
        baseScreenTag = screenTag;
        fragmentManager.beginTransaction().replace(containerId, walkToMe, screenTag).commitAllowingStateLoss();
    }

    @Override
    public void addScreen(Fragment walkToMe, String screenTag) {
        fragmentManager.beginTransaction().add(containerId, walkToMe, screenTag)
                .addToBackStack(screenTag).commitAllowingStateLoss();
    }

    @Override
    public void removeTopScreen() {
        fragmentManager.popBackStack();
    }

    @Override
    public void removeAllOtherScreens() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean hasScreen(String screenTag) {
        return fragmentManager.findFragmentByTag(screenTag) != null;
    }

    @Override
    public boolean hasScreenOnTop(String screenTag) {
        int count = fragmentManager.getBackStackEntryCount();
        String topTag = count == 0 ? baseScreenTag : fragmentManager.getBackStackEntryAt(count - 1).getName();
        return screenTag.equals(topTag);
    }

    @Override
    public void setGlobalNavigationEnabled(boolean enabled) {
        if (enabled) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        actionBar.setTitle(title);
    }

    @Override
    public void setToolbarLogo(int resourceId) {
        actionBar.setLogo(resourceId);
    }

    @Override
    public void onBackStackChanged() {
        actionBar.setDisplayHomeAsUpEnabled(fragmentManager.getBackStackEntryCount() > 0);
    }
}
