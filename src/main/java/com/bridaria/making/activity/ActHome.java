/*
 * Runs the home screen: drawer rows that each swap a screen into content_frame, plus the IN/OUT
 * punch. A punch goes from the selfie dialog through the camera, back through onActivityResult, to
 * punchAtNextFix. That method waits for one location broadcast and hands the fix to
 * addInOutDetails, and a "success-<id>" reply makes punched flip isAttend and save it with the fix
 * in the app's preferences. Screens in content_frame start the camera or gallery through
 * openCameraSelectionDialog and get every result forwarded, so the static
 * fragmentCompressedImageFile holds the photo they read.
 */
package com.bridaria.making.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.databinding.XmlHomeBinding;
import com.bridaria.location.UpdateBackgroundLocation;
import com.bridaria.making.fragment.FragmentCollectionTargetAchievement;
import com.bridaria.making.fragment.FragmentExpenseMaster;
import com.bridaria.making.fragment.FragmentPinLocation;
import com.bridaria.making.fragment.marketing.FragmentFarmerDiscussionMeeting;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.ObservationAttachmentPath;
import com.bridaria.utils.BatteryUtils;
import com.bridaria.utils.DateTimeUtils;
import com.bridaria.utils.GPSTracker;
import com.bridaria.utils.GetLocationUsingGoogleApi;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.NetworkUtils;
import com.bridaria.utils.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bridaria.making.fragment.FragmentSchemes;

public class ActHome extends AppCompatActivity {

    /**
     * Static so screens in content_frame can open the drawer from their own header, as
     * FragmentAddMultipleRemarkFarmer does; it is reassigned on each onCreate.
     */
    public static DrawerLayout drawer;
    /** Punched in (the "isAttend" preference). */
    public static boolean isAttend;
    /**
     * Supplies the separate network and GPS coordinates sent with each punch.
     */
    public static GPSTracker gpsTracker;
    /**
     * Delivers the punch fix; punchAtNextFix resets and starts it.
     */
    public static GetLocationUsingGoogleApi getLocationUsingGoogleApi;
    public static ObservationAttachmentPath observationAttachmentPath = new ObservationAttachmentPath();
    /** The file the last camera intent writes its photo to. */
    public static File fragmentCompressedImageFile;

    /**
     * Distinct request codes: SELFIE_IMAGE results are handled here, FRAGMENT_IMAGE is the code
     * screens look for, GALLERY_IMAGE becomes FRAGMENT_IMAGE after copying, and
     * PERMISSIONS_REQUEST tags the permission prompt.
     */
    private static final int SELFIE_IMAGE = 1101;
    private static final int PERMISSIONS_REQUEST = 1102;
    public static final int FRAGMENT_IMAGE = 1016;
    private static final int GALLERY_IMAGE = 1103;

