package com.bridaria.model;

/** One gallery item: its title and its path (an image file name or a YouTube link). */
public class ImageDetails {

    private String fld_gallery_title;
    private String fld_gallery_path;

    public String getFld_gallery_title() {
        return fld_gallery_title;
    }

    public String getFld_gallery_path() {
        return fld_gallery_path;
    }
}
