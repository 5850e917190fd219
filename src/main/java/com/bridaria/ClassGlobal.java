package com.bridaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridaria.model.BaseRetroResponse;
import com.bridaria.utils.MyRetrofit;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    /** The action of the location fix broadcast (double extras "latitude" and "longitude"). */
    public static final String BROADCAST_NAME = "com.bridaria.LOCATION_FIX";

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** OK runs positive; a cancelable dialog also offers Cancel (negative may be null). */
    public static AlertDialog getAlertDialogSec(Context context, String title, String message,
            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", positive);
        if (cancelable) {
            builder.setNegativeButton("Cancel", negative);
        }
        return builder.create();
    }

    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context).setTitle("Error").setMessage(message).setPositiveButton("OK", ok).show();
    }

    public static void showWarningDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context).setTitle("Warning").setMessage(message).setPositiveButton("OK", ok).show();
    }

    /** The error dialog for a request that got no answer. */
    public static void showResponseError(Context context, Throwable t, DialogInterface.OnClickListener ok) {
        String message = t instanceof IOException || t.getCause() instanceof IOException
                ? "Unable to reach the server, please check your internet connection and try again."
                : context.getString(R.string.error_message);
        showErrorDialog(context, message, ok);
    }

    /** The address lines of the place at the coordinates, or "" when none is known. */
    public static String getGeoAddress(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
            }
            return text.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Reports a call to the server (strUserId, strCallToId, strMobNo, strType, strTime). */
    public static void addCallingHistory(HashMap<String, String> map) {
        MyRetrofit.getRetrofitAPI().addCallingHistory(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
            }
        });
    }

    /** Calls the number, or asks for the phone permission first. */
    public static void startCall(Activity activity, ActivityResultLauncher<String> permission, String mobileNo) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileNo)));
        } else {
            permission.launch(android.Manifest.permission.CALL_PHONE);
        }
    }

    /** The value rounded half up to that many decimals, as plain digits (screens parse it back). */
    public static String roundTarget(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    /** The file's bytes as base64, or "" when it cannot be read. */
    public static String getBase64FromImgPath(String filePath) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(filePath).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** The file name of the last saved signature (FragmentSignature), "" when none. */
    public static String SIGNATURE_IMAGE_NAME = "";
    public static boolean IS_DISPATCH_DETAILS_OPEN = false;
    public static String selectedDealerName = "";

    /** The value rounded half up to the given decimal places. */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** A question: Yes runs positive, No closes it. */
    public static AlertDialog getAlertDialog(Context context, String title, String message,
            DialogInterface.OnClickListener positive) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", positive)
                .setNegativeButton("No", null)
                .create();
    }

    /**
     * True when the storage the image pickers read and write may be used, or when the platform no longer
     * has those permissions (API 33 on; the pick intents need none); otherwise asks for them.
     */
    public static boolean checkPermissions(Context context) {
        String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, storage[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, storage[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, storage, STORAGE_PERMISSIONS_REQUEST);
        return false;
    }

    /** Request code of the storage permissions that checkPermissions asks for. */
    private static final int STORAGE_PERMISSIONS_REQUEST = 1202;

    /** The screen that opened the camera or gallery (set before ActHome.openCameraSelectionDialog). */
    public static String FROM_WHICH_FRAGMENT = "";

    /** The image file as a multipart file part of that name. */
    public static MultipartBody.Part getMultipartBodyFromImgPath(String path, String partName) {
        File file = new File(path);
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
    /** Request code of the km-reading photo (the farmer meeting screen). */
    public static final int KM_READING_IMAGE = 1201;
}
