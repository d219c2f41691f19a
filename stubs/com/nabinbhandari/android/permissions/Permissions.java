// Stand-in for the permission library's entry point, written on Android's own permission API.
// Granted permissions call the handler's onGranted() at once. Otherwise the permissions not yet
// granted are asked for from the activity (the system shows its dialog, and the answer counts from
// the next call) and the handler's onDenied(..) is told now that they are denied. A context that is
// not an Activity cannot ask, so there the handler only hears onDenied(..).
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {

    // Request code of the system request; the answer itself is read back on the next call.
    private static final int REQUEST_CODE = 0x7e1;

    private Permissions() {
    }

    /**
     * Checks one permission. rationale is text the real library could show first; the callers
     * pass null and none is shown.
     */
    public static void check(Context context, String permission, String rationale,
            PermissionHandler handler) {
        check(context, new String[] {permission}, rationale, null, handler);
    }

    /**
     * Checks several permissions. options stands for the real library's settings object; every
     * caller passes null and nothing reads it.
     */
    public static void check(Context context, String[] permissions, String rationale,
            Object options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        // The library asks from any context, through an activity of its own.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    denied.toArray(new String[0]), REQUEST_CODE);
        }
        // The library waits for the answer and calls onGranted() on a grant, while here no handler
        // ever hears the user's answer.
        handler.onDenied(context, denied);
    }
}
