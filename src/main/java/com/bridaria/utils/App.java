package com.bridaria.utils;

import android.app.Application;

public class App extends Application {
}
