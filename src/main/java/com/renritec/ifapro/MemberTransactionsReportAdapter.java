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

        TextView slNoText = convertView.findViewById(R.id.Sl_No_mt);
        TextView transdateText = convertView.findViewById(R.id.transdate);
        TextView opBalanceText = convertView.findViewById(R.id.opBalance);
        TextView depositText = convertView.findViewById(R.id.Deposit);
        TextView withdrawalText = convertView.findViewById(R.id.Withdrawal);
        TextView interestText = convertView.findViewById(R.id.Interest);
        TextView closingBalanceText = convertView.findViewById(R.id.closingBalance);
        TextView singleOrCollectionText = convertView.findViewById(R.id.SingleOrCollectionasc);
        TextView transTypeText = convertView.findViewById(R.id.TransType);


        slNoText.setText(Sl_No);
        transdateText.setText(transdate);
        opBalanceText.setText(opBalance);
        depositText.setText(Deposit);
        withdrawalText.setText(Withdrawal);
        interestText.setText(Interest);
        closingBalanceText.setText(closingBalance);
        singleOrCollectionText.setText(SingleOrCollectionasc);
        transTypeText.setText(TransType);
        return convertView;
    }
}
