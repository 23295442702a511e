package com.solvanex.wellbet.model.home;

import java.io.Serializable;

public class HomeRequestData implements Serializable {
    private String updateTime;

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
