/*
 * Holds one row of the passbook check register as six strings, filled by the report activity from
 * JSON and read by the adapter through its getters. Balance stays text, so nothing here parses or
 * checks numbers.
 */
package com.renritec.ifapro;

public class PassbookCheckRegisterInfo {
    private String Sl_No;
    private String Center_No;
    private String CustomerId;
    private String CustomerName;
    private String Product_Code;
    private  String Balance;

    /**
     * All six parameters are Strings in this positional order. Swapping two still compiles and
     * puts values in the wrong columns.
     */
    public  PassbookCheckRegisterInfo(String sl_No, String center_No, String customerId, String customerName, String product_Code, String balance){
        this.Sl_No=sl_No;
        this.Center_No=center_No;
        this.CustomerId=customerId;
        this.CustomerName=customerName;
        this.Product_Code=product_Code;
        this.Balance=balance;
    }

    public String getSl_No() {
        return Sl_No;
    }

    /**
     * Setters change the instance in place; the adapter reads the values through getters when it
     * builds a row.
     */
    public void setSl_No(String sl_No) {
        Sl_No = sl_No;
    }

    public String getCenter_No() {
        return Center_No;
    }

    public void setCenter_No(String center_No) {
        Center_No = center_No;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }
}
