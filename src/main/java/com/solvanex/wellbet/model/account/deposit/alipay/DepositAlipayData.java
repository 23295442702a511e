/*
 * Holds a QR code URL, the text decoded from it and a creation time. createdTime is a long with no
 * unit stated here, and it is zero until set.
 */
package com.solvanex.wellbet.model.account.deposit.alipay;

public class DepositAlipayData {

    private String qrCodeUrl;
    private String decodedText;
    private long createdTime;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getDecodedText() {
        return decodedText;
    }

    public void setDecodedText(String decodedText) {
        this.decodedText = decodedText;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
