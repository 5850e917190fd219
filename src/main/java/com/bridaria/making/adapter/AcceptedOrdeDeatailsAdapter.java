/*
 * Lists accepted-order lines, showing season, crop, class, variety, packing and quantity for each,
 * and lets the user drop a line with its delete icon. The constructor keeps the caller's list by
 * reference, not a copy, so a delete removes the entry from the caller's own list too. The row
 * count tracks that list's current size, and a null list shows no rows.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.MultipleAddAcepectedOrder;

import java.util.ArrayList;

public class AcceptedOrdeDeatailsAdapter extends RecyclerView.Adapter<AcceptedOrdeDeatailsAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MultipleAddAcepectedOrder> list;
    private String strStringTypeId;


    public AcceptedOrdeDeatailsAdapter(Context context, ArrayList<MultipleAddAcepectedOrder> orderLines) {
        this.context = context;
        this.list = orderLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_accepted_order_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvSeason.setText(list.get(position).getFld_season());

        holder.tvCrop.setText(list.get(position).getFld_crop());
        holder.tvClass.setText(list.get(position).getFld_class());
        holder.tvVeriety.setText(list.get(position).getFld_variety());
        holder.tvPacking.setText(list.get(position).getFld_packing());

        holder.tvQty.setText(list.get(position).getFld_qty());
        // A new listener replaces the old one on every bind, so a recycled holder never keeps a
        // handler tied to an earlier row.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Use the current position; the bound one is stale after earlier removals
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION comes back when the holder's item is already gone or a layout is
                // pending; returning here keeps remove from getting -1, which ArrayList rejects
                // with IndexOutOfBoundsException.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The entry leaves the list before the notify call, so getItemCount already
                // reports the new size when RecyclerView handles the removal; notifyItemRemoved
                // does not rebind the rows below.
                list.remove(currentPosition);
                notifyItemRemoved(currentPosition);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does no findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressView;
        private TextView productId, tvCrop;
        private TextView tvClass, tvVeriety, tvSeason, tvPacking, tvQty;
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivListDelete);
            tvSeason = (TextView) itemView.findViewById(R.id.tvSeason);
            tvCrop = (TextView) itemView.findViewById(R.id.tvCrop);
            tvClass = (TextView) itemView.findViewById(R.id.tvClass);
            tvVeriety = (TextView) itemView.findViewById(R.id.tvVeriety);
            tvPacking = (TextView) itemView.findViewById(R.id.tvPacking);
            tvQty = (TextView) itemView.findViewById(R.id.tvQty);
        }
    }
}
