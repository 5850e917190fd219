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
 * Per-product target against achievement, as amount, quantity and kg. Rows come only from list1.
 */
public class AdapterDetailsSalesTargetAchivement extends RecyclerView.Adapter<AdapterDetailsSalesTargetAchivement.MyViewHolder> {
    private Context context;
    TargetAchevementSalesWise list;
    List<TargetAchevementSalesWise> list1;

    public AdapterDetailsSalesTargetAchivement(Context context, TargetAchevementSalesWise list, List<TargetAchevementSalesWise> list1) {
        this.context = context;
        this.list = list;
        this.list1 = list1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listdetailssalestarget, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // This local shadows the field of the same name. The rows are read from this.list1.
        final TargetAchevementSalesWise list1 = this.list1.get(position);
        holder.tvProductName.setText(list1.getProductName());
        // Values are shown exactly as received, with no number formatting or unit text.
        holder.TargetAmt.setText(list1.getTargetAmount());
        holder.tvAchAmt.setText(list1.getAchievedQtyAmount());

        holder.tvTargetQty.setText(list1.getTargetQty());
        holder.tvAchvQty.setText(list1.getAchievedQty());

        holder.tvTargetqtyKg.setText(list1.getTargetQtyKg());
        holder.tvAchivQtyKg.setText(list1.getAchievedQtyKg());

        // The achieved percentage is shown as given and is not computed from the amounts above.
        holder.tvAchvPer.setText(list1.getAchievedPercentage());

    }

    @Override
    public int getItemCount() {
        // The row count follows list1, so a null list1 shows nothing.
        return list1 != null ? list1.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields pair up as target and achieved for amount, quantity and kg, plus the percentage.
         */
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
