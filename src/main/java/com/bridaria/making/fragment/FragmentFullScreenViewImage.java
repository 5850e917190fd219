package com.bridaria.making.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridaria.R;
import com.squareup.picasso.Picasso;

/** Shows the image at the argument "imagePath" (a full URL) over the whole screen. */
public class FragmentFullScreenViewImage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.xml_full_screen_image, container, false);
        ImageView ivFullScreenImage = rootview.findViewById(R.id.ivFullScreenImage);
        Picasso.get().load(requireArguments().getString("imagePath")).into(ivFullScreenImage);
        return rootview;
    }
}
