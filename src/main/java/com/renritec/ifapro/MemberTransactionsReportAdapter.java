/*
 * Turns a list of MemberTransactionReportInfoClass rows into list item views for an
 * ArrayAdapter-backed list. For each position, getView reads the item's fields, inflates the
 * layout resource given to the constructor, and copies nine of the values into TextViews by id.
 * CustomerId, ProductType and accountno are read but not shown.
 */
package com.renritec.ifapro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class MemberTransactionsReportAdapter extends ArrayAdapter<MemberTransactionReportInfoClass> {
    private Context mContext;
    int mResource;

    /**
     * resource is the item layout id inflated for every row.
     */
    public MemberTransactionsReportAdapter(Context context, int resource, ArrayList<MemberTransactionReportInfoClass> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        String Sl_No = getItem(position).getSl_No();
        String CustomerId = getItem(position).getCustomerId();
        String ProductType = getItem(position).getProductType();
        String accountno = getItem(position).getAccountno();
        String transdate = getItem(position).getTransdate();
        String opBalance = getItem(position).getOpBalance();
        String Deposit = getItem(position).getDeposit();
        String Withdrawal = getItem(position).getWithdrawal();
        String Interest = getItem(position).getInterest();
        String closingBalance = getItem(position).getClosingBalance();
        String SingleOrCollectionasc = getItem(position).getSingleOrCollectionasc();
        String TransType = getItem(position).getTransType();

        MemberTransactionReportInfoClass transactionReportInfoClass =
          new MemberTransactionReportInfoClass(
                  Sl_No,
                  CustomerId,
                  ProductType,
                  accountno,
                  transdate,
                  opBalance,
                  Deposit,
                  Withdrawal,
                  Interest,
                  closingBalance,
                  SingleOrCollectionasc,
                  TransType
                  );

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false lets the list attach the returned view itself. The
        // layout at mResource must contain all nine ids below, or findViewById returns null and
        // setText fails.
        convertView = inflater.inflate(mResource, parent, false);

        // The local variable names do not match what they hold; the view ids decide placement. For
        // example, the view named ProgID receives opBalance and the one named CustomerName
        // receives Deposit.
        TextView SlNO = convertView.findViewById(R.id.Sl_No_mt);
        TextView PaidDate = convertView.findViewById(R.id.transdate);
        TextView ProgID = convertView.findViewById(R.id.opBalance);
        TextView CustomerName = convertView.findViewById(R.id.Deposit);
        TextView OldAccId = convertView.findViewById(R.id.Withdrawal);
        TextView AccId = convertView.findViewById(R.id.Interest);
        TextView DueInstnum = convertView.findViewById(R.id.closingBalance);
        // Two lookups share this line: SingleOrCollectionasc goes to the view named Installment,
        // and TransType to the view named CollectionFrom.
        TextView Installment = convertView.findViewById(R.id.SingleOrCollectionasc);        TextView CollectionFrom = convertView.findViewById(R.id.TransType);


        SlNO.setText(Sl_No);
        PaidDate.setText(transdate);
        ProgID.setText(opBalance);
        CustomerName.setText(Deposit);
        OldAccId.setText(Withdrawal);
        AccId.setText(Interest);
        DueInstnum.setText(closingBalance);
        Installment.setText(SingleOrCollectionasc);
        CollectionFrom.setText(TransType);
        return convertView;
    }
}
