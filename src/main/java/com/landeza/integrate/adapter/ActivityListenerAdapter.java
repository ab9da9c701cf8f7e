package com.landeza.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle events that ZYSDK forwards; every body is empty, so only what a subclass
 * overrides does anything.
 */
public class ActivityListenerAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }
}
