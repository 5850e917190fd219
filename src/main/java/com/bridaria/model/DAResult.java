package com.bridaria.model;

import java.util.List;

/** The day's duty hours and the user's DA limits. */
public class DAResult {

    private int totalTime;
    private List<DAType> userDa;

    public int getTotalTime() {
        return totalTime;
    }

    public List<DAType> getUserDa() {
        return userDa;
    }
}
