/*
 * One innermost row of the daily summary, reached through SubTotal's programInfoList, carrying
 * name and id text alongside six Integer figures. Gson fills it by matching each @SerializedName
 * key. A key absent from the JSON leaves that field null, so the Integer getters can return null.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramInfo {
    /**
     * Gson reads these Integers as whole numbers in int range. A fractional or too-large value in
     * the JSON makes parsing fail rather than being truncated.
     */
    @SerializedName("loanCol")
    @Expose
    private Integer loanCol;
    @SerializedName("programName")
    @Expose
    private String programName;
    @SerializedName("rsCol")
    @Expose
    private Integer rsCol;
    /**
     * Kept as a String, so an id with leading zeros or non-digit characters passes through
     * unchanged.
     */
    @SerializedName("samityId")
    @Expose
    private String samityId;
    @SerializedName("samityName")
    @Expose
    private String samityName;
    @SerializedName("ssCol")
    @Expose
    private Integer ssCol;
    /**
     * totCol is stored as received; no code here derives it from the other figures in the row.
     */
    @SerializedName("totCol")
    @Expose
    private Integer totCol;
    @SerializedName("tsCol")
    @Expose
    private Integer tsCol;
    @SerializedName("vsCol")
    @Expose
    private Integer vsCol;

    public Integer getLoanCol() {
        return loanCol;
    }

    public void setLoanCol(Integer loanCol) {
        this.loanCol = loanCol;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Integer getRsCol() {
        return rsCol;
    }

    public void setRsCol(Integer rsCol) {
        this.rsCol = rsCol;
    }

    public String getSamityId() {
        return samityId;
    }

    public void setSamityId(String samityId) {
        this.samityId = samityId;
    }

    public String getSamityName() {
        return samityName;
    }

    public void setSamityName(String samityName) {
        this.samityName = samityName;
    }

    public Integer getSsCol() {
        return ssCol;
    }

    public void setSsCol(Integer ssCol) {
        this.ssCol = ssCol;
    }

    public Integer getTotCol() {
        return totCol;
    }

    public void setTotCol(Integer totCol) {
        this.totCol = totCol;
    }

    public Integer getTsCol() {
        return tsCol;
    }

    public void setTsCol(Integer tsCol) {
        this.tsCol = tsCol;
    }

    public Integer getVsCol() {
        return vsCol;
    }

    public void setVsCol(Integer vsCol) {
        this.vsCol = vsCol;
    }
}
