/*
 * Holds the data for one game as a boolean isFavorite flag plus sixteen String fields, each behind
 * a getter and setter that only read or store that one value. Because it implements Serializable,
 * an instance can go through Java serialization, and every field is a String or a boolean, so the
 * fields themselves serialize. No method touches any field other than its own, so there is no
 * shared state and no required call order.
 */
package com.solvanex.wellbet.model.game;

import java.io.Serializable;

public class GameData implements Serializable {

    /**
     * This flag starts false on a new instance and is the only field not held as a String; its
     * accessors are named getIsFavorite and setIsFavorite.
     */
    private boolean isFavorite;

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * The availability and bonus fields are Strings, not booleans, so a caller must interpret
     * their text itself, and null, empty or unexpected text passes through unchanged.
     */
    private String autoLoginAvailableInAndroid;
    private String androidAppId;
    private String androidDownloadURL;
    private String availableInAndroid;
    private String availableInWap;
    private String availableIniOS;
    private String bannerURL;
    private String bonusAvailable;
    private String description;
    private String id;
    private String imageURL;
    private String md5str;
    private String name;
    /**
     * This is held as a single String, so splitting it into separate URLs is left to the caller.
     */
    private String screenshotURLs;
    private String type;
    private String iOSDownloadURL;

    public String getAutoLoginAvailableInAndroid() {
        return autoLoginAvailableInAndroid;
    }

    public void setAutoLoginAvailableInAndroid(String autoLoginAvailableInAndroid) {
        this.autoLoginAvailableInAndroid = autoLoginAvailableInAndroid;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getAndroidDownloadURL() {
        return androidDownloadURL;
    }

    public void setAndroidDownloadURL(String androidDownloadURL) {
        this.androidDownloadURL = androidDownloadURL;
    }

    public String getAvailableInAndroid() {
        return availableInAndroid;
    }

    public void setAvailableInAndroid(String availableInAndroid) {
        this.availableInAndroid = availableInAndroid;
    }

    public String getAvailableInWap() {
        return availableInWap;
    }

    public void setAvailableInWap(String availableInWap) {
        this.availableInWap = availableInWap;
    }

    public String getAvailableIniOS() {
        return availableIniOS;
    }

    public void setAvailableIniOS(String availableIniOS) {
        this.availableIniOS = availableIniOS;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getBonusAvailable() {
        return bonusAvailable;
    }

    public void setBonusAvailable(String bonusAvailable) {
        this.bonusAvailable = bonusAvailable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScreenshotURLs() {
        return screenshotURLs;
    }

    public void setScreenshotURLs(String screenshotURLs) {
        this.screenshotURLs = screenshotURLs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors for iOSDownloadURL are spelled getiOSDownloadURL and setiOSDownloadURL, with a
     * lower-case i after get and set.
     */
    public String getiOSDownloadURL() {
        return iOSDownloadURL;
    }

    public void setiOSDownloadURL(String iOSDownloadURL) {
        this.iOSDownloadURL = iOSDownloadURL;
    }
}
