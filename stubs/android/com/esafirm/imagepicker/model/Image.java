// Stand-in for the esafirm image picker's picked image (no registry here serves the library): the path
// of a picked file, as ImagePicker.getImages reads it back.
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
