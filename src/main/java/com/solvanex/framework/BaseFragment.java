package com.solvanex.framework;

/**
 * A full screen: on every resume the toolbar shows its title.
 */
public abstract class BaseFragment extends BaseAdapterFragment {

    @Override
    public void onResume() {
        super.onResume();

        getScreenNavigator().setToolbarTitle(getScreenTitle());
    }

    public abstract String getScreenTitle();
}
