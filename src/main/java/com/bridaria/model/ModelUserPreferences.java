package com.bridaria.model;

/** The user's display preferences, kept by SharedPref. */
public class ModelUserPreferences {

    private boolean showLocColumn;

    public boolean getShowLocColumn() {
        return showLocColumn;
    }
}
