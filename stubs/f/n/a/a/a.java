// Stand-in for f.n.a.a.a, the permission library's result handler: the app subclasses it and is
// told whether the permissions it asked for through f.n.a.a.b are granted.
package f.n.a.a;

import android.content.Context;

import java.util.ArrayList;

public abstract class a {

    /**
     * Every permission asked for is granted.
     */
    public abstract void c();

    /**
     * Some permissions are not granted; denied lists them. The app's handlers show their own
     * message and then call this, so the default adds nothing.
     */
    public void b(Context context, ArrayList<String> denied) {
    }

    /**
     * Some permissions can no longer be asked for. Returns true when the handler took care of it;
     * the default does not.
     */
    public boolean a(Context context, ArrayList<String> blocked) {
        return false;
    }
}
