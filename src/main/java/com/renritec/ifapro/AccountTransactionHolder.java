/*
 * Caches the seven TextViews of one item row. A click anywhere on the row is forwarded to the
 * ItemClickListener, together with the holder's current layout position.
 */
package com.renritec.ifapro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AccountTransactionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView cusIdTxt;
    TextView accountNoTxt;
    TextView balanceTxt;
    TextView dueTxt;
    TextView schemeTxt;
    TextView amountTxt;
    TextView typeTxt;
    ItemClickListener itemClickListener;

    public AccountTransactionHolder(@NonNull View itemView) {
        super(itemView);
        this.cusIdTxt=itemView.findViewById(R.id.cusIdtxt);
        this.accountNoTxt=itemView.findViewById(R.id.accNotxt);
        this.balanceTxt=itemView.findViewById(R.id.balancetxt);
        this.dueTxt=itemView.findViewById(R.id.duetxt);
        this.schemeTxt=itemView.findViewById(R.id.schemetxt);
        this.amountTxt=itemView.findViewById(R.id.amounttxt);
        this.typeTxt=itemView.findViewById(R.id.typetxt);
        // The holder itself is the row's click listener, and it relays clicks to
        // itemClickListener.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setItemClickListener has to be called before a click arrives; otherwise
        // itemClickListener is null here. The adapter calls it in onBindViewHolder.
        this.itemClickListener.onItemClick(v,getLayoutPosition());
    }

    public void setItemClickListener(ItemClickListener ic)
    {
        this.itemClickListener=ic;
    }


}
