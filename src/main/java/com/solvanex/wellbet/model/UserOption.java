/*
 * Immutable pair of a title and an int icon, both fixed at construction.
 */
package com.solvanex.wellbet.model;

public class UserOption {

    private String title;
    private int icon;

    public UserOption(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
