/*
 * Lists indent collection entries, one row per item with its season, crop, class, variety, packing
 * and quantity shown as text. Each row has a delete icon that removes the item from the adapter's
 * list and animates only that row away.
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
import com.bridaria.model.IndenCollection;

import java.util.ArrayList;

public class IndenCollectionAdapter extends RecyclerView.Adapter<IndenCollectionAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so a delete also removes the item from the caller's list.
     */
    private ArrayList<IndenCollection> list;
    private String strStringTypeId;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView productId,tvSeason,tvCrop,tvClass,tvVeriety,tvPacking,tvQty;
        ProgressBar progressView;
        ImageView ivDelete;
        /**
         * Only the six text views and the delete icon are looked up here.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvSeason = itemView.findViewById(R.id.tvSeason);
            tvCrop = itemView.findViewById(R.id.tvCrop);
            tvClass = itemView.findViewById(R.id.tvClass);
            tvVeriety = itemView.findViewById(R.id.tvVeriety);
            tvPacking = itemView.findViewById(R.id.tvPacking);
            tvQty = itemView.findViewById(R.id.tvQty);
            ivDelete = itemView.findViewById(R.id.ivListDelete);

        }
    }

    public IndenCollectionAdapter(Context context, ArrayList<IndenCollection> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public IndenCollectionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inden_collection_details, parent, false);
        return new IndenCollectionAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final IndenCollectionAdapter.MyViewHolder holder, final int position) {

        holder.tvSeason.setText(list.get(position).getFld_season());
        holder.tvCrop.setText(list.get(position).getFld_crop());
        holder.tvClass.setText(list.get(position).getFld_class());
        holder.tvVeriety.setText(list.get(position).getFld_variety());
        holder.tvPacking.setText(list.get(position).getFld_packing());
        holder.tvQty.setText(list.get(position).getFld_qty());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the bound position goes stale once earlier rows are removed
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removing by the live index shifts later items down by one; for example, deleting
                // index 1 of 4 leaves 3 items, and the old index 2 moves to 1.
                list.remove(currentPosition);
                // Only the removed row is announced, so the other rows are not rebound and animate
                // into place.
                notifyItemRemoved(currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }
}
