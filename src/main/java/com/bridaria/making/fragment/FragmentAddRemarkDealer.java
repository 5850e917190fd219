/*
 * Collects a free-text remark for one dealer visit and posts it to the server, with the visit
 * context taken from two places: the opener's arguments (outlet_id, type, latitude, longitude) and
 * the "bridaria" preferences (user_id, visitType). The submit button rejects a blank remark before
 * send runs. On a successful reply the result goes straight to the target fragment's
 * onActivityResult and this screen pops itself off the back stack. On any other reply the screen
 * stays open so the user can try again.
 */
package com.bridaria.making.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.utils.MyRetrofit;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A remark on the dealer "outlet_id" at the visit; back to the target with RESULT_OK and outlet_id. */
public class FragmentAddRemarkDealer extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xml_add_remark_dealer, container, false);
        ((TextView) view.findViewById(R.id.tvHeaderText)).setText(R.string.add_remark);
        view.findViewById(R.id.ivFragmentHeader).setOnClickListener(v -> ActHome.drawer.openDrawer(Gravity.LEFT));
        EditText etRemark = view.findViewById(R.id.etRemark);
        view.findViewById(R.id.btnSubmitRemark).setOnClickListener(v -> {
            // The remark is trimmed first, so input of only spaces counts as empty and is flagged
            // on the field instead of being sent.
            String remark = etRemark.getText().toString().trim();
            if (remark.isEmpty()) {
                etRemark.setError("Please enter a remark");
            } else {
                send(remark);
            }
        });
        return view;
    }

    private void send(String remark) {
        // The opener must set the arguments; getDouble yields 0.0 for a missing latitude or
        // longitude, which is then sent as "0.0".
        Bundle arguments = getArguments();
        String outletId = arguments.getString("outlet_id");
        // Missing preference keys fall back to empty strings, so the request is still built and
        // sent with blank userId or visitType.
        SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", prefs.getString("user_id", ""));
        map.put("outletId", outletId);
        map.put("visitType", prefs.getString("visitType", ""));
        map.put("type", arguments.getString("type", ""));
        map.put("remark", remark);
        map.put("latitude", String.valueOf(arguments.getDouble("latitude")));
        map.put("longitude", String.valueOf(arguments.getDouble("longitude")));
        // The progress dialog is dismissed in both callbacks, so it does not stay up after the
        // request ends.
        ProgressDialog dialog = ClassGlobal.showProgressDialog(getContext(), "Please wait while saving...");
        MyRetrofit.getRetrofitAPI().addDealerRemark(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                BaseRetroResponse<String> body = response.body();
                Toast.makeText(getActivity(), body == null ? "Something went wrong" : body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body != null && body.getStatus()) {
                    // The opener must have set a target fragment; the outlet_id extra tells it
                    // which dealer got the remark, and the result is delivered before the pop
                    // below.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("outlet_id", outletId));
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }
}
