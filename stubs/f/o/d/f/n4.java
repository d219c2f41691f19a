// Stand-in for f.o.d.f.n4, the message bar's animations: w() the enter animation and x(gravity)
// the exit animation, which slides the bar out over the edge it sits at.
package f.o.d.f;

import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class n4 {

    private static final long DURATION_MS = 250;

    private n4() {
    }

    /**
     * Fades the bar in.
     */
    public static Animation w() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION_MS);
        return animation;
    }

    /**
     * Slides the bar out over the edge given by gravity (Gravity.TOP or Gravity.BOTTOM).
     */
    public static Animation x(int gravity) {
        float toY = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? -1f : 1f;
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION_MS);
        animation.setFillAfter(true);
        return animation;
    }
}
