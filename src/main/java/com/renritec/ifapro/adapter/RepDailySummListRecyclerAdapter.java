/*
 * Shows the daily summary grouped by program: each outer row is one SubTotal and carries its own
 * nested RecyclerView. onBindViewHolder takes the SubTotal's program name, fills single-row views
 * from the ProgramInfo entries with that name, and writes the six subtotal amounts. It then
 * collects every ProgramInfo with that name into a new list and gives it to a fresh
 * RepDailySummListInnerRecyclerAdapter. The context passed in is used for inflating and, cast to
 * Activity, for the inner adapter, so it must be an Activity.
 */
package com.renritec.ifapro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renritec.ifapro.ItemClickListener;
import com.renritec.ifapro.R;
import com.renritec.ifapro.databinding.RepDailysumListLayoutBinding;
import com.renritec.ifapro.model.ProgramInfo;
import com.renritec.ifapro.model.SubTotal;
import com.renritec.ifapro.model.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RepDailySummListRecyclerAdapter extends RecyclerView.Adapter<RepDailySummListRecyclerAdapter.ViewHolder> {

    /**
     * One SubTotal per outer row; getItemCount returns this list's size.
     */
    private List<SubTotal> dataModel;
    /**
     * All programs' rows in one list; each bind scans it in full, twice, to find the ones for the
     * row's program.
     */
    List<ProgramInfo> programInfoList;
    /**
     * Assigned the same list object as programInfoList.
     */
    List<ProgramInfo> programInfoListOur;
    Activity mActivity;
    ItemClickListener clickListener;
    private Context context;

    public RepDailySummListRecyclerAdapter(Context context) {
        this.context = context;
    }

    public RepDailySummListRecyclerAdapter(Context context, Activity mActivity, List<SubTotal> subTotalList, List<ProgramInfo> programInfoList) {
        this.context = context;
        this.dataModel = subTotalList;
        this.mActivity = mActivity;
        this.programInfoList = programInfoList;
        this.programInfoListOur = programInfoList;
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public RepDailySummListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        RepDailysumListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.rep_dailysum_list_layout, parent, false);
        return new RepDailySummListRecyclerAdapter.ViewHolder(binding);
    }

    // binds the data to the TextView in each cell
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull final RepDailySummListRecyclerAdapter.ViewHolder holder, final int position) {

        // Built with String.valueOf, so a null program name becomes "null", takes the " - " branch
        // and skips the lookup loop.
        String programName = String.valueOf(dataModel.get(position).getProgramName());
        if (programName.contains("null") || programName.equals("")){
            holder.binding.programName.setText(" - ");
        }else {
            // Fills the single-row views with each matching ProgramInfo in turn, so after the loop
            // they hold the last match for this program. A null field shows " - ".
            holder.binding.programName.setText("Program Name: " +programName);
            for (int i=0; i<programInfoList.size(); i++){
                // String.equals against the row's name, so a ProgramInfo with a null name never
                // matches here. Example: entries named A, B, A with row name A fill the views from
                // the first A entry, then overwrite them with the third.
                if (programName.equals(programInfoList.get(i).getProgramName())){
                    ProgramInfo programInfo = programInfoList.get(i);
                    // The id and name are shown unformatted, with " - " for a null.
                    holder.binding.samityId.setText(programInfo.getSamityId() == null ? " - " : programInfo.getSamityId());
                    holder.binding.samityName.setText(programInfo.getSamityName() == null ? " - " : programInfo.getSamityName());
                    holder.binding.loan.setText(amountText(programInfo.getLoanCol()));
                    holder.binding.regular.setText(amountText(programInfo.getRsCol()));
                    holder.binding.security.setText(amountText(programInfo.getSsCol()));
                    holder.binding.Voluntary.setText(amountText(programInfo.getVsCol()));
                    holder.binding.total.setText(amountText(programInfo.getTsCol()));
                    holder.binding.totCollection.setText(amountText(programInfo.getTotCol()));

                }
            }
        }

        // The p-prefixed views show this program's totals from the SubTotal, each tested for null
        // or empty and passed through Validation.getThSeparatedTextResult in the same way as the
        // inner rows.
        String ploan = String.valueOf(dataModel.get(position).getSubloanCol());
        if (ploan.contains("null") || ploan.equals("")){
            holder.binding.ploan.setText(" - ");
        }else {
            holder.binding.ploan.setText(Validation.getThSeparatedTextResult(ploan));
        }

        String pregular = String.valueOf(dataModel.get(position).getSubrsCol());
        if (pregular.contains("null") || pregular.equals("")){
            holder.binding.pregular.setText(" - ");
        }else {
            holder.binding.pregular.setText(Validation.getThSeparatedTextResult(pregular));
        }

        String psecurity = String.valueOf(dataModel.get(position).getSubssCol());
        if (psecurity.contains("null") || psecurity.equals("")){
            holder.binding.psecurity.setText(" - ");
        }else {
            holder.binding.psecurity.setText(Validation.getThSeparatedTextResult(psecurity));
        }

        String pvoluntary = String.valueOf(dataModel.get(position).getSubvsCol());
        if (pvoluntary.contains("null") || pvoluntary.equals("")){
            holder.binding.pVoluntary.setText(" - ");
        }else {
            holder.binding.pVoluntary.setText(Validation.getThSeparatedTextResult(pvoluntary));
        }

        String ptotal = String.valueOf(dataModel.get(position).getSubtsCol());
        if (ptotal.contains("null") || ptotal.equals("")){
            holder.binding.ptotal.setText(" - ");
        }else {
            holder.binding.ptotal.setText(Validation.getThSeparatedTextResult(ptotal));
        }

        String ptotCollection = String.valueOf(dataModel.get(position).getSubtotCol());
        if (ptotCollection.contains("null") || ptotCollection.equals("")){
            holder.binding.ptotCollection.setText(" - ");
        }else {
            holder.binding.ptotCollection.setText(Validation.getThSeparatedTextResult(ptotCollection));
        }


        //inner recycler of table layout

        List<ProgramInfo> programRows = new ArrayList<>();

        // Gathers the matching entries in list order for the nested list. Example: entries named
        // A, B, A with row name A leave programRows holding the first and third entries, size 2.
        for (int i=0; i<programInfoList.size(); i++){
            boolean isEqualityFound=false;
            // Objects.equals treats two null names as equal, so a SubTotal without a name still
            // gathers the ProgramInfo entries that also lack one, unlike the String.equals lookup
            // above.
            if (Objects.equals(dataModel.get(position).getProgramName(), programInfoList.get(i).getProgramName())){
                isEqualityFound=true;
            }
            if (isEqualityFound) {
                programRows.add(programInfoList.get(i));
                // Logs the running count under tag "size" for each match, and the line after the
                // loop logs the final count.
                Log.e("size", String.valueOf(programRows.size()));
            }
        }
        Log.e("size", String.valueOf(programRows.size()));

        // inner list adapter for the rows of this program
        RepDailySummListInnerRecyclerAdapter innerAdapter =  new RepDailySummListInnerRecyclerAdapter(this.context, (Activity) this.context, programRows);
        // A GridLayoutManager with span count 1, vertical and not reversed, lays the rows out as a
        // single column. The layout manager, animator and adapter are set again on every bind
        // because this holder may have shown another program before. The new adapter's (Activity)
        // cast throws ClassCastException if the context is not an Activity.
        holder.binding.recyclerViewInner.setLayoutManager(new GridLayoutManager(this.context, 1, GridLayoutManager.VERTICAL, false));
        holder.binding.recyclerViewInner.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's content do not change the nested view's
        // own size.
        holder.binding.recyclerViewInner.setHasFixedSize(true);
        holder.binding.recyclerViewInner.setAdapter(innerAdapter);
        // Requests a full rebind of the nested list right after the new adapter is attached.
        innerAdapter.notifyDataSetChanged();

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The outer row count is the number of SubTotal entries, not the number of ProgramInfo
        // rows.
        return dataModel.size();
    }

    // A program's amount with thousands separators, or " - " when the server sent none.
    private static String amountText(Integer amount) {
        // The null check runs before toString, so a missing amount never reaches the formatter.
        // Example: 2500 becomes "2500" and is formatted, while null gives " - ".
        return amount == null ? " - " : Validation.getThSeparatedTextResult(amount.toString());
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RepDailysumListLayoutBinding binding;


        ViewHolder(RepDailysumListLayoutBinding rowBinding) {
            super(rowBinding.getRoot());
            binding = rowBinding;

            // Each outer row's root view sends its taps to this holder's onClick.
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
