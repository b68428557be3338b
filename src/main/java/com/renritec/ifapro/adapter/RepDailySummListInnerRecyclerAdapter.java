/*
 * Shows the rows of one program inside the daily summary, one row per ProgramInfo. Each bind reads
 * the samity id and name plus six collection amounts of the entry at that position. A null or
 * empty value shows " - "; ids and names are shown as they are, and amounts pass through
 * Validation.getThSeparatedTextResult first. RepDailySummListRecyclerAdapter creates a new one on
 * each outer bind with the three-argument constructor, handing it only the ProgramInfo entries
 * whose program name matches that outer row.
 */
package com.renritec.ifapro.adapter;

import android.annotation.SuppressLint;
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
import com.renritec.ifapro.databinding.RepDailysumInnerListLayoutBinding;
import com.renritec.ifapro.model.ProgramInfo;
import com.renritec.ifapro.model.Validation;

import java.util.List;

public class RepDailySummListInnerRecyclerAdapter extends RecyclerView.Adapter<RepDailySummListInnerRecyclerAdapter.ViewHolder> {

    /**
     * Set only by the three-argument constructor, which keeps the list it is given as is; it
     * supplies both the row count and each row's data.
     */
    List<ProgramInfo> programInfoList;
    Activity mActivity;
    ItemClickListener clickListener;
    private Context context;

    public RepDailySummListInnerRecyclerAdapter(Context context) {
        this.context = context;
    }

    public RepDailySummListInnerRecyclerAdapter(Context context, Activity mActivity, List<ProgramInfo>programInfoList) {
        this.context = context;
        this.mActivity = mActivity;
        this.programInfoList = programInfoList;
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public RepDailySummListInnerRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        RepDailysumInnerListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.rep_dailysum_inner_list_layout, parent, false);
        return new RepDailySummListInnerRecyclerAdapter.ViewHolder(binding);
    }

    // binds the data to the TextView in each cell
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull final RepDailySummListInnerRecyclerAdapter.ViewHolder holder, final int position) {

        // Every view is set on every bind, in either branch, so a recycled row never keeps text
        // from the entry it showed before. String.valueOf gives "null" for a null field, so
        // contains("null") catches nulls and the equals test catches "".
        String samityId= String.valueOf(programInfoList.get(position).getSamityId());
        if (samityId.contains("null") || samityId.equals("")){
            holder.binding.samityId.setText(" - ");
        }else {
            holder.binding.samityId.setText(samityId);
        }

        String samityName= String.valueOf(programInfoList.get(position).getSamityName());
        if (samityName.contains("null") || samityName.equals("")){
            holder.binding.samityName.setText(" - ");
        }else {
            holder.binding.samityName.setText(samityName);
        }

        // Example: a loanCol of 15000 becomes "15000", passes both tests and is handed to
        // Validation.getThSeparatedTextResult; a null loanCol becomes "null" and the view shows "
        // - ".
        String loan= String.valueOf(programInfoList.get(position).getLoanCol());
        if (loan.contains("null") || loan.equals("")){
            holder.binding.loan.setText(" - ");
        }else {
            // Only the six amount columns are passed through the formatter; the samity id and name
            // above go to their views unchanged.
            holder.binding.loan.setText(Validation.getThSeparatedTextResult(loan));
        }

        String regular= String.valueOf(programInfoList.get(position).getRsCol());
        if (regular.contains("null") || regular.equals("")){
            holder.binding.regular.setText(" - ");
        }else {
            holder.binding.regular.setText(Validation.getThSeparatedTextResult(regular));
        }

        String security= String.valueOf(programInfoList.get(position).getSsCol());
        if (security.contains("null") || security.equals("")){
            holder.binding.security.setText(" - ");
        }else {
            holder.binding.security.setText(Validation.getThSeparatedTextResult(security));
        }

        String voluntary= String.valueOf(programInfoList.get(position).getVsCol());
        if (voluntary.contains("null") || voluntary.equals("")){
            holder.binding.Voluntary.setText(" - ");
        }else {
            holder.binding.Voluntary.setText(Validation.getThSeparatedTextResult(voluntary));
        }

        String total= String.valueOf(programInfoList.get(position).getTsCol());
        if (total.contains("null") || total.equals("")){
            holder.binding.total.setText(" - ");
        }else {
            holder.binding.total.setText(Validation.getThSeparatedTextResult(total));
        }

        // The last column comes from getTotCol, a separate value from the getTsCol value shown in
        // the total view above.
        String totCollection= String.valueOf(programInfoList.get(position).getTotCol());
        if (totCollection.contains("null") || totCollection.equals("")){
            holder.binding.totCollection.setText(" - ");
        }else {
            holder.binding.totCollection.setText(Validation.getThSeparatedTextResult(totCollection));
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return programInfoList.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RepDailysumInnerListLayoutBinding binding;

        ViewHolder(RepDailysumInnerListLayoutBinding rowBinding) {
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
        this.clickListener = itemClickListener;
    }

}
