/*
 * Abstract binding for a message card with a Lottie animation, a title, a subtitle and a button.
 * LottieItemBindingImpl fills the first three from the MessageCard kept in mLottieItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LottieItemBinding extends ViewDataBinding {

    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Button textView28;
    /**
     * MessageCard last passed to setLottieItem, read on each binding pass.
     */
    public app.model2.MessageCard mLottieItem;

    public LottieItemBinding(Object bindingComponent, View root, int localFieldCount
                                , com.airbnb.lottie.LottieAnimationView _animationView
                                , android.widget.TextView _subtitleView
                                , android.widget.TextView _titleView
                                , android.widget.Button _actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = _animationView;
        this.subtitleView = _subtitleView;
        this.titleView = _titleView;
        // The button passed in as _actionButton is stored under the name textView28.
        this.textView28 = _actionButton;
    }
    public abstract void setLottieItem(app.model2.MessageCard LottieItem);
}
