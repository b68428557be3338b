/*
 * Holds one row of a member transaction report as twelve text values, which
 * MemberTransactionsReportAdapter reads back to fill a list item. Every value, including balances
 * and amounts, is kept as a String, so no parsing or number formatting happens here. Each setter
 * only replaces a single field.
 */
package com.renritec.ifapro;

public class MemberTransactionReportInfoClass {
    /**
     * Shown in the list item's Sl_No_mt view by the adapter.
     */
    private String Sl_No;
    /**
     * Kept for each row but not displayed by MemberTransactionsReportAdapter, like ProductType and
     * accountno.
     */
    private String CustomerId;
    private String ProductType;
    private String accountno;
    private String transdate;
    /**
     * The opening and closing balances, and the deposit, withdrawal and interest fields between
     * them, are stored exactly as supplied; nothing here checks that they add up.
     */
    private String opBalance;
    private String Deposit;
    private String Withdrawal;
    private String Interest;
    private String closingBalance;
    private String SingleOrCollectionasc;
    private String TransType;

    /**
     * The arguments are positional and all of type String, so the compiler cannot catch two
     * swapped values. They must follow the order Sl_No, CustomerId, ProductType, accountno,
     * transdate, opBalance, Deposit, Withdrawal, Interest, closingBalance, SingleOrCollectionasc,
     * TransType.
     */
    public MemberTransactionReportInfoClass(String Sl_No, String CustomerId, String ProductType, String accountno, String transdate, String opBalance,
                                            String Deposit, String Withdrawal, String Interest, String closingBalance, String SingleOrCollectionasc, String TransType) {
        this.Sl_No=Sl_No;
        this.CustomerId = CustomerId;
        this.ProductType=ProductType;
        this.accountno=accountno;
        this.transdate= transdate;
        this.opBalance = opBalance;
        this.Deposit=Deposit;
        this.Withdrawal=Withdrawal;
        this.Interest = Interest;
        this.closingBalance=closingBalance;
        this.SingleOrCollectionasc=SingleOrCollectionasc;
        this.TransType= TransType;

    }


    public String getSl_No() {
        return Sl_No;
    }

    public void setSl_No(String sl_No) {
        Sl_No = sl_No;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getOpBalance() {
        return opBalance;
    }

    public void setOpBalance(String opBalance) {
        this.opBalance = opBalance;
    }

    public String getDeposit() {
        return Deposit;
    }

    public void setDeposit(String deposit) {
        Deposit = deposit;
    }

    public String getWithdrawal() {
        return Withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        Withdrawal = withdrawal;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getSingleOrCollectionasc() {
        return SingleOrCollectionasc;
    }

    public void setSingleOrCollectionasc(String singleOrCollectionasc) {
        SingleOrCollectionasc = singleOrCollectionasc;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }
}
