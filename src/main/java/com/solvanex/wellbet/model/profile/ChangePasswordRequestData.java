/*
 * Carries the old and new password strings of a change request; the class neither checks nor
 * compares them.
 */
package com.solvanex.wellbet.model.profile;

public class ChangePasswordRequestData {

    private String oldpwd;
    private String newpwd;

    public String getOldpwd() {
        return oldpwd;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