    private XmlHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XmlHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        drawer = binding.drawerLayout;
        // The saved punch state sets the label and, later, whether the next punch is IN (status 1)
        // or OUT (status 2).
        isAttend = getSharedPreferences("bridaria", MODE_PRIVATE).getBoolean("isAttend", false);
        binding.tvInOut.setText(isAttend ? "OUT PUNCH" : "IN PUNCH");
        // Both location helpers are built before any punch can start, since punchAtNextFix and
        // addInOutDetails use them without checking.
        gpsTracker = new GPSTracker(this);
        getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(this, this);
        findViewById(R.id.ivHomeMenu).setOnClickListener(v -> drawer.openDrawer(Gravity.LEFT));
        findViewById(R.id.btnPunchIn).setOnClickListener(v -> showCustomSelfieDialog());
        binding.trCollectionwiseTargetAchievement.setOnClickListener(v -> openScreen(new FragmentCollectionTargetAchievement()));
        binding.trExpensesMaster.setOnClickListener(v -> openScreen(new FragmentExpenseMaster()));
        // Each tap builds a new dealer pin screen, as dealerLocations returns a fresh fragment.
        binding.trDealerDistributor.setOnClickListener(v -> openScreen(dealerLocations()));
        findViewById(R.id.ivPinLocation).setOnClickListener(v -> openScreen(dealerLocations()));
        binding.trFarmerDiscussion.setOnClickListener(v -> openScreen(new FragmentFarmerDiscussionMeeting()));
        // The same punch as btnPunchIn, started from the drawer, which is closed first.
        binding.trInOut.setOnClickListener(v -> {
            drawer.closeDrawer(Gravity.LEFT);
            showCustomSelfieDialog();
        });
        binding.trSchemes.setOnClickListener(v -> openScreen(new FragmentSchemes()));
    }

    /** Opens a drawer row's screen in content_frame, as the screens open one another. */
    private void openScreen(Fragment fragment) {
        drawer.closeDrawer(Gravity.LEFT);
        // replace drops the current screen's view, and addToBackStack lets Back bring it back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private static Fragment dealerLocations() {
        // A fresh instance each time, because arguments can't be set on a fragment that is already
        // added; it is given type "Dealer" as its argument.
        Fragment fragment = new FragmentPinLocation();
        Bundle arguments = new Bundle();
        arguments.putString("type", "Dealer");
        fragment.setArguments(arguments);
        return fragment;
    }

    /** True when the camera and location may be used; otherwise asks for them. */
    public boolean checkPermissions(Activity activity) {
        // Collects only the permissions not yet granted, so the prompt asks for just those; with
        // camera granted and both location permissions refused, two are requested.
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Returns false right after asking, because the answer arrives later; the caller must run
        // again, which for the selfie means a second tap on Take Selfie.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        return false;
    }

    /** Starts the camera; its photo is written to fragmentCompressedImageFile. */
    public void openCamera(int requestCode) throws IOException {
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A new file for each shot in the app's own pictures folder; createTempFile adds a random
        // part so two shots in the same second don't collide, and an IOException here reaches the
        // caller's toast.
        fragmentCompressedImageFile = File.createTempFile("IMG_" + DateTimeUtils.getCurrentDate("yyyyMMdd_HHmmss") + "_", ".jpg", folder);
        // The authority must match a FileProvider declared for the package, or getUriForFile
        // throws; the content URI lets the camera app write the file without a file path.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fragmentCompressedImageFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, requestCode);
    }

    /** Every result also goes to the screen in content_frame (the camera is started here for it). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed selfie starts the punch; a cancelled camera leaves the empty temp file
        // behind and makes no punch.
        if (requestCode == SELFIE_IMAGE && resultCode == RESULT_OK) {
            punchAtNextFix(fragmentCompressedImageFile);
        }
        // A picked gallery image is copied first; if the copy works, the code is rewritten so the
        // screen handles it like a camera shot with FRAGMENT_IMAGE, and if it fails the screen
        // sees GALLERY_IMAGE.
        if (requestCode == GALLERY_IMAGE && resultCode == RESULT_OK && copyPickedImage(data)) {
            requestCode = FRAGMENT_IMAGE;
        }
        // Forwarded with the code as it now stands, so every result, selfies included, reaches the
        // screen in content_frame, which must ignore codes it did not ask for.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The IN/OUT punch: a selfie, then the next fix, then add_in_out_details. */
    public void showCustomSelfieDialog() {
        // Title and message follow the current state: with isAttend false the dialog reads IN
        // PUNCH.
        String punch = isAttend ? "OUT" : "IN";
        new AlertDialog.Builder(this)
                .setTitle(punch + " PUNCH")
                .setMessage("Take a selfie for your " + punch + " punch.")
                .setPositiveButton("Take Selfie", (dialog, which) -> {
                    // Without all three permissions the camera isn't opened and the tap only
                    // brings up the prompt.
                    if (checkPermissions(this)) {
                        try {
                            openCamera(SELFIE_IMAGE);
                        } catch (IOException e) {
                            Toast.makeText(this, "Unable to open the camera", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void punchAtNextFix(File selfie) {
        // Stops before registering the receiver or showing progress, so nothing is left waiting
        // when location is off.
        if (!getLocationUsingGoogleApi.canGetLocation()) {
            ClassGlobal.showErrorDialog(this, "Unable to get Current Location.! Please turn on the location and try again.", null);
            return;
        }
        ProgressDialog dialog = ClassGlobal.showProgressDialog(this, "Getting your current location..!");
        // Registered before updates are requested so the first broadcast can't be missed;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters on the first broadcast, so one fix per punch reaches
                // addInOutDetails; a missing extra becomes 0.
                unregisterReceiver(this);
                dialog.dismiss();
                addInOutDetails(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0), selfie);
            }
        }, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The helper's static counters and flag are reset before every punch so each run starts
        // from the same values.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        getLocationUsingGoogleApi.mRequestLocationUpdates();
    }

    private void addInOutDetails(double latitude, double longitude, File selfie) {
        ProgressDialog dialog = ClassGlobal.showProgressDialog(this, "Loading please wait..");
        SharedPreferences prefs = getSharedPreferences("bridaria", MODE_PRIVATE);
        // The previous punch's fix as saved by punched; both values are 0 before the first punch.
        Location last = new Location("");
        last.setLatitude(prefs.getFloat("lastLatitude", 0));
        last.setLongitude(prefs.getFloat("lastLongitude", 0));
        Location here = new Location("");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Computed before the request and captured by the callback, so the status sent and the one
        // passed to punched are the same.
        String inOutStatus = isAttend ? "2" : "1";

        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("user_id", text(prefs.getString("user_id", "")));
        fields.put("in_out_status", text(inOutStatus));
        fields.put("latitude", text(String.valueOf(latitude)));
        fields.put("longitude", text(String.valueOf(longitude)));
        fields.put("networkLatitude", text(String.valueOf(gpsTracker.getNetworkLatitude())));
        fields.put("networkLongitude", text(String.valueOf(gpsTracker.getNetworkLongitude())));
        fields.put("gpsLatitude", text(String.valueOf(gpsTracker.getGPSLatitude())));
        fields.put("gpsLongitude", text(String.valueOf(gpsTracker.getGPSLongitude())));
        // Metres from the last punch to here, or 0.0 when no last latitude is saved; the saved
        // values are floats, so the distance carries their rounding.
        fields.put("differenceByAndroid", text(String.valueOf(last.getLatitude() != 0 ? last.distanceTo(here) : 0.0)));
        // The route history is read here, before punched truncates the database after a success.
        fields.put("locationHistoryString", text(new Utilities(this).getLocationRouteHistory()));
        fields.put("geoAddress", text(ClassGlobal.getGeoAddress(this, latitude, longitude)));
        fields.put("strNetworkInfo", text(NetworkUtils.getNetworkInfo(this)));
        fields.put("strBatteryInfo", text(String.valueOf(BatteryUtils.getBatteryPercentage(this))));
        // Sent as the selfie_image part under the file's own name.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("selfie_image", selfie.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), selfie));

        MyRetrofit.getRetrofitAPI().add_in_out_details(fields, photo).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                BaseRetroResponse<String> body = response.body();
                // A missing body or result counts as a server error and changes no state.
                if (body == null || body.getResult() == null) {
                    Toast.makeText(ActHome.this, "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result has the form "<status>-<id>": "success-42" gives status "success" and
                // daily transaction id "42" for punched.
                String[] result = body.getResult().split("-");
                if (result[0].equals("success")) {
                    punched(result[1], inOutStatus, latitude, longitude);
                } else {
                    // Any other status shows the server's message and leaves the punch state as it
                    // was, so the user can retry.
                    Toast.makeText(ActHome.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                // Network or parse failure: the dialog is closed first, then the error is shown,
                // and no state changes.
                ClassGlobal.showResponseError(ActHome.this, t, null);
            }
        });
    }

    private void punched(String dailyTranId, String inOutStatus, double latitude, double longitude) {
        // Stores the id the route points belong to, then truncates the database the route history
        // was read from.
        UpdateBackgroundLocation.updateBackgroundLocation(this, dailyTranId);
        new Utilities(this).truncateDatabase();
        Toast.makeText(this, inOutStatus.equals("1") ? "You are punched in successfully...!"
                : "You are punched out successfully...!", Toast.LENGTH_SHORT).show();
        // Flipping only after a success keeps the label, the preference and the next status in
        // step: an IN punch makes isAttend true and the button read OUT PUNCH.
        isAttend = !isAttend;
        // commit writes synchronously, so the new state and fix are saved before the next punch
        // reads them.
        getSharedPreferences("bridaria", MODE_PRIVATE).edit()
                .putBoolean("isAttend", isAttend)
                .putString("attend_date", DateTimeUtils.getCurrentDate("dd-MM-yyyy"))
                .putFloat("lastLatitude", (float) latitude)
                .putFloat("lastLongitude", (float) longitude)
                .commit();
        binding.tvInOut.setText(isAttend ? "OUT PUNCH" : "IN PUNCH");
    }

    /**
     * Wraps each form value as a text/plain part for the fields map.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Camera or gallery; the photo comes back to the screen as FRAGMENT_IMAGE with fragmentCompressedImageFile set. */
    public void openCameraSelectionDialog() {
        // Index 0 is Camera and any other index is Gallery; both results come back through
        // onActivityResult.
        new AlertDialog.Builder(this)
                .setTitle("Select Photo")
                .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> {
                    if (which == 0) {
                        try {
                            openCamera(FRAGMENT_IMAGE);
                        } catch (IOException e) {
                            Toast.makeText(this, "Unable to open the camera", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // ACTION_GET_CONTENT returns a content URI the app can read only for a
                        // limited time, hence the copy in copyPickedImage.
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_IMAGE);
                    }
                })
                .show();
    }

    /** Copies the picked image into a file of the app's, which becomes fragmentCompressedImageFile. */
    private boolean copyPickedImage(Intent data) {
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            File copy = File.createTempFile("IMG_" + DateTimeUtils.getCurrentDate("yyyyMMdd_HHmmss") + "_", ".jpg",
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes (-1 at the end of the
                // stream).
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            // Set only after a complete copy; on any IOException the previous file stays and the
            // method returns false.
            fragmentCompressedImageFile = copy;
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
