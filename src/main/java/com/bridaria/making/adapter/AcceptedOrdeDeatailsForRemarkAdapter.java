/*
 * Shows the accepted-order lines for the farmer-details layout: season, crop, class, variety,
 * packing and quantity per line, each with a delete icon that takes the line out. The list handed
 * to the constructor is stored as the same object, so a delete shortens the caller's list as well
 * as the display. Row count follows that list, and a null list gives zero rows.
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
import com.bridaria.model.MultipleAddAcepectedOrderForRemark;

import java.util.ArrayList;

public class AcceptedOrdeDeatailsForRemarkAdapter extends RecyclerView.Adapter<AcceptedOrdeDeatailsForRemarkAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MultipleAddAcepectedOrderForRemark> list;
    private String strStringTypeId;


    public AcceptedOrdeDeatailsForRemarkAdapter(Context context, ArrayList<MultipleAddAcepectedOrderForRemark> orderLines) {
        this.context = context;
        this.list = orderLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_accepted_order_for_farmer_details, parent, false);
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

        // The handler is set again on each bind, replacing any listener left on a recycled holder
        // from a different row.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Use the current position; the bound one is stale after earlier removals
                int currentPosition = holder.getAdapterPosition();
                // A holder whose item was already removed, or whose layout is pending, reports
                // NO_POSITION; stopping here avoids calling remove(-1), which would throw
                // IndexOutOfBoundsException.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removing from the list first means getItemCount matches the new data by the time
                // RecyclerView processes notifyItemRemoved; only the removed row animates out and
                // the others are not rebound.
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
     * Caches the row's views when the row is inflated, so each bind only sets text and the
     * listener.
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
