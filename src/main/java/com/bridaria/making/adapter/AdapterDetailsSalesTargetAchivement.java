/*
 * Binds one row per entry of the product list into the listdetailssalestarget layout, copying each
 * value from the model to its view with no parsing or arithmetic. The values come in target and
 * achieved pairs, and each row ends with the achieved percentage.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.TargetAchevementSalesWise;

import java.util.List;

/**
 * Per-product target against achievement, as amount, quantity and kg. Rows come only from productTargets.
 */
public class AdapterDetailsSalesTargetAchivement extends RecyclerView.Adapter<AdapterDetailsSalesTargetAchivement.MyViewHolder> {
    private Context context;
    TargetAchevementSalesWise salesTarget;
    /**
     * Backing list for the rows, held by reference, so changes the caller makes appear once the
     * adapter is notified.
     */
    List<TargetAchevementSalesWise> productTargets;

    public AdapterDetailsSalesTargetAchivement(Context context, TargetAchevementSalesWise salesTarget, List<TargetAchevementSalesWise> productTargets) {
        this.context = context;
        this.salesTarget = salesTarget;
        this.productTargets = productTargets;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listdetailssalestarget, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every view is set on each bind, so a recycled row carries nothing over from the product
        // it showed before.
        final TargetAchevementSalesWise productTarget = productTargets.get(position);
        holder.tvProductName.setText(productTarget.getProductName());
        holder.TargetAmt.setText(productTarget.getTargetAmount());
        holder.tvAchAmt.setText(productTarget.getAchievedQtyAmount());

        holder.tvTargetQty.setText(productTarget.getTargetQty());
        holder.tvAchvQty.setText(productTarget.getAchievedQty());

        holder.tvTargetqtyKg.setText(productTarget.getTargetQtyKg());
        holder.tvAchivQtyKg.setText(productTarget.getAchievedQtyKg());

        // The percentage is shown as the model supplies it; it is not derived from the pairs
        // above.
        holder.tvAchvPer.setText(productTarget.getAchievedPercentage());

    }

    @Override
    public int getItemCount() {
        // The row count follows productTargets, so a null productTargets shows nothing.
        return productTargets != null ? productTargets.size() : 0;
    }

    /**
     * One view per shown field, found once when the row is inflated so binding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, TargetAmt, tvAchAmt;
        TextView tvTargetQty, tvAchvQty;
        TextView tvTargetqtyKg, tvAchivQtyKg;
        TextView tvAchvPer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            TargetAmt = (TextView) itemView.findViewById(R.id.TargetAmt);
            tvAchAmt = (TextView) itemView.findViewById(R.id.tvAchAmt);
            tvTargetQty = (TextView) itemView.findViewById(R.id.tvTargetQty);
            tvAchvQty = (TextView) itemView.findViewById(R.id.tvAchvQty);
            tvTargetqtyKg = (TextView) itemView.findViewById(R.id.tvTargetqtyKg);
            tvAchivQtyKg = (TextView) itemView.findViewById(R.id.tvAchivQtyKg);
            tvAchvPer = (TextView) itemView.findViewById(R.id.tvAchvPer);
        }
    }
}
