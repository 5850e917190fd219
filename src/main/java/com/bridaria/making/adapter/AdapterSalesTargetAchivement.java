/*
 * Shows each outlet's sales target, achieved sales and achieved percentage, and hands a tapped row
 * back to the host through salesTargetInteface. The host gets both the tapped entry and the full
 * list the adapter was built with.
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

public class AdapterSalesTargetAchivement extends RecyclerView.Adapter<AdapterSalesTargetAchivement.MyViewHolder> {
    private List<TargetAchevementSalesWise> list;
    private Context context;
    salesTargetInteface salesTargetInteface;

    public AdapterSalesTargetAchivement(Context context, List<TargetAchevementSalesWise> list, salesTargetInteface salesTargetInteface) {
        this.context = context;
        this.list = list;
        this.salesTargetInteface = salesTargetInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xmlsalestargetachivementnew, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TargetAchevementSalesWise salesTarget = list.get(position);

        // Any exception while filling the views is printed and not rethrown, so the click handler
        // below is still attached; views set before the failing call keep their new text.
        try {

            holder.tvTarget.setText(salesTarget.getTargetAmt());
            holder.tvSales.setText(salesTarget.getAchievedAmt());
            holder.tvAchievedPercent.setText(salesTarget.getAchievedPercentage());
            holder.tvDealerName.setText(salesTarget.getOutletName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda passes the entry at the bound position, plus the whole list, to the host's
        // callback when the view link is tapped.
        holder.tvview.setOnClickListener(view -> {
            salesTargetInteface.getPosition(list.get(position), list);
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTarget, tvSales, tvAchievedPercent, tvview, tvDealerName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTarget = (TextView) itemView.findViewById(R.id.tvTarget);
            tvSales = (TextView) itemView.findViewById(R.id.tvSales);
            tvAchievedPercent = (TextView) itemView.findViewById(R.id.tvAchievedPercent);
            tvview = (TextView) itemView.findViewById(R.id.tvview);
            tvDealerName = (TextView) itemView.findViewById(R.id.tvDealerName);
        }
    }

    /**
     * The host implements this; getPosition receives the tapped entry and its list, not an index,
     * despite its name.
     */
    public interface salesTargetInteface {
        public void getPosition(TargetAchevementSalesWise salesTarget, List<TargetAchevementSalesWise> achevementSalesWiseList);
    }
}
