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
    ArrayList<AccountTransaction> players;


    CustomFilter filter;
    ArrayList<AccountTransaction>filterList;
    public AccountTransactionAdapter(Context ctx,ArrayList<AccountTransaction> players) {
        this.c = ctx;
        this.players = players;
        this.filterList=players;

    }

    @NonNull
    @Override
    public AccountTransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        //Inflate layout

        View itemView =   LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_acctransction_item,null);
        return new AccountTransactionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountTransactionHolder accountTransactionHolder, final int position) {
        accountTransactionHolder.cusIdTxt.setText(players.get(position).getCusId());
        accountTransactionHolder.accountNoTxt.setText(players.get(position).getAccN());
        accountTransactionHolder.balanceTxt.setText(players.get(position).getBalance());
        accountTransactionHolder.dueTxt.setText(players.get(position).getDue());
        accountTransactionHolder.schemeTxt.setText(players.get(position).getScheme());
        accountTransactionHolder.amountTxt.setText(players.get(position).getAmount());
        accountTransactionHolder.typeTxt.setText(players.get(position).getType());
        accountTransactionHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Snackbar.make(v,players.get(pos).getAccN(),Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public Filter getFilter() {

        if(filter==null)
        {
            filter=new CustomFilter(filterList,this);
        }

        return filter;
    }
}
