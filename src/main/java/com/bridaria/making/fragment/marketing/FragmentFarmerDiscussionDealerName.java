/*
 * Fetches the dealer list from the server as soon as the view is built and shows it as a
 * multiple-choice list. Each dealer whose outlet_id appears in the earlier agendaDetails is
 * ticked. Done walks the list positions, turns each ticked dealer into a DealerNameList, and
 * passes true, the pick count and the picks to the callback before popping back. The back icon
 * pops without calling the callback, so nothing is reported. The setters must run before the view
 * is created: setAgendaDetails for the ticks, and setCallback before Done can be pressed.
 */
package com.bridaria.making.fragment.marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bridaria.R;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.DealerName;
import com.bridaria.model.DealerNameList;
import com.bridaria.utils.FragmentCallback;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the server's dealers to pick for a meeting (the earlier picks ticked); Done reports the
 * picks to the meeting screen and goes back to it.
 */
public class FragmentFarmerDiscussionDealerName extends Fragment {

    private FragmentCallback callback;
    private ArrayList<DealerNameList> agendaDetails = new ArrayList<>();
    private ListView lvDealerName;
    /**
     * Empty until the server replies, so pressing Done before then reports zero picks.
     */
    private List<DealerName> dealers = new ArrayList<>();

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public void setAgendaDetails(ArrayList<DealerNameList> agendaDetails) {
        this.agendaDetails = agendaDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.xml_farmer_discussion_dealer_name, container, false);
        ((TextView) rootview.findViewById(R.id.tvHeaderText)).setText(R.string.meeting_dealers);
        rootview.findViewById(R.id.ivFragmentHeader).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        lvDealerName = rootview.findViewById(R.id.lvDealerName);
        rootview.findViewById(R.id.btnDealerDone).setOnClickListener(v -> {
            ArrayList<DealerNameList> picks = new ArrayList<>();
            // List positions line up with the dealers list because the adapter is built straight
            // from it.
            for (int i = 0; i < dealers.size(); i++) {
                if (lvDealerName.isItemChecked(i)) {
                    picks.add(new DealerNameList(dealers.get(i).getOutlet_id(), dealers.get(i).getFld_outlet_name()));
                }
            }
            callback.setFarmerMeetingAgendaDetails(true, picks.size(), picks);
            getParentFragmentManager().popBackStack();
        });
        getDealers();
        return rootview;
    }

    private void getDealers() {
        Utilities.showProgressDialog(getActivity());
        // The request sends an empty parameter map.
        MyRetrofit.getRetrofitAPI().getDealerList(new HashMap<>()).enqueue(new Callback<BaseRetroResponse<List<DealerName>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<List<DealerName>>> call, Response<BaseRetroResponse<List<DealerName>>> response) {
                Utilities.dismissProgressDialog();
                if (response.body() != null && response.body().getStatus()) {
                    dealers = response.body().getResult();
                    // Each row shows DealerName.toString, which is the outlet name.
                    lvDealerName.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, dealers));
                    // Each dealer is checked against every earlier pick by outlet_id, so a dealer
                    // matching several picks is simply ticked again.
                    for (int i = 0; i < dealers.size(); i++) {
                        for (DealerNameList picked : agendaDetails) {
                            if (picked.getOutlet_id().equals(dealers.get(i).getOutlet_id())) {
                                lvDealerName.setItemChecked(i, true);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage()
                            : getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<List<DealerName>>> call, Throwable t) {
                Utilities.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
