/*
 * Forwards a view click to a callback together with the fixed position given at construction, so
 * one callback can serve several listeners and tell them apart.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public void onClick(View view) {
        // callback must be non-null; the constructor does not check it, so a null one fails only
        // when a click arrives.
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
