/*
 * Serializable broadcast entry with id, title, remark, update time and order number. orderNum is a
 * string, so sorting it as text puts "10" before "9" when it holds digits. Parse it first when
 * numeric order is needed.
 */
package com.solvanex.wellbet.model.home.broadcast;

import java.io.Serializable;

public class BroadcastData implements Serializable {

    private String id;
    private String title;
    private String remark;
    private String updateTime;
    private String orderNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
