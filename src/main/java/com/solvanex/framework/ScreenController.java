package com.solvanex.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The activities build ScreenControllerImpl over the support action bar, the support fragment
 * manager and the container view. The back-stack listener lets it react to stack changes.
 */
public interface ScreenController extends FragmentManager.OnBackStackChangedListener {
	
	/**
	 * This method navigates the application AWAY from the current screen and adds a new view to it. The previous 
	 * screen is saved into the backstack, allowing the user to go back to it.
	 * @param screen           The screen that will be added to to top.
	 * @param screenTag        The tag that will be used to control the screen navigation.
	 */

	public void navigateToScreen(Fragment screen, String screenTag);
	
	/**
	 * This method adds a new screen on top of the current screen. It does not save the previous screen to the backstack.
	 * @param screen           The screen that will be added to to top.
	 * @param screenTag        The tag that will be used to control the screen navigation.
	 */
	
	public void addScreen(Fragment screen, String screenTag);

	/**
	 * This method is responsible for removing the topmost screen from the navigation stack. If there are no more 
	 * screens, the application should proceed with treating the strange situation.
	 */
	
	public void removeTopScreen();

	/**
	 * Sometimes you want to remove any overlapping views to send the user back to a single screen. This method does so.
	 */
	
	public void removeAllOtherScreens();
	
	/**
	 * Tells whether or not the application is holding this screen.
	 * @param screenTag   The tag of the screen in question.
	 * @return True if there's a screen, false otherwise.
	 */
	
	public boolean hasScreen(String screenTag);

    /**
     * Returns whether the top screen in the backstack has the same tag.
     * @param screenTag   The tag of the screen in question.
     * @return True if the screen is the top one, false otherwise.
     */

    boolean hasScreenOnTop(String screenTag);

    /**
	 * Enables or disables the global navigation.
	 */
	
	public void setGlobalNavigationEnabled(boolean enabled);
	

	/**
	 * Changes the toolbar title.
	 */
	
	public void setToolbarTitle(String title);

	/**
	 * Sets the toolbar logo from a resource id.
	 */
	public void setToolbarLogo(int resourceId);

}
