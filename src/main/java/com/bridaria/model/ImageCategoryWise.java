package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** A gallery category: its name and a cover (an image file name or a YouTube link). */
public class ImageCategoryWise {

    @SerializedName("fld_crop_name")
    private String fldCropName;
    @SerializedName("fld_gallery_path")
    private String fldgallerypath;
    /** Which gallery (images or videos) the category was listed for; set by the list, not sent. */
    private String type;

    public String getFldCropName() {
        return fldCropName;
    }

    public String getFldgallerypath() {
        return fldgallerypath;
    }

    public void setType(String type) {
        this.type = type;
    }
}
