// Stand-in for ViewPagerIndicator's CirclePageIndicator, served here only for the old support
// library's ViewPager: a plain View, so that layouts naming it inflate.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
  public CirclePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
