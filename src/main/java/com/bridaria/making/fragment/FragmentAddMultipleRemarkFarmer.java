/*
 * Builds the order lines of a farmer remark. Season and crop lists load when the view is created,
 * picking a crop loads its classes, and picking a class loads the varieties for that crop and
 * class, each into its spinner through load. Add turns the current spinner choices and the packing
 * and quantity fields into a line appended to orderLines, which the list adapter shows. Done pops
 * back two screens and opens a new remark screen carrying all lines and farmer_id.
 */
package com.bridaria.making.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.adapter.AcceptedOrdeDeatailsForRemarkAdapter;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CategorySearch;
import com.bridaria.model.FarmerDiscussionClass;
import com.bridaria.model.MultipleAddAcepectedOrderForRemark;
import com.bridaria.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The order lines of a farmer remark: season, crop, class and variety from the server's lists, with
 * packing and quantity. Done hands the lines ("myInt" plus the new ones) back to a new remark screen.
 */
public class FragmentAddMultipleRemarkFarmer extends Fragment {

    private ArrayList<MultipleAddAcepectedOrderForRemark> orderLines;
    private String farmerId;
    private Spinner spSeason, spCrop, spClass, spVariety;
    private EditText etPacking, etQty;
    private AcceptedOrdeDeatailsForRemarkAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xml_add_multiple_remark_farmer, container, false);
        ((TextView) view.findViewById(R.id.tvHeaderText)).setText("Order Details");
        view.findViewById(R.id.ivFragmentHeader).setOnClickListener(v -> ActHome.drawer.openDrawer(Gravity.LEFT));
        // Lines passed in under "myInt" are kept so Done returns them along with the new ones;
        // with no list passed in, it starts empty.
        orderLines = (ArrayList<MultipleAddAcepectedOrderForRemark>) requireArguments().getSerializable("myInt");
        if (orderLines == null) {
            orderLines = new ArrayList<>();
        }
        // farmer_id is only carried through to the next remark screen.
        farmerId = requireArguments().getString("farmer_id");
        spSeason = view.findViewById(R.id.spSeason);
        spCrop = view.findViewById(R.id.spCrop);
        spClass = view.findViewById(R.id.spClass);
        spVariety = view.findViewById(R.id.spVariety);
        etPacking = view.findViewById(R.id.etPacking);
        etQty = view.findViewById(R.id.etQty);
        RecyclerView rvOrderLines = view.findViewById(R.id.rvOrderLines);
        rvOrderLines.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AcceptedOrdeDeatailsForRemarkAdapter(getActivity(), orderLines);
        rvOrderLines.setAdapter(adapter);

        // Setting a non-empty adapter selects its first item and fires the listener, so loading
        // crops leads to loading classes and then varieties.
        spCrop.setOnItemSelectedListener(onSelected(() -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", ((CategorySearch) spCrop.getSelectedItem()).getFld_category_id());
            // Varieties are cleared first, so a variety of the previous crop can't be added while
            // the new classes load.
            spVariety.setAdapter(null);
            load(MyRetrofit.getRetrofitAPI().getClassRecords(map), spClass);
        }));
        spClass.setOnItemSelectedListener(onSelected(() -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", ((CategorySearch) spCrop.getSelectedItem()).getFld_category_id());
            // Both ids are sent because varieties are requested for crop and class together.
            map.put("subcategoryId", ((FarmerDiscussionClass) spClass.getSelectedItem()).getFld_subcategory_id());
            load(MyRetrofit.getRetrofitAPI().getVarietyRecords(map), spVariety);
        }));
        view.findViewById(R.id.btnAddOrderLine).setOnClickListener(v -> addOrderLine());
        view.findViewById(R.id.btnDone).setOnClickListener(v -> backToRemark());
        load(MyRetrofit.getRetrofitAPI().getSeasonType(new HashMap<>()), spSeason);
        load(MyRetrofit.getRetrofitAPI().getCrop(new HashMap<>()), spCrop);
        return view;
    }

    private void addOrderLine() {
        String packing = etPacking.getText().toString().trim();
        String qty = etQty.getText().toString().trim();
        // A selected variety means a crop and a class were also chosen, so those two are not
        // checked here; an empty quantity, for example, shows the toast and adds nothing.
        if (spSeason.getSelectedItem() == null || spVariety.getSelectedItem() == null || packing.isEmpty() || qty.isEmpty()) {
            Toast.makeText(getActivity(), "Please select the variety and enter packing and quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each line stores the toString text of the spinner items, the same text the spinners
        // display.
        orderLines.add(new MultipleAddAcepectedOrderForRemark(spSeason.getSelectedItem().toString(),
                spCrop.getSelectedItem().toString(), spClass.getSelectedItem().toString(),
                spVariety.getSelectedItem().toString(), packing, qty));
        // Only the new last row is announced: with three lines it is position 2.
        adapter.notifyItemInserted(orderLines.size() - 1);
        etPacking.setText("");
        etQty.setText("");
    }

    /** Pops this screen and the remark screen under it, then opens a new remark screen with the lines. */
    private void backToRemark() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addFarmerArrayList", orderLines);
        bundle.putString("farmer_id", farmerId);
        // The two pops remove this screen and the remark screen beneath it, so the new remark
        // screen replaces the old one instead of stacking on top of it.
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().popBackStack();
        ClassGlobal.goToNextFragment(getParentFragmentManager(), new FragmentAddRemarkFarmer(), bundle, true);
    }

    /** Fills the spinner with the server's list; a refusal leaves it empty and shows the server's message. */
    private <L extends List<?>> void load(Call<BaseRetroResponse<L>> call, Spinner spinner) {
        ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        call.enqueue(new Callback<BaseRetroResponse<L>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<L>> call, Response<BaseRetroResponse<L>> response) {
                dialog.dismiss();
                BaseRetroResponse<L> body = response.body();
                // A false status or a missing body empties the spinner, so no stale choices
                // remain.
                if (body != null && body.getStatus()) {
                    // The typed list is copied into an Object list so one ArrayAdapter type serves
                    // every model; items show their toString text.
                    spinner.setAdapter(new ArrayAdapter<Object>(getActivity(), R.layout.spinner_dropdown, new ArrayList<Object>(body.getResult())));
                } else {
                    spinner.setAdapter(null);
                    // The server's message is shown when present, otherwise the app's
                    // error_message string.
                    Toast.makeText(getActivity(), body != null && body.getMessage() != null ? body.getMessage()
                            : getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<L>> call, Throwable t) {
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /**
     * Adapts a Runnable to a selection listener; clearing the selection does nothing.
     */
    private static AdapterView.OnItemSelectedListener onSelected(Runnable action) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                action.run();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }
}
