/*
 * Binds the custom_dialog_other_work layout, whose root is a ScrollView, to its two buttons and
 * its TextInputEditText field. inflate delegates to bind after inflating detached. bind requires
 * btnCancel, btnSubmit and etOtherWork in that order and throws a NullPointerException that names
 * the first missing id.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bridaria.R;

public final class CustomDialogOtherWorkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etOtherWork;

  /**
   * Only bind calls this constructor, so every field is non-null by the time an instance exists.
   */
  private CustomDialogOtherWorkBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etOtherWork) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etOtherWork = etOtherWork;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOtherWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOtherWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_other_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogOtherWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etOtherWork;
      // etOtherWork must be a TextInputEditText; a plain EditText with this id would be found, but
      // the assignment would fail with a ClassCastException.
      TextInputEditText etOtherWork = ViewBindings.findChildViewById(rootView, id);
      if (etOtherWork == null) {
        break missingId;
      }

      // The root is cast to ScrollView, matching getRoot's return type.
      return new CustomDialogOtherWorkBinding((ScrollView) rootView, btnCancel, btnSubmit,
          etOtherWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
