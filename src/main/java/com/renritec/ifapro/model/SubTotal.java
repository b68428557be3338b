/*
 * Middle level of the daily summary: each SubTotal sits in DailySummaryResponse's SubTotalList and
 * owns a ProgramInfoList of rows, plus six Integer figures and a program name of its own. Gson
 * fills all of it by key through @SerializedName. The class holds values only and does not compute
 * its sub* figures from its rows.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubTotal {
    @SerializedName("programName")
    @Expose
    private String programName;
    /**
     * Integer fields are null whenever the JSON omits the key, so unboxing into int without a
     * check throws NullPointerException.
     */
    @SerializedName("subloanCol")
    @Expose
    private Integer subloanCol;
    @SerializedName("subrsCol")
    @Expose
    private Integer subrsCol;
    @SerializedName("subssCol")
    @Expose
    private Integer subssCol;
    @SerializedName("subtotCol")
    @Expose
    private Integer subtotCol;
    @SerializedName("subtsCol")
    @Expose
    private Integer subtsCol;
    @SerializedName("subvsCol")
    @Expose
    private Integer subvsCol;

    /**
     * The key is capitalised, unlike the lower camel case of the figure fields above. The list
     * stays null rather than empty when the key is absent, so iterate only after a null check.
     */
    @SerializedName("ProgramInfoList")
    @Expose
    private List<ProgramInfo> programInfoList = null;

    public List<ProgramInfo> getProgramInfoList() {
        return programInfoList;
    }

    public void setProgramInfoList(List<ProgramInfo> programInfoList) {
        this.programInfoList = programInfoList;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Integer getSubloanCol() {
        return subloanCol;
    }

    public void setSubloanCol(Integer subloanCol) {
        this.subloanCol = subloanCol;
    }

    public Integer getSubrsCol() {
        return subrsCol;
    }

    public void setSubrsCol(Integer subrsCol) {
        this.subrsCol = subrsCol;
    }

    public Integer getSubssCol() {
        return subssCol;
    }

    public void setSubssCol(Integer subssCol) {
        this.subssCol = subssCol;
    }

    public Integer getSubtotCol() {
        return subtotCol;
    }

    public void setSubtotCol(Integer subtotCol) {
        this.subtotCol = subtotCol;
    }

    public Integer getSubtsCol() {
        return subtsCol;
    }

    public void setSubtsCol(Integer subtsCol) {
        this.subtsCol = subtsCol;
    }

    public Integer getSubvsCol() {
        return subvsCol;
    }

    public void setSubvsCol(Integer subvsCol) {
        this.subvsCol = subvsCol;
    }



}
