/*
 * Holds the home screen's response fields on top of the shared Response base: a share message, the
 * game list, broadcast entries, promotion banners and an update time, each read and written
 * through plain getters and setters.
 */
package com.solvanex.wellbet.model.home;

import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;

public class HomeResponseData extends Response {
    private String shareMessage;
    /**
     * Arrays are stored and returned as given, without copying, so a caller that changes a
     * returned array changes the held one; any of them is null until set.
     */
    private GameData[] gameList;
    private BroadcastData[] broadcastData;
    private PromotionBannerData[] promotionBanners;
    private String updateTime;

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public GameData[] getGameList() {
        return gameList;
    }

    public void setGameList(GameData[] gameList) {
        this.gameList = gameList;
    }

    public BroadcastData[] getBroadcastData() {
        return broadcastData;
    }

    public void setBroadcastData(BroadcastData[] broadcastData) {
        this.broadcastData = broadcastData;
    }

    public PromotionBannerData[] getPromotionBanners() {
        return promotionBanners;
    }

    public void setPromotionBanners(PromotionBannerData[] promotionBanners) {
        this.promotionBanners = promotionBanners;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
