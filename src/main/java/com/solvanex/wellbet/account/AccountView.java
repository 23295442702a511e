/*
 * Lets the account presenter set the toolbar title from a tab position.
 */
package com.solvanex.wellbet.account;

public interface AccountView {

    void setToolbarTitle(int position);

}
