/*
 * Declares the typed view references of the main content layout, plus the activity variable that
 * click handling reads. A concrete subclass fills every reference once, through the constructor,
 * from its mapped view array, and implements setActivity. The view fields are final, so the set of
 * views is fixed for the binding's life, while mActivity may be replaced or cleared later. Click
 * actions in the subclass read mActivity when a tap arrives, so changing it affects the next tap
 * without rewiring any listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ia.helper.MainActivity;

/**
 * Views of the main content: the note, its action images and texts, the theme switch and the
 * toolbar. mActivity is the screen the click handlers act on.
 */
public abstract class MainContentBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout4;
    public final EditText editTextTextMultiLine;
    public final ImageView ib_copy_second;
    public final ImageView ib_scan;
    public final ImageView ib_copy;
    public final ImageView ib_clear;
    public final ImageView ib_share;
    public final ImageView ib_editor;
    public final ImageView ib_mic;
    public final ImageView ib_speak;
    public final ImageView ib_save;
    public final ImageView ib_functions;
    public final LinearLayout linearLayout;
    public final ConstraintLayout linearMain;
    public final ScrollView mainScroll;
    public final ScrollView mainScrollSecond;
    public final Switch switch1;
    public final TextView scanLabel;
    public final TextView copyLabel;
    public final TextView textView51;
    public final TextView shareLabel;
    public final Toolbar toolbar;
    /**
     * Public and reassignable. The subclass's setActivity assigns it, and every click case reads
     * it at tap time and skips its action while it is null.
     */
    public MainActivity mActivity;

    /**
     * Every parameter may be null, because the subclass casts each array slot with a nullable
     * cast. The argument order there must match this list exactly: many parameters share the
     * ImageView type, so a swap would mix up views without any cast failure.
     */
    public MainContentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout4,
            EditText editTextTextMultiLine, ImageView ib_copy_second, ImageView ib_scan,
            ImageView ib_copy, ImageView ib_clear, ImageView ib_share, ImageView ib_editor,
            ImageView ib_mic, ImageView ib_speak, ImageView ib_save, ImageView ib_functions,
            LinearLayout linearLayout, ConstraintLayout linearMain, ScrollView mainScroll,
            ScrollView mainScrollSecond, Switch switch1, TextView scanLabel, TextView copyLabel,
            TextView textView51, TextView shareLabel, Toolbar toolbar) {
        // localFieldCount goes straight to ViewDataBinding, and MainContentBindingImpl passes 0
        // here.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.constraintLayout4 = constraintLayout4;
        this.editTextTextMultiLine = editTextTextMultiLine;
        this.ib_copy_second = ib_copy_second;
        this.ib_scan = ib_scan;
        this.ib_copy = ib_copy;
        this.ib_clear = ib_clear;
        this.ib_share = ib_share;
        this.ib_editor = ib_editor;
        this.ib_mic = ib_mic;
        this.ib_speak = ib_speak;
        this.ib_save = ib_save;
        this.ib_functions = ib_functions;
        this.linearLayout = linearLayout;
        this.linearMain = linearMain;
        this.mainScroll = mainScroll;
        this.mainScrollSecond = mainScrollSecond;
        this.switch1 = switch1;
        this.scanLabel = scanLabel;
        this.copyLabel = copyLabel;
        this.textView51 = textView51;
        this.shareLabel = shareLabel;
        this.toolbar = toolbar;
    }

    /**
     * The shown implementation stores the activity, sets dirty bit 0x1, notifies property id 2 and
     * requests a rebind.
     */
    public abstract void setActivity(MainActivity activity);
}
