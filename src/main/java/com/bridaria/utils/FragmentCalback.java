package com.bridaria.utils;

/** A child screen (or the cart screen) tells its opener that it is done. */
public interface FragmentCalback {

    void sendMessageToParent(boolean isFromChildFragment);
}
