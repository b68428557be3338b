/*
 * Holds one account of the collection sheet as seven plain strings, each with a getter and setter
 * and no checks, so a field stays null until it is set; the account list filter reads the member
 * id and the account number.
 */
package com.renritec.ifapro;

/**
 * One account of the day's collection sheet as the account list shows it.
 */
public class AccountTransaction {
    /**
     * Amounts, balance and due are kept as text like the ids; nothing here parses or validates
     * them.
     */
    private String cusId, accN, balance, due, scheme, amount, type;

    public String getCusId() { return cusId; }
    public void setCusId(String cusId) { this.cusId = cusId; }
    public String getAccN() { return accN; }
    public void setAccN(String accN) { this.accN = accN; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getDue() { return due; }
    public void setDue(String due) { this.due = due; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
