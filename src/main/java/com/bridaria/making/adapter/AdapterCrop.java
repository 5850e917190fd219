/*
 * Lists crops as check boxes, each with an underlined link that opens a variety dialog in the
 * hosting fragment. Ticking a box writes the state into the matching ModelCrop, and the link opens
 * the dialog only when that crop has varieties and its box is ticked. The dialog call is chosen by
 * the fragment's concrete type and receives the crop's varieties plus the whole crop list.
 * getItemViewType makes every position its own view type, so RecyclerView reuses a holder only for
 * rows of the same type, which here means the same position.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.making.fragment.marketing.FragmentComplaintHandling;
import com.bridaria.making.fragment.marketing.FragmentDemoDistributorDetail;
import com.bridaria.making.fragment.marketing.FragmentFieldVisitForm;
import com.bridaria.model.ModelCrop;

import java.util.ArrayList;

public class AdapterCrop extends RecyclerView.Adapter<AdapterCrop.MyViewHolder> {
    private ArrayList<ModelCrop> list;
    private Context context;
    private Fragment fragment;

    public AdapterCrop(Context context, ArrayList<ModelCrop> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_crop_dialog, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Restores a ticked box from the model flag, which the check listener below keeps up to
        // date.
        if (list!=null&&list.size()>0&&list.get(position).isCropChecked()){
            holder.cbCrops.setChecked(true);
    }
        holder.tvCrops.setText(list.get(position).getStrCropName());
        // ORing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and adds an
        // underline; binding again sets the same bit with no further change.
        holder.tvSelectVariety.setPaintFlags(holder.tvSelectVariety.getPaintFlags() |    Paint.UNDERLINE_TEXT_FLAG);
        // The link and check box are made visible only for crops with at least one variety.
        if (list.get(position).getVarietyList() != null && list.get(position).getVarietyList().size() > 0) {
            holder.tvSelectVariety.setVisibility(View.VISIBLE);
            holder.cbCrops.setVisibility(View.VISIBLE);
        }
        holder.tvSelectVariety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs both a non-empty variety list and a ticked box; the variety
                // check runs first, so a crop without varieties shows "No Variety Exist..!"
                // whatever its box state.
                if (list.get(position).getVarietyList() != null && list.get(position).getVarietyList().size() > 0) {
                    if (holder.cbCrops.isChecked()){
                    // Each host fragment has its own inflateDialog; a fragment of any other type
                    // gets neither a dialog nor a toast. The demo-distributor version takes one
                    // extra string argument.
                    if (fragment instanceof FragmentComplaintHandling) {
                        ((FragmentComplaintHandling) fragment).inflateDialog(list.get(position).getVarietyList(), context, list);
                    } else if (fragment instanceof FragmentFieldVisitForm) {
                        ((FragmentFieldVisitForm) fragment).inflateDialog(list.get(position).getVarietyList(), context, list);
                    } else if (fragment instanceof FragmentDemoDistributorDetail) {
                        ((FragmentDemoDistributorDetail) fragment).inflateDialog(list.get(position).getVarietyList(), context, list,"");
                    }}
                    else{
                        Toast.makeText(context, "Please select crop first..!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No Variety Exist..!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.cbCrops.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the box into the model, so the state outlives rebinding and can be read
                // from the list shared with the caller.
                if (buttonView.isChecked()) {
                    list.get(position).setCropChecked(true);
                } else {
                    list.get(position).setCropChecked(false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * With n crops this yields n view types, each with its own recycle pool.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCrops, tvSelectedVariety,tvSelectVariety;
        CheckBox cbCrops;

        public MyViewHolder(View itemView) {
            super(itemView);
            cbCrops = (CheckBox) itemView.findViewById(R.id.cbCrops);
            tvCrops = (TextView) itemView.findViewById(R.id.tvCrops);
            tvSelectVariety = (TextView) itemView.findViewById(R.id.tvSelectVariety);
            tvSelectedVariety = (TextView) itemView.findViewById(R.id.tvSelectedVariety);
        }
    }
}
