package com.bridaria.model;

/** A dealer added to a meeting; FragmentAddMultipleFarmer only declares a list of them. */
public class MultipleAddDealer {
}
