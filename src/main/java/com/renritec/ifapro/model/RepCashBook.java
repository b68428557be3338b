/*
 * One line of a cash book report as Gson maps it from the accountingReportApp list of
 * RepCashBookResponse. All nine fields, amounts and dates included, are held as raw Strings, so
 * callers must parse them before any formatting or arithmetic. The only constructor takes three
 * values, which lets code build a row with just a description, a CR value and a closing value
 * while the other fields stay null.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepCashBook {
    @SerializedName("DR")
    @Expose
    private String dR;
    @SerializedName("narration")
    @Expose
    private String narration;
    @SerializedName("SLNo")
    @Expose
    private String sLNo;
    @SerializedName("VoucherDate")
    @Expose
    private String voucherDate;
    @SerializedName("VoucherNo")
    @Expose
    private String voucherNo;
    @SerializedName("VoucherType")
    @Expose
    private String voucherType;
    @SerializedName("AccDesc")
    @Expose
    private String accDesc;
    @SerializedName("CR")
    @Expose
    private String cR;
    @SerializedName("Closing")
    @Expose
    private String closing;

    /**
     * Because the class has no no-argument constructor, Gson does not call this one when
     * deserializing. It creates the object without running any constructor and sets the fields
     * straight from the JSON.
     */
    public RepCashBook(String accDesc, String cR, String closing) {
        this.accDesc = accDesc;
        this.cR = cR;
        this.closing = closing;
    }

    /**
     * getcR/setcR and getCR/setCR read and write the same cR field, as do the dR and sLNo pairs
     * below, so either spelling gives the same value.
     */
    public String getcR() {
        return cR;
    }

    public void setcR(String cR) {
        this.cR = cR;
    }

    public String getdR() {
        return dR;
    }

    public void setdR(String dR) {
        this.dR = dR;
    }

    public String getsLNo() {
        return sLNo;
    }

    public void setsLNo(String sLNo) {
        this.sLNo = sLNo;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getAccDesc() {
        return accDesc;
    }

    public void setAccDesc(String accDesc) {
        this.accDesc = accDesc;
    }

    public String getCR() {
        return cR;
    }

    public void setCR(String cR) {
        this.cR = cR;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public String getDR() {
        return dR;
    }

    public void setDR(String dR) {
        this.dR = dR;
    }

    public String getSLNo() {
        return sLNo;
    }

    public void setSLNo(String sLNo) {
        this.sLNo = sLNo;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
