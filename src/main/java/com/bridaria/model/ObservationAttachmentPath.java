package com.bridaria.model;

/** The paths of the photos a screen has taken for its next submit. */
public class ObservationAttachmentPath {
}
