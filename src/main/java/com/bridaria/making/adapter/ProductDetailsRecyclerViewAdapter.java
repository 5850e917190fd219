/*
 * Shows one product's pack sizes as rows in a dialog; a tap reports the tapped row's position
 * through SelectionCallback and dismisses the dialog.
 */
package com.bridaria.making.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.ProductDetails;
import com.bridaria.utils.SelectionCallback;

import java.util.ArrayList;

/** The pack sizes of a product in the pick dialog: a tap reports the pick and closes the dialog. */
public class ProductDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerViewAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The positions reported to the callback index into this list.
     */
    private final ArrayList<ProductDetails> list;
    private final SelectionCallback callback;
    private final Dialog dialog;

    public ProductDetailsRecyclerViewAdapter(Context context, ArrayList<ProductDetails> list, SelectionCallback callback, Dialog dialog) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_pack_size, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductDetails productDetails = list.get(position);
        // Pack size and rate are built from the model's values: packing "500" and unit "ml" give
        // "500 ml", and rate "120" gives "Rs. 120".
        holder.tvPackSize.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
        // Units per case go through a string resource, so its wording lives in the resources.
        holder.tvUnitsPerCase.setText(context.getString(R.string.product_units_per_case, productDetails.getFld_units_per_case()));
        holder.tvRate.setText(String.format("Rs. %s", productDetails.getFld_rate_with_gst()));
        // The dialog lists one product's pack sizes: only the pack size's position is known here.
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time rather than bind time, so it stays correct
            // after inserts or removals; the callback runs before the dialog closes.
            callback.onItemSelected(RecyclerView.NO_POSITION, holder.getAdapterPosition());
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPackSize, tvUnitsPerCase, tvRate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPackSize = itemView.findViewById(R.id.tvPackSize);
            tvUnitsPerCase = itemView.findViewById(R.id.tvUnitsPerCase);
            tvRate = itemView.findViewById(R.id.tvRate);
        }
    }
}
