// Stand-in for f.n.a.a.b, the permission library's entry point, written on Android's own
// permission API. Granted permissions call the handler's c() at once. Otherwise the permissions
// not yet granted are asked for from the activity (the system shows its dialog, and the answer
// counts from the next call) and the handler's b(..) is told now that they are denied. A context
// that is not an Activity cannot ask, so there the handler only hears b(..).
package f.n.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class b {

    // Request code of the system request; the answer itself is read back on the next call.
    private static final int REQUEST_CODE = 0x7e1;

    private b() {
    }

    /**
     * Checks one permission. rationale is text the real library could show first; the callers
     * pass null and none is shown.
     */
    public static void a(Context context, String permission, String rationale, a handler) {
        b(context, new String[] {permission}, rationale, null, handler);
    }

    /**
     * Checks several permissions. options stands for the real library's settings object; every
     * caller passes null and nothing reads it.
     */
    public static void b(Context context, String[] permissions, String rationale, Object options,
            a handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.c();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    denied.toArray(new String[0]), REQUEST_CODE);
        }
        handler.b(context, denied);
    }
}
