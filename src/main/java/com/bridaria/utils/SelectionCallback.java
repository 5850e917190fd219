package com.bridaria.utils;

/** A pick in a list dialog: subPosition is the picked item of the list. */
public interface SelectionCallback {

    void onItemSelected(int position, int subPosition);

    void onItemDeSelected(int position, int subPosition);
}
