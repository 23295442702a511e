/*
 * Lets an activity hand its ScreenController to fragments, which cast getActivity() to this type.
 */
package com.solvanex.framework;

public interface ScreenControllerProvider {

	public ScreenController getScreenController();

}
