/*
 * Hosts a SignatureView with clear and save buttons. Saving writes the drawn bitmap to the app's
 * external pictures folder, then reports back through the callback and the static
 * ClassGlobal.SIGNATURE_IMAGE_NAME. The opener must call setFragmentCalback before the user
 * presses save.
 */
package com.bridaria.making.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.utils.FragmentCalback;
import com.bridaria.utils.SignatureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The dealer signs here. Save writes the signature as a PNG in Pictures/Mali Seeds, named by
 * ClassGlobal.SIGNATURE_IMAGE_NAME, tells the opener and goes back.
 */
public class FragmentSignature extends Fragment {

    private FragmentCalback fragmentCalback;
    private SignatureView signatureView;

    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xml_signature, container, false);
        signatureView = rootView.findViewById(R.id.signatureView);
        rootView.findViewById(R.id.btnClearSignature).setOnClickListener(v -> signatureView.clear());
        rootView.findViewById(R.id.btnSaveSignature).setOnClickListener(v -> saveSignature());
        return rootView;
    }

    private void saveSignature() {
        // getExternalFilesDir gives the app's own folder; mkdirs does nothing when the folder
        // already exists.
        File folder = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Mali Seeds");
        folder.mkdirs();
        // The millisecond timestamp keeps file names distinct between saves, e.g.
        // signature_1700000000000.png.
        String name = "signature_" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the stream even when writing fails.
            signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the file is written; a failed write returns above, so neither the
        // stored name nor the callback changes.
        ClassGlobal.SIGNATURE_IMAGE_NAME = name;
        fragmentCalback.sendMessageToParent(true);
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
