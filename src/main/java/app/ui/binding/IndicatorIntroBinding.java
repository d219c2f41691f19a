/*
 * Abstract binding holding the intro screen's ViewPager2 and its CircleIndicator3 page indicator.
 * IntroBinding supplies both views from its bindings array and binds no data to them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IndicatorIntroBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 of IntroBinding's bindings array.
     */
    public final me.relex.circleindicator.CircleIndicator3 indicatorIntroduce;
    public final androidx.viewpager2.widget.ViewPager2 introduceViewPager;

    public IndicatorIntroBinding(Object bindingComponent, View root, int localFieldCount
                                , me.relex.circleindicator.CircleIndicator3 _indicatorIntroduce
                                , androidx.viewpager2.widget.ViewPager2 _introduceViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorIntroduce = _indicatorIntroduce;
        this.introduceViewPager = _introduceViewPager;
    }
}
