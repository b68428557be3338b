/*
 * Wraps the cash book rows under the single JSON key accountingReportApp. When that key is absent
 * the list stays null rather than empty, so callers must check before iterating.
 */
package com.renritec.ifapro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepCashBookResponse {
    @SerializedName("accountingReportApp")
    @Expose
    private List<RepCashBook> accountingReportApp = null;

    public List<RepCashBook> getAccountingReportApp() {
        return accountingReportApp;
    }

    public void setAccountingReportApp(List<RepCashBook> accountingReportApp) {
        this.accountingReportApp = accountingReportApp;
    }
}
