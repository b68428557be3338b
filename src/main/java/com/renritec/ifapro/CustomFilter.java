/*
 * Filters a fixed account list by search text on the filter's worker pass, then swaps the matching
 * rows into the adapter and refreshes it on the main thread.
 */
package com.renritec.ifapro;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Keeps the accounts whose member id or account number contains the search text and hands the
 * result to the adapter.
 */
public class CustomFilter extends Filter {
    AccountTransactionAdapter adapter;
    ArrayList<AccountTransaction> filterList;

    public CustomFilter(ArrayList<AccountTransaction> filterList, AccountTransactionAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null search becomes empty text, which every value contains, so all rows are kept; both
        // sides are upper-cased, so matching ignores case.
        String text = constraint == null ? "" : constraint.toString().toUpperCase();
        ArrayList<AccountTransaction> filtered = new ArrayList<>();
        for (AccountTransaction tx : filterList) {
            // String.valueOf turns a null id into the text "null" instead of throwing; a row is
            // kept when either field matches, e.g. "02" keeps member 1002.
            if (String.valueOf(tx.getCusId()).toUpperCase().contains(text)
                    || String.valueOf(tx.getAccN()).toUpperCase().contains(text)) {
                filtered.add(tx);
            }
        }
        FilterResults results = new FilterResults();
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only the adapter's list is replaced; filterList is left whole, so each new search starts
        // again from the full list.
        adapter.transactions = (ArrayList<AccountTransaction>) results.values;
        adapter.notifyDataSetChanged();
    }
}
