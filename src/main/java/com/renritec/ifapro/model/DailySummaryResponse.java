/*
 * Top level of a daily summary reply deserialized by Gson: six grand-total Integer fields plus a
 * list of SubTotal entries, each of which holds a list of ProgramInfo rows. The three classes only
 * carry values. Nothing here adds up the per-row or subtotal figures or checks that they agree
 * with the grand totals.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySummaryResponse {
    /**
     * These are boxed Integer rather than int, so an absent key reads back as null and callers
     * must check before unboxing.
     */
    @SerializedName("grndloanCol")
    @Expose
    private Integer grndloanCol;
    @SerializedName("grndrsCol")
    @Expose
    private Integer grndrsCol;
    @SerializedName("grndssCol")
    @Expose
    private Integer grndssCol;
    @SerializedName("grndtotCol")
    @Expose
    private Integer grndtotCol;
    @SerializedName("grndtsCol")
    @Expose
    private Integer grndtsCol;
    @SerializedName("grndvsCol")
    @Expose
    private Integer grndvsCol;

    /**
     * The key is capitalised, unlike the total fields. The explicit null initializer means the
     * list is null, not empty, when nothing sets it.
     */
    @SerializedName("SubTotalList")
    @Expose
    private List<SubTotal> subTotalList = null;

    public List<SubTotal> getSubTotalList() {
        return subTotalList;
    }

    public void setSubTotalList(List<SubTotal> subTotalList) {
        this.subTotalList = subTotalList;
    }

    public Integer getGrndloanCol() {
        return grndloanCol;
    }

    public void setGrndloanCol(Integer grndloanCol) {
        this.grndloanCol = grndloanCol;
    }

    public Integer getGrndrsCol() {
        return grndrsCol;
    }

    public void setGrndrsCol(Integer grndrsCol) {
        this.grndrsCol = grndrsCol;
    }

    public Integer getGrndssCol() {
        return grndssCol;
    }

    public void setGrndssCol(Integer grndssCol) {
        this.grndssCol = grndssCol;
    }

    public Integer getGrndtotCol() {
        return grndtotCol;
    }

    public void setGrndtotCol(Integer grndtotCol) {
        this.grndtotCol = grndtotCol;
    }

    public Integer getGrndtsCol() {
        return grndtsCol;
    }

    public void setGrndtsCol(Integer grndtsCol) {
        this.grndtsCol = grndtsCol;
    }

    public Integer getGrndvsCol() {
        return grndvsCol;
    }

    public void setGrndvsCol(Integer grndvsCol) {
        this.grndvsCol = grndvsCol;
    }



}
