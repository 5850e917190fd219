package com.bridaria.model;

/** The photos a screen has taken and not yet sent, kept on ActHome between the camera and the upload. */
public class ObservationAttachmentPath {

    private String dealerImage;
    private String kmReadingImage;

    public String getDealerImage() {
        return dealerImage;
    }

    public void setDealerImage(String dealerImage) {
        this.dealerImage = dealerImage;
    }

    public String getKmReadingImage() {
        return kmReadingImage;
    }

    public void setKmReadingImage(String kmReadingImage) {
        this.kmReadingImage = kmReadingImage;
    }

    private String photoWithFarmer;

    public String getPhotoWithFarmer() {
        return photoWithFarmer;
    }

    public void setPhotoWithFarmer(String photoWithFarmer) {
        this.photoWithFarmer = photoWithFarmer;
    }
}
