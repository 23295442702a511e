package com.solvanex.framework;

/**
 * A full screen: on every resume the toolbar shows its title. Back on top, the toolbar shows again
 * (a fading toolbar screen below hides it) with the screen's own title; a screen without one keeps
 * the title it last showed, as ScreenControllerImpl gives it back.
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
            if (getScreenTitle() != null) {
                getScreenNavigator().setToolbarTitle(getScreenTitle());
            }
        }
    }

    public abstract String getScreenTitle();
}
