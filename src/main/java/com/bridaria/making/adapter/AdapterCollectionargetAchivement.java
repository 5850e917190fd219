/*
 * Shows collection target against achievement per outlet, and works out the pending amount itself
 * rather than reading it from the model. Target, achieved amount and percentage are shown as the
 * model supplies them; only the pending figure is computed here.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.CollectionWiseTargetAchievement;

import java.util.List;

public class AdapterCollectionargetAchivement extends RecyclerView.Adapter<AdapterCollectionargetAchivement.MyViewHolder> {
    private List<CollectionWiseTargetAchievement> list;
    private Context context;

    public AdapterCollectionargetAchivement(Context context, List<CollectionWiseTargetAchievement> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xmlcollectionsalestargetachivementnew, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String pendingtarget="";
        final CollectionWiseTargetAchievement collectionTarget = list.get(position);
        // Target is parsed from its text and achieved amount from its String.valueOf form; text
        // that is not a number throws NumberFormatException, which nothing here catches, so the
        // bind fails.
        float targetcollection = Float.valueOf(collectionTarget.getTargetAmt());
        float achivedcollection = Float.valueOf(String.valueOf(collectionTarget.getAchievedAmt()));
        // Pending is target minus achieved as a float: a target of "1500" with 600 achieved shows
        // "900.0", and 1200 achieved against 1000 shows "-200.0".
        pendingtarget=String.valueOf(targetcollection-achivedcollection);


            holder.tvDealerName.setText(collectionTarget.getOutletName());
            holder.tvTarget.setText(collectionTarget.getTargetAmt());
            holder.tvAchiveSales.setText(String.valueOf(collectionTarget.getAchievedAmt()));
            holder.tvAchivePercentage.setText(String.valueOf(collectionTarget.getAchievedPercentage()));
            holder.tvPendingTarget.setText(pendingtarget);
        }





    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName, tvTarget, tvAchiveSales, tvAchivePercentage,tvPendingTarget;

        /**
         * Views are found once per inflated row; the dealer name comes from tvCollectionDealerName
         * in this layout.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTarget = (TextView) itemView.findViewById(R.id.tvTarget);
            tvAchiveSales = (TextView) itemView.findViewById(R.id.tvAchiveSales);
            tvAchivePercentage = (TextView) itemView.findViewById(R.id.tvAchivePercentage);
            tvDealerName = (TextView) itemView.findViewById(R.id.tvCollectionDealerName);
            tvPendingTarget = (TextView) itemView.findViewById(R.id.tvPendingTarget);
        }
    }
}
