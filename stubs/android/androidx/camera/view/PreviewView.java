// Stand-in for androidx.camera:camera-view's PreviewView, which no registry here serves: a plain
// View, so that layouts naming it inflate.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PreviewView extends View {
  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
