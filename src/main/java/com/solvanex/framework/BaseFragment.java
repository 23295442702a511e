package com.solvanex.framework;

/**
 * A full screen: on every resume the toolbar shows its title, and the toolbar shows again when the
 * screen is back on top (a fading toolbar screen below hides it).
 */
public abstract class BaseFragment extends BaseAdapterFragment {

    @Override
    public void onResume() {
        super.onResume();

        getScreenNavigator().setToolbarTitle(getScreenTitle());
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        if (isVisible() && getTag() != null && getScreenNavigator().hasScreenOnTop(getTag())) {
            getScreenNavigator().setGlobalNavigationEnabled(true);
        }
    }

    public abstract String getScreenTitle();
}
