/*
 * An AppCompat text view for layout XML that keeps the base view's behavior unchanged.
 */
package com.bridaria.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassMyTextView extends AppCompatTextView {

    public ClassMyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
