/*
 * Serves both adding and editing a dealer-type outlet: with "is_update" set to "yes", the
 * parcelable "list" becomes the dealer being edited and pre-fills the form, otherwise the form
 * starts empty. The type argument drives the header, so type "Dealer" gives "Add Dealer" or "Edit
 * Dealer". It is also shown in a disabled field so it cannot be changed. Save checks the two
 * required fields, takes the current location fix from ActHome, and posts every field as a trimmed
 * string. Success pops the screen, and any other reply leaves it open.
 */
package com.bridaria.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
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
import com.bridaria.databinding.XmlOutletDetailsBinding;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.OutletDetails;
import com.bridaria.utils.MyRetrofit;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Adds a dealer of the given type at the current fix, or edits the one given ("is_update" "yes"). */
public class FragmentDealerRegistration extends Fragment {

    private XmlOutletDetailsBinding binding;
    /**
     * Null while adding and set only in edit mode; its id is what gets sent as outletId.
     */
    private OutletDetails dealer;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlOutletDetailsBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        type = arguments.getString("type", "");
        if ("yes".equals(arguments.getString("is_update"))) {
            dealer = arguments.getParcelable("list");
            // fill runs after the binding is inflated above, because it writes into the binding's
            // views.
            fill();
        }
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.tvHeaderText)).setText((dealer == null ? "Add " : "Edit ") + type);
        root.findViewById(R.id.ivFragmentHeader).setOnClickListener(v -> ActHome.drawer.openDrawer(Gravity.LEFT));
        binding.etRetailerAndDealer.setText(type);
        binding.etRetailerAndDealer.setEnabled(false);
        binding.btnAddFarmer.setOnClickListener(v -> save());
        return root;
    }

    private void fill() {
        binding.etOutletName.setText(dealer.getFldOutletName());
        binding.etContactPerson.setText(dealer.getFldOutletPerson());
        binding.etContactNo.setText(dealer.getFldOutletperMobile());
        binding.etMobileNo2.setText(dealer.getFldOutletMobile());
        binding.etEmail.setText(dealer.getFldOutletperEmail());
        binding.etGstNo.setText(dealer.getFldGstNo());
        binding.etMarketplace.setText(dealer.getFldOutletCity());
        binding.etAddress.setText(dealer.getFldOutletAddress());
        binding.atvStateSearch.setText(dealer.getFldOutletState());
        binding.atvDistrict.setText(dealer.getFldOutletDistrict());
        binding.atvTaluka.setText(dealer.getFldOutletTaluka());
    }

    /**
     * Checks stop at the first empty required field, so only one error shows at a time; the other
     * fields are optional and may be sent as empty strings.
     */
    private void save() {
        if (text(binding.etOutletName).isEmpty()) {
            binding.etOutletName.setError("Please enter the outlet name");
            return;
        }
        if (text(binding.etContactNo).isEmpty()) {
            binding.etContactNo.setError("Please enter the contact no");
            return;
        }
        // The fix is read at save time, so an edit also sends the device's current coordinates
        // rather than the dealer's stored ones; with no fix, nothing is sent.
        Location fix = ActHome.getLocationUsingGoogleApi.getLocation();
        if (fix == null) {
            ClassGlobal.showErrorDialog(getActivity(), "Unable to get Current Location.! Please check your GPS connection and try again.", null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE).getString("user_id", ""));
        // Empty string for a new dealer, the existing outlet id when editing.
        map.put("outletId", dealer == null ? "" : dealer.getFldOutletId());
        map.put("type", type);
        map.put("fld_outlet_name", text(binding.etOutletName));
        map.put("fld_outlet_person", text(binding.etContactPerson));
        map.put("fld_outletper_mobile", text(binding.etContactNo));
        map.put("fld_outlet_mobile", text(binding.etMobileNo2));
        map.put("fld_outletper_email", text(binding.etEmail));
        map.put("fld_gst_no", text(binding.etGstNo));
        map.put("fld_outlet_city", text(binding.etMarketplace));
        map.put("fld_outlet_address", text(binding.etAddress));
        map.put("fld_outlet_state", text(binding.atvStateSearch));
        map.put("fld_outlet_district", text(binding.atvDistrict));
        map.put("fld_outlet_taluka", text(binding.atvTaluka));
        map.put("latitude", String.valueOf(fix.getLatitude()));
        map.put("longitude", String.valueOf(fix.getLongitude()));
        ProgressDialog dialog = ClassGlobal.showProgressDialog(getContext(), "Please wait while saving...");
        MyRetrofit.getRetrofitAPI().saveDealerDetails(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                BaseRetroResponse<String> body = response.body();
                Toast.makeText(getActivity(), body == null ? "Something went wrong" : body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body != null && body.getStatus()) {
                    // Only a successful reply leaves the screen; an empty body or a false status
                    // keeps the typed data for another try.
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

    /**
     * Trimming means a field holding only spaces reads as empty for the required-field checks in
     * save.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
