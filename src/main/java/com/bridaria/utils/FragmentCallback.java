package com.bridaria.utils;

import com.bridaria.model.DealerNameList;

import java.util.ArrayList;

/** How the dealer-name screen reports its picks back to the meeting screen. */
public interface FragmentCallback {

    void setFarmerMeetingAgendaDetails(boolean isVisibility, int textViewValue, ArrayList<DealerNameList> list);
}
