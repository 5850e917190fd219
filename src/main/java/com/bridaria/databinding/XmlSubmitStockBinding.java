/*
 * Gives typed access to a layout with a submit button, a signature image and a list inside a
 * FrameLayout root. inflate loads R.layout.xml_submit_stock, optionally adds it to a parent, and
 * passes it to bind. bind resolves the three children in order and reports the first absent one by
 * its resource name.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

public final class XmlSubmitStockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnSubmitStock;

    @NonNull
    public final ImageView imgSignature;

    @NonNull
    public final RecyclerView recyclerView;

    private XmlSubmitStockBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmitStock,
            @NonNull ImageView imgSignature, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSubmitStock = btnSubmitStock;
        this.imgSignature = imgSignature;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlSubmitStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlSubmitStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout
        // parameters without adding the root twice. addView below does the attaching, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.xml_submit_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlSubmitStockBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view's ID, so the error below names
        // it. For example, if imgSignature is absent, btnSubmitStock has already been found and
        // recyclerView is never searched.
        missingId: {
            id = R.id.btnSubmitStock;
            Button btnSubmitStock = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitStock == null) {
                break missingId;
            }

            id = R.id.imgSignature;
            ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
            if (imgSignature == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new XmlSubmitStockBinding((FrameLayout) rootView, btnSubmitStock, imgSignature,
                    recyclerView);
        }
        // getResourceName turns the numeric ID into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
