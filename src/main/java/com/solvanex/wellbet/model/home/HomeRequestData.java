/*
 * Holds an updateTime string that can be set but not read back through this class.
 */
package com.solvanex.wellbet.model.home;

public class HomeRequestData {

    private String updateTime;

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
