/*
 * Reply that adds a message, a wapURL and an optionList array to Response. optionList is plain
 * strings, while GameWapOptionData holds an id, min and max for each option.
 */
package com.solvanex.wellbet.model.game.detail;

import com.solvanex.wellbet.model.Response;

public class GameWapResponseData extends Response {

    private String msg;
    private String wapURL;
    private String[] optionList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWapURL() {
        return wapURL;
    }

    public void setWapURL(String wapURL) {
        this.wapURL = wapURL;
    }

    public String[] getOptionList() {
        return optionList;
    }

    public void setOptionList(String[] optionList) {
        this.optionList = optionList;
    }
}
