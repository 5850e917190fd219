/*
 * Binds a list of meeting farmers to RecyclerView rows inflated from item_add_farmer_data, one row
 * per element in list order.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.MultipleAddFarmer;

import java.util.ArrayList;

/** The people added to a meeting, one row each: name, mobile and address. */
public class AddFarmerDataAdapter extends RecyclerView.Adapter<AddFarmerDataAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The caller's list itself, not a copy, so after changing it the caller must notify this
     * adapter.
     */
    private final ArrayList<MultipleAddFarmer> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvMobile, tvAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvFarmerName);
            tvMobile = itemView.findViewById(R.id.tvFarmerMobile);
            tvAddress = itemView.findViewById(R.id.tvFarmerAddress);
        }
    }

    public AddFarmerDataAdapter(Context context, ArrayList<MultipleAddFarmer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_farmer_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position is always within 0 to size-1, because RecyclerView only binds rows that
        // getItemCount counted.
        MultipleAddFarmer farmer = list.get(position);
        holder.tvName.setText(farmer.getFld_name());
        holder.tvMobile.setText(farmer.getFld_mobileno());
        // The address line shows the farmer's taluka name.
        holder.tvAddress.setText(farmer.getFld_taluka_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
