/*
 * Binds AccountTransaction objects to item views for a RecyclerView and supplies a Filterable
 * filter for searching. The constructor stores the given list in both transactions and filterList.
 * getFilter creates a CustomFilter from filterList and this adapter only once. Tapping a row shows
 * its account number in a Snackbar.
 */
package com.renritec.ifapro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AccountTransactionAdapter extends RecyclerView.Adapter<AccountTransactionHolder> implements Filterable {
    Context c;
    ArrayList<AccountTransaction> transactions;


    CustomFilter filter;
    ArrayList<AccountTransaction>filterList;
    public AccountTransactionAdapter(Context ctx,ArrayList<AccountTransaction> transactions) {
        this.c = ctx;
        this.transactions = transactions;
        // Both fields start out pointing to the same list object.
        this.filterList=transactions;

    }

    @NonNull
    @Override
    public AccountTransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //Inflate layout

        View itemView =   LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_acctransction_item,null);
        return new AccountTransactionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountTransactionHolder accountTransactionHolder, final int position) {
        accountTransactionHolder.cusIdTxt.setText(transactions.get(position).getCusId());
        accountTransactionHolder.accountNoTxt.setText(transactions.get(position).getAccN());
        accountTransactionHolder.balanceTxt.setText(transactions.get(position).getBalance());
        accountTransactionHolder.dueTxt.setText(transactions.get(position).getDue());
        accountTransactionHolder.schemeTxt.setText(transactions.get(position).getScheme());
        accountTransactionHolder.amountTxt.setText(transactions.get(position).getAmount());
        accountTransactionHolder.typeTxt.setText(transactions.get(position).getType());
        // A holder is reused for other positions, so each bind replaces the listener left by the
        // previous bind.
        accountTransactionHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos is the holder's position at click time, and it is looked up in whatever list
                // transactions holds at that moment.
                Snackbar.make(v,transactions.get(pos).getAccN(),Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from transactions, so that field decides what is shown.
        return transactions.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is built on the first call and reused afterwards. Later calls return the same
        // instance, still tied to the filterList given at creation.
        if(filter==null)
        {
            filter=new CustomFilter(filterList,this);
        }

        return filter;
    }
}
