/*
 * Shows a dialog with no title bar that lists one crop's varieties. The header comes from the crop
 * in cropList that owns the given variety list. A one-off RecyclerView adapter renders each
 * variety's product name in a spinner_dropdown row.
 */
package com.bridaria.making.fragment.marketing;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.databinding.XmlVarietyDialogBinding;
import com.bridaria.model.FarmerDiscussionVeriety;
import com.bridaria.model.ModelCrop;

import java.util.ArrayList;

/** The variety dialog the crop checklists open: a crop's name and its varieties, closed by its icon. */
final class CropVarietyDialog {

    private CropVarietyDialog() {
    }

    static void show(ArrayList<FarmerDiscussionVeriety> varietyList, Context context, ArrayList<ModelCrop> cropList) {
        XmlVarietyDialogBinding binding = XmlVarietyDialogBinding.inflate(LayoutInflater.from(context));
        for (ModelCrop crop : cropList) {
            // Compares list references, not contents, so the crop must hold this very list; with
            // several matches the last one wins, and with none the header keeps its layout text.
            if (crop.getVarietyList() == varietyList) {
                binding.tvCropName.setText(crop.getStrCropName());
            }
        }
        binding.varietyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.varietyRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; the spinner_dropdown
                // root must be a TextView for the cast in onBindViewHolder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.spinner_dropdown, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(varietyList.get(position).getFld_product_name());
            }

            @Override
            public int getItemCount() {
                // The row count equals the variety list size, so an empty list opens a dialog with
                // no rows.
                return varietyList.size();
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
