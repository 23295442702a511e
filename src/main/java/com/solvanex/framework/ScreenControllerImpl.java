/*
 * Drives one fragment container and the action bar together. The constructor registers this object
 * as the back-stack listener, so every push or pop runs onBackStackChanged. That method sets the
 * up button from the entry count and restores the title saved for the new top. setToolbarTitle
 * saves titles by top tag. topScreenTag finds the top as the last entry's name, or as
 * baseScreenTag when the stack is empty.
 */
package com.solvanex.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens live in one container: navigateToScreen makes a base screen and clears the stack,
 * addScreen puts a screen on top with a back-stack entry named by its tag. The up button shows
 * while any screen lies on the base one, and each screen's title shows again when it is back on top.
 */
public class ScreenControllerImpl implements ScreenController {

    private final ActionBar actionBar;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Set by navigateToScreen and null before it; stands for the top screen when the back stack is
     * empty.
     */
    private String baseScreenTag;
    /**
     * A tag with no saved title gives a null title on back-stack change.
     */
    private final Map<String, String> titles = new HashMap<>();

    public ScreenControllerImpl(ActionBar actionBar, FragmentManager fragmentManager, int containerId) {
        this.actionBar = actionBar;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    public void navigateToScreen(Fragment screen, String screenTag) {
        // popBackStack is queued, and so is the replace commit after it, so they run in this order
        // and the new base screen ends up alone.
        removeAllOtherScreens();
        baseScreenTag = screenTag;
        fragmentManager.beginTransaction().replace(containerId, screen, screenTag).commitAllowingStateLoss();
    }

    @Override
    public void addScreen(Fragment screen, String screenTag) {
        fragmentManager.beginTransaction().add(containerId, screen, screenTag)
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
        return screenTag.equals(topScreenTag());
    }

    private String topScreenTag() {
        int count = fragmentManager.getBackStackEntryCount();
        // Example: entries a then b give count 2, so the name at index 1, b, is returned.
        return count == 0 ? baseScreenTag : fragmentManager.getBackStackEntryAt(count - 1).getName();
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
        titles.put(topScreenTag(), title);
        actionBar.setTitle(title);
    }

    @Override
    public void setToolbarLogo(int resourceId) {
        actionBar.setLogo(resourceId);
    }

    @Override
    public void onBackStackChanged() {
        // Example: one screen added over the base gives count 1, so the up button shows; popping
        // it gives 0 and hides it again.
        actionBar.setDisplayHomeAsUpEnabled(fragmentManager.getBackStackEntryCount() > 0);
        actionBar.setTitle(titles.get(topScreenTag()));
    }
}
