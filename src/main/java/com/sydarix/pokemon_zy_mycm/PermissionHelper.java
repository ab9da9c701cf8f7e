/*
 * The activity calls applyPermissions, forwards its onRequestPermissionsResult here, and the
 * listener fires only when every result in that answer is granted. Below Android M no permission
 * counts as missing, so hasPermissions is true there.
 */
package com.sydarix.pokemon_zy_mycm;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that the SDK needs before init (READ_PHONE_STATE) and tells the
 * listener once all of them are granted.
 */
public class PermissionHelper {
    /**
     * Answers with any other request code belong to other requests and are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private final Activity activity;
    private OnApplyPermissionListener listener;

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        this.listener = listener;
    }

    public boolean hasPermissions() {
        return missingPermissions().length == 0;
    }

    public boolean isAllRequestedPermissionGranted() {
        return hasPermissions();
    }

    public void applyPermissions() {
        activity.requestPermissions(missingPermissions(), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which Android gives when the request is interrupted, counts as no
        // answer, so the listener is not called.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One denial returns without any callback; the listener has no method for a
                // denial.
                return;
            }
        }
        // With no listener set, a full grant does nothing.
        if (listener != null) {
            listener.onAfterApplyAllPermission();
        }
    }

    private String[] missingPermissions() {
        List<String> missing = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // For example, with READ_PHONE_STATE already granted this is an empty array and
        // hasPermissions returns true.
        return missing.toArray(new String[0]);
    }
}
