// Stand-in for MPAndroidChart's PieChart, which no registry here serves: a plain View, so that
// layouts naming it inflate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
