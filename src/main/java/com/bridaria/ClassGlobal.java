package com.bridaria;

public class ClassGlobal {

    /** The server's API root and image folder; App reads both from res/values when it starts. */
    public static String Base_Url = "";
    public static String IMAGE_URL = "";
}
