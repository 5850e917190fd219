/*
 * Holds typed references to a search layout's views: a state search field, a search button, from
 * and to date fields, a list and three spinners, all inside a FrameLayout root. Either inflate
 * method builds R.layout.xml_schemes and hands the root to bind, which looks up each required
 * child by ID and throws on the first one absent. bind can also be called directly on a view
 * inflated elsewhere. The fields are final and set once in the private constructor, so each
 * binding keeps the views it was built from.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bridaria.R;

public final class XmlSchemesBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the layout; bind casts the given view to this type, so a layout with any
   * other root type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvStateSearch;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextInputEditText etFromDate;

  @NonNull
  public final TextInputEditText etToDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spSchemeType;

  @NonNull
  public final Spinner spYear;

  private XmlSchemesBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView atvStateSearch, @NonNull Button btnSearch,
      @NonNull TextInputEditText etFromDate, @NonNull TextInputEditText etToDate,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spMonth, @NonNull Spinner spSchemeType,
      @NonNull Spinner spYear) {
    this.rootView = rootView;
    this.atvStateSearch = atvStateSearch;
    this.btnSearch = btnSearch;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.recyclerView = recyclerView;
    this.spMonth = spMonth;
    this.spSchemeType = spSchemeType;
    this.spYear = spYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent for layout parameters; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so parent only supplies layout parameters
    // for the root, and the branch below does the attaching. With attachToParent true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.xml_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlSchemesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block past the constructor. id then names the first missing view in the order below.
    missingId: {
      id = R.id.atvStateSearch;
      AutoCompleteTextView atvStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvStateSearch == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      TextInputEditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etToDate;
      TextInputEditText etToDate = ViewBindings.findChildViewById(rootView, id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spSchemeType;
      Spinner spSchemeType = ViewBindings.findChildViewById(rootView, id);
      if (spSchemeType == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new XmlSchemesBinding((FrameLayout) rootView, atvStateSearch, btnSearch, etFromDate,
          etToDate, recyclerView, spMonth, spSchemeType, spYear);
    }
    // getResourceName gives the full form, for example "com.bridaria:id/spYear", so the message
    // shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
