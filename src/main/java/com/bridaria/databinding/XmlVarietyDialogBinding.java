/*
 * Holds the views of a dialog layout: a close icon, a crop name text and a variety list inside a
 * FrameLayout root. inflate builds R.layout.xml_variety_dialog and passes it to bind. bind
 * resolves the three children in order and stops at the first missing one with a
 * NullPointerException naming its resource.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

public final class XmlVarietyDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCropName;

    @NonNull
    public final RecyclerView varietyRecyclerView;

    private XmlVarietyDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvCropName, @NonNull RecyclerView varietyRecyclerView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCropName = tvCropName;
        this.varietyRecyclerView = varietyRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlVarietyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlVarietyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout parameters here, because attachToRoot is false. The
        // branch below attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.xml_variety_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlVarietyDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break leaves it naming the absent view. For
        // example, if varietyRecyclerView is absent, ivClose and tvCropName are found first and
        // the message ends with id/varietyRecyclerView.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvCropName;
            TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
            if (tvCropName == null) {
                break missingId;
            }

            id = R.id.varietyRecyclerView;
            RecyclerView varietyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (varietyRecyclerView == null) {
                break missingId;
            }

            return new XmlVarietyDialogBinding((FrameLayout) rootView, ivClose, tvCropName,
                    varietyRecyclerView);
        }
        // getResourceName converts the numeric ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
