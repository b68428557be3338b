/*
 * Shows the rows of the local table myTable in a searchable list. onCreate builds the
 * RecyclerView, fills an AccountTransactionAdapter from getTransactions, and sends each change in
 * the search box's text to that adapter's filter. getTransactions reads through MainActivity.mydb,
 * so that database must already be open when this activity is created.
 */
package com.renritec.ifapro;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AccountTransactionActivity extends AppCompatActivity {
    SearchView sv;
    AccountTransactionHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transaction);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        sv=findViewById(R.id.mSearch);


        //recyclerview

        RecyclerView myRecycler=findViewById(R.id.myRecycler);
        myRecycler.setLayoutManager(new LinearLayoutManager(this));
        myRecycler.setItemAnimator(new DefaultItemAnimator());


        // The rows are read once, on the main thread, while the activity is being created; nothing
        // in this class reloads them later.
        AccountTransactionAdapter adapter=new AccountTransactionAdapter(this,getTransactions());

        myRecycler.setAdapter(adapter);

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke, not only on submit. Returning false leaves
                // the SearchView's default handling in place.
                adapter.getFilter().filter(s);
                return false;
            }
        });


    }

    private ArrayList<AccountTransaction> getTransactions(){
        ArrayList<AccountTransaction> transactions=new ArrayList<>();

        // The getString indexes below follow this column order. For example, index 4 is
        // Installment, and index 5 is the Amount constant, which comes from the query, not from
        // the table.
        Cursor csr = MainActivity.mydb.rawQuery("SELECT CustomerId,Accountno,Balance,DueAmount,Installment,'' Amount,CategoryType FROM  myTable", null);
        while (csr.moveToNext()) {
            AccountTransaction tx=new AccountTransaction();
            tx.setCusId(csr.getString(0));
            tx.setAccN(csr.getString(1));
            tx.setBalance(csr.getString(2));
            tx.setDue(csr.getString(3));
            // The Installment column is stored as the transaction's scheme.
            tx.setScheme(csr.getString(4));
            tx.setAmount(csr.getString(5));
            tx.setType(csr.getString(6));
            transactions.add(tx);
        }
        // The cursor is closed only after every row has been copied into AccountTransaction
        // objects, so the returned list does not depend on it.
        csr.close();


        return transactions;
    }


}
