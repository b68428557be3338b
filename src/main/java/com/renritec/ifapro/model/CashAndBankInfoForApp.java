/*
 * Holds one account record that Gson reads from or writes to JSON. Each private field is bound to
 * a fixed JSON key through @SerializedName, so the Java names can differ from the wire names.
 * Every value is kept as a String, including ids, codes and level, so no numeric parsing or
 * validation happens here. A key missing from the JSON leaves its field null. The class has only
 * plain getters and setters, so any rule about which fields must be present belongs to the caller.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashAndBankInfoForApp {
    /**
     * Keys are case-sensitive: "AccId" here and the lowercase "accounttype" below must match the
     * JSON exactly, or the field stays null without any error.
     */
    @SerializedName("AccId")
    @Expose
    private String accId;
    @SerializedName("Accdesc")
    @Expose
    private String accdesc;
    @SerializedName("Accdesc_en")
    @Expose
    private String accdescEn;
    @SerializedName("AutoAccCode")
    @Expose
    private String autoAccCode;
    @SerializedName("AutoAccId")
    @Expose
    private String autoAccId;
    @SerializedName("GroupId")
    @Expose
    private String groupId;
    @SerializedName("LevelId")
    @Expose
    private String levelId;
    @SerializedName("ManualAccCode")
    @Expose
    private String manualAccCode;
    @SerializedName("accounttype")
    @Expose
    private String accounttype;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccdesc() {
        return accdesc;
    }

    public void setAccdesc(String accdesc) {
        this.accdesc = accdesc;
    }

    public String getAccdescEn() {
        return accdescEn;
    }

    public void setAccdescEn(String accdescEn) {
        this.accdescEn = accdescEn;
    }

    public String getAutoAccCode() {
        return autoAccCode;
    }

    public void setAutoAccCode(String autoAccCode) {
        this.autoAccCode = autoAccCode;
    }

    public String getAutoAccId() {
        return autoAccId;
    }

    public void setAutoAccId(String autoAccId) {
        this.autoAccId = autoAccId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getManualAccCode() {
        return manualAccCode;
    }

    public void setManualAccCode(String manualAccCode) {
        this.manualAccCode = manualAccCode;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }


}
