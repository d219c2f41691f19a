// Stand-in for f.p.a.b.a, a message-bar builder: a(activity), then d(text), e(kind), b(colour),
// c(duration), a() to build and f() to show. The bar is a TextView laid over the activity's
// content at the edge in field d, with the colour as background; it is taken away after the
// duration, playing the exit animation in f_4 first.
package f.p.a.b;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class a {

    // Kinds passed to e(..) by the app: 1 info, 2 success, 3 error.
    private static final int KIND_ERROR = 3;

    private final Activity activity;
    private CharSequence text = "";
    private int kind;
    private int colorRes;
    private int durationMs = 2000;
    private TextView view;

    /**
     * The edge the bar sits at, Gravity.TOP or Gravity.BOTTOM.
     */
    public int d = Gravity.BOTTOM;
    /**
     * Played when the bar appears; may be null.
     */
    public Animation e_4;
    /**
     * Played before the bar is taken away; may be null.
     */
    public Animation f_4;

    public a(Activity activity) {
        this.activity = activity;
    }

    public a d(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /**
     * The kind of message; an error is announced at once to accessibility services.
     */
    public a e(int kind) {
        this.kind = kind;
        return this;
    }

    /**
     * The background colour, as a colour resource.
     */
    public a b(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /**
     * How long the bar stays, in milliseconds.
     */
    public a c(int durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    /**
     * Builds the bar's view.
     */
    public a a() {
        TextView bar = new TextView(activity);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        bar.setPadding(padding, padding, padding, padding);
        if (colorRes != 0) {
            bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        } else {
            bar.setBackgroundColor(Color.DKGRAY);
        }
        bar.setAccessibilityLiveRegion(kind == KIND_ERROR
                ? View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
                : View.ACCESSIBILITY_LIVE_REGION_POLITE);
        view = bar;
        return this;
    }

    /**
     * Shows the bar over the activity's content and takes it away after the duration.
     */
    public void f() {
        if (view == null) {
            a();
        }
        final TextView bar = view;
        View content = activity.findViewById(android.R.id.content);
        final ViewGroup parent = content instanceof FrameLayout
                ? (ViewGroup) content
                : (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                d | Gravity.CENTER_HORIZONTAL);
        parent.addView(bar, params);
        if (e_4 != null) {
            bar.startAnimation(e_4);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final Animation exit = f_4;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long exitMs = 0;
                if (exit != null) {
                    bar.startAnimation(exit);
                    exitMs = exit.getDuration();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bar.clearAnimation();
                        parent.removeView(bar);
                    }
                }, exitMs);
            }
        }, durationMs);
    }
}
