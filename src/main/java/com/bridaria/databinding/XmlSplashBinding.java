/*
 * Wraps the splash layout, whose only exposed view is its LinearLayout root, so the binding has no
 * child fields and bind performs no ID lookups.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridaria.R;

public final class XmlSplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private XmlSplashBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xml_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlSplashBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. Any non-null view passes it and must then be a
        // LinearLayout, or the cast below throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new XmlSplashBinding((LinearLayout) rootView);
    }
}
