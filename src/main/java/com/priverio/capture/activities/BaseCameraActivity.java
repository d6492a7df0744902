package com.priverio.capture.activities;

import android.app.Activity;

/** The receipt capture screen. */
public class BaseCameraActivity extends Activity {
}
