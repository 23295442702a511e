/*
 * Describes an available app version on top of the Response fields. It carries a numeric version
 * code, a critical flag, a description, and a download link with its file name.
 */
package com.solvanex.wellbet.model.version;

import com.solvanex.wellbet.model.Response;

public class VersionResponseData extends Response {

    /**
     * The version code is an int that starts at 0 until set.
     */
    private int versionCode;
    /**
     * Defaults to false, so an unset reply reads as a non-critical update.
     */
    private boolean critical;
    private String description;
    private String downloadLink;
    private String fileName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isCritical() {
        return critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getFileName() {
        return fileName;
    }
}
