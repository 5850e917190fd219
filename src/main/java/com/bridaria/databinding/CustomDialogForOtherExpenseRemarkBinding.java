/*
 * Binds the custom_dialog_for_other_expense_remark layout, giving typed access to its remark
 * EditText and its cancel and submit buttons. Both inflate overloads end in bind. bind looks up
 * btnCancel, btnSubmitRemark and etRemark in that order and throws a NullPointerException naming
 * the first that is absent, so a returned instance always holds all three.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

public final class CustomDialogForOtherExpenseRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmitRemark;

  @NonNull
  public final EditText etRemark;

  private CustomDialogForOtherExpenseRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmitRemark, @NonNull EditText etRemark) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmitRemark = btnSubmitRemark;
    this.etRemark = etRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForOtherExpenseRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForOtherExpenseRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is passed, so the root rather than the
    // parent reaches bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_for_other_expense_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForOtherExpenseRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmitRemark;
      Button btnSubmitRemark = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRemark == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root itself must be a LinearLayout or
      // this cast throws.
      return new CustomDialogForOtherExpenseRemarkBinding((LinearLayout) rootView, btnCancel,
          btnSubmitRemark, etRemark);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
