// Stand-in for androidx.databinding:viewbinding's ViewBindings, which no registry here serves:
// finds a view by id below a root, searching its children and their subtrees, never the root itself.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        @SuppressWarnings("unchecked")
        T view = (T) found;
        return view;
      }
    }
    return null;
  }
}
