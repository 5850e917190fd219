/*
 * Loads one image, from the path passed in the arguments, into a full-screen ImageView; the screen
 * does nothing else.
 */
package com.bridaria.making.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bridaria.R;
import com.squareup.picasso.Picasso;

/** Shows the image at the argument "imagePath" full screen. */
public class FragmentFullScreenViewImage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xml_full_screen_image, container, false);
        String imagePath = getArguments().getString("imagePath");
        // Picasso loads off the main thread and sets the bitmap when it arrives, so the view is
        // returned before the image appears.
        Picasso.get().load(imagePath).into((ImageView) view.findViewById(R.id.ivFullScreenImage));
        return view;
    }
}
