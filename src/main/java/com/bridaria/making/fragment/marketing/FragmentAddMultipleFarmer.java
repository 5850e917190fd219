/*
 * Builds a list of farmer, dealer or retailer entries for a meeting, one entry at a time, and
 * passes that list on to the discussion-meeting screen. onCreateView reads the list built so far
 * and the customer type from the arguments, then init wires the views, loads the full name list
 * for that type from the server and attaches a debounced search to the name box. Picking a
 * suggestion fills the mobile and address boxes and records the picked id in strFarmerId. The add
 * button turns the three boxes and that id into a MultipleAddFarmer, appends it and redraws the
 * list. Dealer and Retailer share the same list and adapter fields.
 */
package com.bridaria.making.fragment.marketing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.adapter.AddFarmerDataAdapter;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.DealerName;
import com.bridaria.model.FarmerName;
import com.bridaria.model.MultipleAddAcepectedOrder;
import com.bridaria.model.MultipleAddDealer;
import com.bridaria.model.MultipleAddFarmer;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAddMultipleFarmer  extends Fragment {


    View rootview;

    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    private AutoCompleteTextView etFarmerid;
    private AutoCompleteTextView etMobileno,etAddress;

    /**
     * strFarmerId holds the id of the picked suggestion for whichever customer type is active, and
     * "" means nothing is picked. The add handler and the cleared-box branch of the watcher both
     * test it. The other strings are filled from the picked item and joined into strDetailAddress.
     */
    String strFarmerId="",strFarmerName,strMobileno,strAddress,strVillage,strTaluka,strDistrict,strState,strDetailAddress;

    /**
     * The adapter most recently attached to the name box for farmers, holding either the full list
     * or a one-item search result. Item clicks index into it, so it must be reassigned whenever a
     * new farmer adapter is attached.
     */
    private ArrayAdapter<FarmerName> farmerNameArrayAdapter;
    /**
     * farmerArrayList is replaced by the server result in getFarmerList. farmerFilteredArrayList
     * is reused and cleared on every search.
     */
    List<FarmerName> farmerArrayList = new ArrayList<>();
    List<FarmerName> farmerFilteredArrayList = new ArrayList<>();

    /**
     * Set only when a dropdown item is picked and cleared after each add. The debounced watcher
     * runs a search only while it is false.
     */
    boolean isFarmerFound=false;
    private AutoCompleteTextView atvFarmerName;
    TextView ivFarmerAdd;

    ListView listView;
    RecyclerView recyclerView;
    TextView tvBack;
    ArrayList<MultipleAddAcepectedOrder> acceptedOrders = new ArrayList<>();

    /**
     * Entries received under "myInt" and added on this screen. They are handed on to the next
     * fragment under the "addFarmerArrayList" key in replaceFragment.
     */
    ArrayList<MultipleAddFarmer> addFarmerArrayList;
    AddFarmerDataAdapter  farmerDataAdapter;
    ArrayList<MultipleAddDealer> addDealerArrayList;
    ArrayAdapter addFarmerArrayAdapter;

    /**
     * Starts as "" so that init's equals checks match nothing when no arguments arrive. "Farmer",
     * "Dealer" or "Retailer" selects the header text, the id setter, which list is loaded and
     * which search runs. meetingType is read and passed on only for "Farmer".
     */
    String customerType ="";
    String meetingType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_add_multiple_farmer, container, false);

        Bundle bundle = getArguments();
        if(bundle != null){
            // "myInt" carries the entries already added, so coming back to this screen keeps them.
            // A bundle is expected to hold customerType, because it is dereferenced on the next
            // lines.
            addFarmerArrayList = (ArrayList<MultipleAddFarmer>) bundle.getSerializable("myInt");
            Log.i("TAG", "onCreateView: "+ acceptedOrders.size() );
            customerType = bundle.getString("customerType");
            if(customerType.equals("Farmer")){
                meetingType = bundle.getString("meetingType");
            }
        }
        // init must run after the arguments are read. It branches on customerType and replaces a
        // null addFarmerArrayList with an empty list.
        init();

        if(addFarmerArrayList != null && !addFarmerArrayList.isEmpty()){

            // Shows the entries carried in from the arguments. The adapter gets the same list
            // object that the add handler later appends to.
            farmerDataAdapter = new AddFarmerDataAdapter(getActivity(), addFarmerArrayList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(farmerDataAdapter);
            farmerDataAdapter.notifyDataSetChanged();
        }

        // Registered with the view's lifecycle owner, so the callback is dropped when this view is
        // destroyed. While it is active it consumes back presses, which leaves tvBack as the way
        // out of the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Back press is ignored on this screen
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        return rootview;
    }
    public  void init() {


        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        // Any other customerType leaves the layout's own header text in place.
        if(customerType.equals("Farmer")){
            tvHeaderText.setText("Add Farmer");
        }else if(customerType.equals("Dealer")){
            tvHeaderText.setText("Add Dealer");
        }else if(customerType.equals("Retailer")){
            tvHeaderText.setText("Add Retailer");
        }



        // Toggles the left drawer held statically by ActHome.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

          etMobileno=(AutoCompleteTextView) rootview.findViewById(R.id.atvFarmerMobile);
          etAddress=(AutoCompleteTextView)rootview.findViewById(R.id.atvFarmerAddress);

          ivFarmerAdd =(TextView)rootview.findViewById(R.id.ivFarmerAdd);

          recyclerView=(RecyclerView)rootview.findViewById(R.id.rvAddFarmer);
        atvFarmerName = (AutoCompleteTextView)rootview.findViewById(R.id.atvFarmerName);

        tvBack = (TextView)rootview.findViewById(R.id.tvBack);
        // Returns to the discussion-meeting screen through replaceFragment, which carries the
        // current list, customerType and meetingType.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new FragmentFarmerDiscussionMeeting());

            }
        });

          // Guarantees the add handler has a list to append to when no entries arrived in the
          // arguments.
          if (addFarmerArrayList == null) addFarmerArrayList = new ArrayList<>();

            ivFarmerAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                  // Checks run in the order name, mobile, address. The first empty box produces a
                  // toast and nothing is added. Only emptiness is tested, so text made of spaces
                  // passes.
                  if(atvFarmerName.getText().toString().isEmpty()){
                      Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_SHORT).show();
                  }else if(etMobileno.getText().toString().isEmpty()){
                      Toast.makeText(getActivity(), "Please Enter mobile no.", Toast.LENGTH_SHORT).show();
                  }else if(etAddress.getText().toString().isEmpty()) {
                      Toast.makeText(getActivity(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();
                  }

                  else {
                      MultipleAddFarmer addFarmer = new MultipleAddFarmer();

                      // A Farmer entry with no picked id gets "0", for example a new name typed by
                      // hand. Dealer and Retailer entries without a pick leave their id unset. The
                      // id field written depends on the type.
                      if (customerType.equals("Farmer")) {
                          if(strFarmerId != null && !strFarmerId.equals("")){
                              addFarmer.setFld_farmer_id(strFarmerId);
                          }else {
                              addFarmer.setFld_farmer_id("0");
                          }
                      }
                      else if (customerType.equals("Dealer")) {
                          if (strFarmerId != null && !strFarmerId.equals("")) {
                              addFarmer.setFld_dealer_id(strFarmerId);
                          }
                      }
                      else if (customerType.equals("Retailer")) {
                          if (strFarmerId != null && !strFarmerId.equals("")) {
                              addFarmer.setFld_retailer_id(strFarmerId);
                          }
                      }

                      addFarmer.setFld_name(atvFarmerName.getText().toString());
                      addFarmer.setFld_mobileno(etMobileno.getText().toString());
                      // The address box is stored as the taluka name. After a pick it holds the
                      // joined village,taluka,district,state string built in the item click
                      // listener.
                      addFarmer.setFld_taluka_name(etAddress.getText().toString());
                      addFarmerArrayList.add(addFarmer);

                      // A new adapter and layout manager are built on every add, so the view
                      // always reflects the whole current list.
                      farmerDataAdapter = new AddFarmerDataAdapter(getActivity(), addFarmerArrayList);
                      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                      recyclerView.setLayoutManager(mLayoutManager);
                      recyclerView.setAdapter(farmerDataAdapter);
                      farmerDataAdapter.notifyDataSetChanged();

                      // Clearing the name box fires the watcher. Its task runs a second later,
                      // after strFarmerId is reset below, so for Farmer the full name list drops
                      // down again. Resetting isFarmerFound lets the next typed name be searched.
                      atvFarmerName.getText().clear();
                      etMobileno.getText().clear();
                      etAddress.getText().clear();
                      strFarmerId = "";
                      isFarmerFound = false;
                      Toast.makeText(getActivity(), "Data Inserted successfully", Toast.LENGTH_LONG).show();
                  }


                }
            });

            // Loads the full list for the type once, when the view is built. Each loader blocks
            // the screen with an uncancelable dialog until the call returns.
            if(customerType.equals("Farmer")){
                getFarmerList("");
            }else if(customerType.equals("Dealer")){
                getDealerList("");
            }else  if(customerType.equals("Retailer")){
                getRetailerList("");
            }

            atvFarmerName.addTextChangedListener(new TextWatcher() {
                // One Timer per watcher. Every edit cancels the pending timer and schedules a
                // fresh one, so only the last edit within 1000 ms runs a search. Example: typing
                // "ram" quickly makes three edits but one search for "ram", a second after the
                // "m".
                private Timer timer = new Timer();
                private final long DELAY = 1000; // milliseconds

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {

                        // The trimmed text goes into a field, and the task reads that field when
                        // it fires rather than a copy taken at scheduling time.
                        strFarmerName = atvFarmerName.getText().toString().trim();
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the timer's own thread. A null
                                        // activity means the fragment is detached, so the task
                                        // stops. Adapter and dropdown work is posted to the main
                                        // thread.
                                        if (getActivity() == null)
                                            return;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (strFarmerName.length() > 0) {
                                                        // An empty or unrecognised customerType matches no
                                                        // case, so no search runs.
                                                        switch (customerType) {
                                                            case "Farmer":
                                                                // isFarmerFound is also read at fire time. A pick
                                                                // made within the delay skips this search.
                                                                if (!isFarmerFound)
                                                                    performSerach(strFarmerName);
                                                                break;
                                                            case "Dealer":
                                                            case "Retailer":
                                                                if (!isFarmerFound)
                                                                    performDealerSerach(strFarmerName);
                                                                break;
                                                        }
                                                    } else {
                                                        // For a cleared farmer box, the full farmer list is
                                                        // shown again only when nothing is picked.
                                                        if (customerType.equals("Farmer") && strFarmerId.equals("")) {
                                                            farmerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
                                                            farmerNameArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                                            farmerNameArrayAdapter.addAll(farmerArrayList);
                                                            atvFarmerName.setAdapter(farmerNameArrayAdapter);
                                                            atvFarmerName.showDropDown();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The position refers to whichever adapter is attached at the moment. After a search, that
            // is the filtered adapter, so the lookup must go through the same field that was last
            // set.
            atvFarmerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The Dealer and Retailer branches read from DealerNameArrayAdapter, which was
                    // set either by the list loader or by performDealerSerach.
                    if(customerType.equals("Farmer")){
                        strFarmerId = farmerNameArrayAdapter.getItem(position).getFld_farmer_id();
                        strMobileno = farmerNameArrayAdapter.getItem(position).getFld_mobile_no();
                        strTaluka = farmerNameArrayAdapter.getItem(position).getFld_taluka_name();
                        strState = farmerNameArrayAdapter.getItem(position).getFld_state_name();
                        strDistrict = farmerNameArrayAdapter.getItem(position).getFld_dist_name();
                        strVillage = farmerNameArrayAdapter.getItem(position).getFld_village();

                        // Example: village "A", taluka "B", district "C" and state "D" give
                        // "A,B,C,D". A null part is joined as the text "null" by string
                        // concatenation.
                        strDetailAddress = strVillage+","+strTaluka+","+strDistrict+","+strState;

                    }else if(customerType.equals("Dealer")){
                        strFarmerId = DealerNameArrayAdapter.getItem(position).getOutlet_id();
                        strMobileno = DealerNameArrayAdapter.getItem(position).getFldOutletperMobile();
                        strTaluka = DealerNameArrayAdapter.getItem(position).getFld_taluka_name();
                        strState = DealerNameArrayAdapter.getItem(position).getFld_state_name();
                        strDistrict = DealerNameArrayAdapter.getItem(position).getFld_dist_name();
                        strVillage = DealerNameArrayAdapter.getItem(position).getFld_village();

                        strDetailAddress = strVillage+","+strTaluka+","+strDistrict+","+strState;

                    }else if(customerType.equals("Retailer")){
                        strFarmerId = DealerNameArrayAdapter.getItem(position).getOutlet_id();
                        strMobileno = DealerNameArrayAdapter.getItem(position).getFldOutletperMobile();
                        strTaluka = DealerNameArrayAdapter.getItem(position).getFld_taluka_name();
                        strState = DealerNameArrayAdapter.getItem(position).getFld_state_name();
                        strDistrict = DealerNameArrayAdapter.getItem(position).getFld_dist_name();
                        strVillage = DealerNameArrayAdapter.getItem(position).getFld_village();

                        strDetailAddress = strVillage+","+strTaluka+","+strDistrict+","+strState;

                    }

                    // The pick also puts the item's text into the name box, which restarts the
                    // watcher's delay. The flag set below is already true when that delayed task
                    // fires, so the chosen suggestion is not replaced by a new search.
                    etMobileno.setText(strMobileno);
                    etAddress.setText(strDetailAddress);
                    isFarmerFound = true;
                }
            });

    }

    /**
     * Sends an empty parameter map and fills farmerArrayList from the result. The old list is
     * emptied first, so a response with a false status leaves the search with no names. On success
     * the full list is attached to the name box without opening the dropdown.
     */
    private void getFarmerList(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> mapData = new HashMap<String, String>();

            MyRetrofit.getRetrofitAPI().getFarmer(mapData).enqueue(new Callback<BaseRetroResponse<List<FarmerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerName>>> call, Response<BaseRetroResponse<List<FarmerName>>> response) {
                    dialog.dismiss();
                    farmerArrayList.clear();

                    if (response.body() != null && response.body().getStatus()) {
                        farmerArrayList = response.body().getResult();
                        if (farmerArrayList != null && farmerArrayList.size() > 0) {
                            farmerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, farmerArrayList);
                            atvFarmerName.setAdapter(farmerNameArrayAdapter);
                        }

                    }else {
                        dialog.dismiss();
                        String strMsg=null;
                        // The message shown is the server's own when it is present and non-empty,
                        // otherwise the app's error_message resource.
                        if(response.body()!=null && response.body().getMessage()!=null && !response.body().getMessage().isEmpty())
                            strMsg=response.body().getMessage();
                        else
                            strMsg=getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(),strMsg,Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerName>>> call, Throwable t) {
                    // On a network failure the dialog is closed and the lists are left as they
                    // were.
                    dialog.dismiss();
                    Toast.makeText(getActivity(),
                            "Internal Server Error.!Please Try Later.!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }

    }


    /**
     * Uses String.matches, so the whole trimmed, lowercased name must match the lowercased
     * strSearchText as a regular expression, not as a substring.
     */
    private void performSerach(String strSearchText) {
        // Scans the names in order and stops at the first match. That one entry becomes the whole
        // filtered adapter and the dropdown opens, so at most one suggestion is shown. With no
        // match, the previously attached adapter stays. Example: for names "ram patil" and "ram",
        // typing "ram" shows "ram". Typing "ram.*" matches "ram patil" first.
        if (farmerArrayList != null) {
            farmerFilteredArrayList.clear();

            for (int i = 0; i < farmerArrayList.size(); i++) {
                String farmername = farmerArrayList.get(i).getFld_farmer_name() != null ?
                        farmerArrayList.get(i).getFld_farmer_name().trim().toLowerCase(): "";
                // Only the search text is lowercased here, not trimmed. The watcher trims it
                // before calling.
                if(farmername.matches(strSearchText.toLowerCase())){

                    farmerFilteredArrayList.add(farmerArrayList.get(i));
                    farmerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, farmerFilteredArrayList);
                    atvFarmerName.setAdapter(farmerNameArrayAdapter);
                    atvFarmerName.showDropDown();
                    return;
                }

            }

        }
    }


    /**
     * Shared by Dealer and Retailer. dealerArrayList holds whichever of the two lists was last
     * loaded, and item clicks index into DealerNameArrayAdapter.
     */
    private ArrayAdapter<DealerName> DealerNameArrayAdapter;

    List<DealerName> dealerArrayList = new ArrayList<>();
    List<DealerName> dealerFilteredArrayList = new ArrayList<>();

    /**
     * Works like performSerach but on outlet names. It keeps the first whole-name regex match,
     * attaches a one-item DealerNameArrayAdapter and opens the dropdown.
     */
    private void performDealerSerach(String strSearchText) {
        if (dealerArrayList != null) {
            dealerFilteredArrayList.clear();

            for (int i = 0; i < dealerArrayList.size(); i++) {
                String outletName = dealerArrayList.get(i).getFld_outlet_name() != null ?
                        dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase(): "";
                if(outletName.matches(strSearchText.toLowerCase())){

                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                    DealerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, dealerFilteredArrayList);
                    atvFarmerName.setAdapter(DealerNameArrayAdapter);
                    atvFarmerName.showDropDown();
                    return;
                }

            }

        }
    }


    /**
     * Hands the list on under "addFarmerArrayList", a different key from the "myInt" read in
     * onCreateView. customerType goes with it, and meetingType only for Farmer. The drawer is
     * closed first so the new screen is not covered.
     */
    private void replaceFragment(Fragment fragment) {
        if (ActHome.drawer != null) {
            ActHome.drawer.closeDrawer(Gravity.LEFT);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("addFarmerArrayList", addFarmerArrayList);
        bundle.putString("customerType",customerType);
        if(customerType.equals("Farmer")){
            bundle.putString("meetingType",meetingType);
        }
        fragment.setArguments(bundle);

        FragmentManager manager = getParentFragmentManager();
        // Pops every back-stack entry and then adds one for the replacement, so the new screen
        // becomes the single entry. Both the pop and the commit are queued, with the pop first.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same flow as getFarmerList, but it calls getDealerList and fills dealerArrayList and
     * DealerNameArrayAdapter, which performDealerSerach and the Dealer click branch use.
     */
    private void getDealerList(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> mapData = new HashMap<String, String>();

            MyRetrofit.getRetrofitAPI().getDealerList(mapData).enqueue(new Callback<BaseRetroResponse < List < DealerName >>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<DealerName>>> call, Response<BaseRetroResponse<List<DealerName>>> response) {
                    dialog.dismiss();
                    dealerArrayList.clear();

                    if (response.body() != null && response.body().getStatus()) {
                        dealerArrayList = response.body().getResult();
                        if (dealerArrayList != null && dealerArrayList.size() > 0) {
                            DealerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, dealerArrayList);
                            atvFarmerName.setAdapter(DealerNameArrayAdapter);
                        }

                    }else {
                        dialog.dismiss();
                        String strMsg=null;
                        if(response.body()!=null && response.body().getMessage()!=null && !response.body().getMessage().isEmpty())
                            strMsg=response.body().getMessage();
                        else
                            strMsg=getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(),strMsg,Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<DealerName>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(),
                            "Internal Server Error.!Please Try Later.!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Calls getRetailer but stores the result in the same dealer fields and types. A Retailer
     * screen therefore searches and picks through the same code as a Dealer screen.
     */
    private void getRetailerList(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> mapData = new HashMap<String, String>();

            MyRetrofit.getRetrofitAPI().getRetailer(mapData).enqueue(new Callback<BaseRetroResponse < List < DealerName >>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<DealerName>>> call, Response<BaseRetroResponse<List<DealerName>>> response) {
                    dialog.dismiss();
                    dealerArrayList.clear();

                    if (response.body() != null && response.body().getStatus()) {
                        dealerArrayList = response.body().getResult();
                        if (dealerArrayList != null && dealerArrayList.size() > 0) {
                            DealerNameArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, dealerArrayList);
                            atvFarmerName.setAdapter(DealerNameArrayAdapter);
                        }

                    }else {
                        dialog.dismiss();
                        String strMsg=null;
                        if(response.body()!=null && response.body().getMessage()!=null && !response.body().getMessage().isEmpty())
                            strMsg=response.body().getMessage();
                        else
                            strMsg=getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(),strMsg,Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<DealerName>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(),
                            "Internal Server Error.!Please Try Later.!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }


}
