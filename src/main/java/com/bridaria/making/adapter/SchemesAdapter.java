/*
 * Creates one list_item_scheme row for each entry in schemeDetailsList; binding sets nothing, so
 * each row shows its layout's own content.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.ModelSchemeDetails;

import java.util.ArrayList;

/** The scheme details of one scheme type; ModelSchemeDetails carries no fields, so a row shows none. */
public class SchemesAdapter extends RecyclerView.Adapter<SchemesAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ModelSchemeDetails> schemeDetailsList;
    private final String typeId;

    public SchemesAdapter(Context context, ArrayList<ModelSchemeDetails> schemeDetailsList, String typeId) {
        this.context = context;
        this.schemeDetailsList = schemeDetailsList;
        this.typeId = typeId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, because RecyclerView adds them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_scheme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, since the list is held by reference.
        return schemeDetailsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
