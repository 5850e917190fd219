package com.bridaria;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ClassGlobal {

    /** The server's API root and image folder; App reads both from res/values when it starts. */
    public static String Base_Url = "";
    public static String IMAGE_URL = "";

    /** Opens the fragment, with its arguments, in place of the screen in content_frame. */
    public static void goToNextFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle,
            boolean addToBackStack) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
