/*
 * Reads the device's battery charge as a whole percentage from the system BatteryManager's
 * capacity property.
 */
package com.bridaria.utils;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryUtils {

    public static int getBatteryPercentage(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
