// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry here serves:
// the one member that the project's binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
