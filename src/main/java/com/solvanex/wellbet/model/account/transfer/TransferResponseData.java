package com.solvanex.wellbet.model.account.transfer;

import com.solvanex.wellbet.model.Response;

/**
 * Holds the details of a transfer reply on top of the Response base class. Every field is a plain
 * String with a matching getter and setter, and no method parses, converts or checks any value.
 * Numbers, flags and times therefore stay as text, and any comparison or arithmetic must parse
 * them first.
 */
public class TransferResponseData extends Response {

    private String agentCode;
    /**
     * Text, not a number: add or compare amounts only after parsing them.
     */
    private String amount;
    private String bonusId;
    private String gameId;
    private String gameType;
    private String inOrOut;
    private String ipAddress;
    /**
     * A String, not a boolean, so callers must compare its exact text.
     */
    private String lockFlag;
    private String loginName;
    private String md5str;
    private String msg;
    private String risk;
    /**
     * Both limits are strings with no check that the minimum is below the maximum or that the
     * amount falls between them.
     */
    private String singleTFIlimitMax;
    private String singleTFIlimitMin;
    /**
     * Kept as raw text; no date format is parsed or enforced here.
     */
    private String transferTime;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(String inOrOut) {
        this.inOrOut = inOrOut;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getSingleTFIlimitMax() {
        return singleTFIlimitMax;
    }

    public void setSingleTFIlimitMax(String singleTFIlimitMax) {
        this.singleTFIlimitMax = singleTFIlimitMax;
    }

    public String getSingleTFIlimitMin() {
        return singleTFIlimitMin;
    }

    public void setSingleTFIlimitMin(String singleTFIlimitMin) {
        this.singleTFIlimitMin = singleTFIlimitMin;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

}
