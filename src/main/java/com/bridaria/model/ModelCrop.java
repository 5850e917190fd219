package com.bridaria.model;

import java.util.ArrayList;

/** A crop in a checklist: its name, its varieties and whether the user has checked it. */
public class ModelCrop {

    private String strCropName;
    private ArrayList<FarmerDiscussionVeriety> varietyList;
    private boolean cropChecked;

    public String getStrCropName() {
        return strCropName;
    }

    public ArrayList<FarmerDiscussionVeriety> getVarietyList() {
        return varietyList;
    }

    public boolean isCropChecked() {
        return cropChecked;
    }

    public void setCropChecked(boolean cropChecked) {
        this.cropChecked = cropChecked;
    }
}
