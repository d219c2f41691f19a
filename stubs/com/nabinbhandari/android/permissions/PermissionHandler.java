// Stand-in for the permission library's result handler: the app subclasses it and is told whether
// the permissions it asked for through Permissions.check are granted.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /**
     * Every permission asked for is granted.
     */
    public abstract void onGranted();

    /**
     * Some permissions are not granted; deniedPermissions lists them. The app's handlers show their
     * own message and then call this, so the default adds nothing.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }

    /**
     * Some permissions can no longer be asked for. Returns true when the handler took care of it;
     * the default does not.
     */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        return false;
    }
}
