/*
 * Holds four String values, game_id, loginName, md5str and updateTime, behind plain accessors;
 * unlike the response classes here, it does not extend Response.
 */
package com.solvanex.wellbet.model.game.favorite;

public class FavoriteGameRequestData {

    /**
     * The underscore in game_id carries into the accessor names getGame_id and setGame_id.
     */
    private String game_id;
    private String loginName;
    private String md5str;
    private String updateTime;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
