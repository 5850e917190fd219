/*
 * Binds the xml_placed_order layout to typed fields: two buttons, a RecyclerView, a RelativeLayout
 * bar and four text views under a RelativeLayout root. inflate loads the layout and hands the root
 * to bind. bind looks up the eight children in a fixed order and builds the immutable binding once
 * all are found. Otherwise it throws a NullPointerException naming the first absent id. Callers
 * then read the views from the public fields and must attach getRoot() themselves if they inflated
 * without attaching.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

/**
 * The private constructor means a binding exists only after bind has found every child, so each
 * public field is non-null for the binding's lifetime.
 */
public final class XmlPlacedOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddDealerDetails;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child RelativeLayout found by id, distinct from the root RelativeLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvGrandQty;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Assigns the references unchecked; bind is the only caller and has already rejected nulls.
   */
  private XmlPlacedOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddDealerDetails, @NonNull Button btnPlaceOrder,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBottomBtn,
      @NonNull TextView tvDealerName, @NonNull TextView tvGrandQty, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.btnAddDealerDetails = btnAddDealerDetails;
    this.btnPlaceOrder = btnPlaceOrder;
    this.recyclerView = recyclerView;
    this.rlBottomBtn = rlBottomBtn;
    this.tvDealerName = tvDealerName;
    this.tvGrandQty = tvGrandQty;
    this.tvGrandTotal = tvGrandTotal;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout parameters are applied, and the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies parent's layout parameters while
    // keeping the returned view as this layout's root.
    View root = inflater.inflate(R.layout.xml_placed_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlPlacedOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if both tvGrandQty and tvWeightValue are absent, the break happens at the sixth
    // lookup with id set to R.id.tvGrandQty, so only that id appears in the message.
    missingId: {
      id = R.id.btnAddDealerDetails;
      Button btnAddDealerDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDealerDetails == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBottomBtn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvGrandQty;
      TextView tvGrandQty = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandQty == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new XmlPlacedOrderBinding((RelativeLayout) rootView, btnAddDealerDetails, btnPlaceOrder,
          recyclerView, rlBottomBtn, tvDealerName, tvGrandQty, tvGrandTotal, tvWeightValue);
    }
    // getResourceName gives the failed id in package:type/entry form; the exception carries it,
    // and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
