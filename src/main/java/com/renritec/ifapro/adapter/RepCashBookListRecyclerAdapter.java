/*
 * Shows a list of cash book entries in a RecyclerView, one row per RepCashBook. onCreateViewHolder
 * inflates a data-bound row, and its ViewHolder keeps that binding. onBindViewHolder reads seven
 * fields of the entry at the given position, turns each into text and writes it to the matching
 * view, showing " - " where a value is missing. The three-argument constructor supplies the list
 * that getItemCount and onBindViewHolder read.
 */
package com.renritec.ifapro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renritec.ifapro.ItemClickListener;
import com.renritec.ifapro.R;
import com.renritec.ifapro.databinding.RepCashbookListLayoutBinding;
import com.renritec.ifapro.model.RepCashBook;

import java.util.List;

public class RepCashBookListRecyclerAdapter extends RecyclerView.Adapter<RepCashBookListRecyclerAdapter.ViewHolder> {

    Activity mActivity;
    /**
     * Set only by the three-argument constructor, which keeps the caller's list object itself
     * rather than a copy; both getItemCount and onBindViewHolder read it.
     */
    private List<RepCashBook> dataModel;
    ItemClickListener clickListener;
    private Context context;

    public RepCashBookListRecyclerAdapter(Context context) {
        this.context = context;
    }

    public RepCashBookListRecyclerAdapter(Context context, Activity mActivity, List<RepCashBook> cashBookList) {
        this.context = context;
        this.dataModel = cashBookList;
        this.mActivity = mActivity;
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public RepCashBookListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view to its parent itself.
        RepCashbookListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.rep_cashbook_list_layout, parent, false);
        return new RepCashBookListRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RepCashBookListRecyclerAdapter.ViewHolder holder, final int position) {

        // String.valueOf turns a null field into the text "null", so the test below catches both a
        // null and an empty value; because it uses contains, any text holding "null", such as
        // "nullify", also shows " - ".
        String slNo = String.valueOf(dataModel.get(position).getSLNo());
        if (slNo.contains("null") || slNo.equals("")){
            holder.binding.sNo.setText(" - ");
        }else {
            holder.binding.sNo.setText(slNo);
        }

        String cr = String.valueOf(dataModel.get(position).getCR());
        if (cr.contains("null") || cr.equals("")){
            holder.binding.credit.setText(" - ");
        }else {
            holder.binding.credit.setText(cr);
        }

        String dr = String.valueOf(dataModel.get(position).getDR());
        if (dr.contains("null") || dr.equals("")){
            holder.binding.debit.setText(" - ");
        }else {
            holder.binding.debit.setText(dr);
        }

        String voucherDate= String.valueOf(dataModel.get(position).getVoucherDate());
        if (voucherDate.contains("null") || voucherDate.equals("")){
            holder.binding.vDate.setText(" - ");
        }else {
            holder.binding.vDate.setText(voucherDate);
        }

        // Unlike most fields here, this one is tested with equals("null"), so only a null, "" or
        // the exact text "null" becomes " - ", and a description such as "nullify" is shown as it
        // is.
        String accDesc= String.valueOf(dataModel.get(position).getAccDesc());
        if (accDesc.equals("null") || accDesc.equals("")){
            holder.binding.acDes.setText(" - ");
        }else {
            holder.binding.acDes.setText(accDesc);
        }

        String closing = String.valueOf(dataModel.get(position).getClosing());
        if (closing.contains("null") || closing.equals("")){
            holder.binding.close.setText(" - ");
        }else {
            holder.binding.close.setText(closing);
        }

        String narration= String.valueOf(dataModel.get(position).getNarration());
        // Uses the same exact-match test as the account description.
        if (narration.equals("null") || narration.equals("")){
            holder.binding.tvNarration.setText(" - ");
        }else {
            holder.binding.tvNarration.setText(narration);
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the list size, so every position passed to onBindViewHolder indexes a
        // valid entry.
        return dataModel.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RepCashbookListLayoutBinding binding;

        ViewHolder(RepCashbookListLayoutBinding rowBinding) {
            super(rowBinding.getRoot());
            binding = rowBinding;
            // Each row's root view sends its taps to this holder's onClick.
            rowBinding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    // stores the item click listener
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener ;
    }

}
