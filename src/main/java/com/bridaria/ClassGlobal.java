package com.bridaria;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ClassGlobal {

    /** The server's API root and image folder; App reads both from res/values when it starts. */
    public static String Base_Url = "";
    public static String IMAGE_URL = "";

    /** Closes the soft keyboard over the activity's window, whichever view has the focus. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
