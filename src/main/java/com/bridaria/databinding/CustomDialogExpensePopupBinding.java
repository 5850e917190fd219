/*
 * Binds the custom_dialog_expense_popup layout to its two ClassMyTextView children, tvFuelLimit
 * and tvOk. The inflate overloads inflate the layout detached and pass the root to bind. bind
 * requires both views and throws a NullPointerException naming the first one it does not find.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;
import com.bridaria.utils.ClassMyTextView;

public final class CustomDialogExpensePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassMyTextView tvFuelLimit;

  @NonNull
  public final ClassMyTextView tvOk;

  private CustomDialogExpensePopupBinding(@NonNull LinearLayout rootView,
      @NonNull ClassMyTextView tvFuelLimit, @NonNull ClassMyTextView tvOk) {
    this.rootView = rootView;
    this.tvFuelLimit = tvFuelLimit;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogExpensePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogExpensePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.custom_dialog_expense_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogExpensePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvFuelLimit is checked first, so if both views are absent the message names tvFuelLimit.
      id = R.id.tvFuelLimit;
      ClassMyTextView tvFuelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelLimit == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ClassMyTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CustomDialogExpensePopupBinding((LinearLayout) rootView, tvFuelLimit, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
