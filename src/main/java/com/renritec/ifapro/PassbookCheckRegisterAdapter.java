/*
 * Binds PassbookCheckRegisterInfo rows to a ListView. For each position, getView inflates the row
 * layout given to the constructor and copies that item's six strings into TextViews looked up by
 * id.
 */
package com.renritec.ifapro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PassbookCheckRegisterAdapter extends ArrayAdapter<PassbookCheckRegisterInfo> {

    private Context mContext;
    /**
     * The layout resource inflated for every row. It must contain TextViews with ids Sl_No,
     * Center_No, CustomerId, CustomerName, Product_Code and Balance, or findViewById returns null
     * and setText throws.
     */
    int mResource;

    public PassbookCheckRegisterAdapter(Context context, int resource, ArrayList<PassbookCheckRegisterInfo> objects) {
        // ArrayAdapter keeps the list passed in, so getItem(position) reads the activity's list
        // directly.
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String Sl_No = getItem(position).getSl_No();
        String Center_No = getItem(position).getCenter_No();
        String CustomerId = getItem(position).getCustomerId();
        String CustomerName = getItem(position).getCustomerName();
        String Product_Code = getItem(position).getProduct_Code();
        String Balance = getItem(position).getBalance();

        PassbookCheckRegisterInfo passbookCheckRegisterInfo = new PassbookCheckRegisterInfo(Sl_No, Center_No, CustomerId,
                CustomerName, Product_Code, Balance);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A fresh row is inflated on every call, replacing any convertView passed in; attachToRoot
        // is false because the ListView adds the row itself.
        convertView = inflater.inflate(mResource, parent, false);

        TextView sl_No = convertView.findViewById(R.id.Sl_No);
        TextView center_No = convertView.findViewById(R.id.Center_No);
        TextView customerId = convertView.findViewById(R.id.CustomerId);
        TextView customerName = convertView.findViewById(R.id.CustomerName);
        TextView product_Code = convertView.findViewById(R.id.Product_Code);
        TextView balance = convertView.findViewById(R.id.Balance);

        sl_No.setText(Sl_No);
        center_No.setText(Center_No);
        customerId.setText(CustomerId);
        customerName.setText(CustomerName);
        product_Code.setText(Product_Code);
        balance.setText(Balance);

        return convertView;
    }
}
