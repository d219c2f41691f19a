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
    public final ImageView ib_audio_permission;
    public final ImageView ib_audio_stop;
    public final ImageView ib_copy;
    public final ImageView ib_delete;
    public final ImageView ib_hear;
    public final ImageView ib_help;
    public final ImageView ib_scan;
    public final ImageView ib_share;
    public final ImageView ib_vibrate;
    public final ImageView ib_functions;
    public final LinearLayout linearLayout;
    public final ConstraintLayout linearMain;
    public final ScrollView mainScroll;
    public final ScrollView mainScrollSecond;
    public final Switch switch1;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView51;
    public final TextView textView8;
    public final Toolbar toolbar;
    public MainActivity mActivity;

    public MainContentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout4,
            EditText editTextTextMultiLine, ImageView ib_audio_permission, ImageView ib_audio_stop,
            ImageView ib_copy, ImageView ib_delete, ImageView ib_hear, ImageView ib_help,
            ImageView ib_scan, ImageView ib_share, ImageView ib_vibrate, ImageView ib_functions,
            LinearLayout linearLayout, ConstraintLayout linearMain, ScrollView mainScroll,
            ScrollView mainScrollSecond, Switch switch1, TextView textView6, TextView textView7,
            TextView textView51, TextView textView8, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.constraintLayout4 = constraintLayout4;
        this.editTextTextMultiLine = editTextTextMultiLine;
        this.ib_audio_permission = ib_audio_permission;
        this.ib_audio_stop = ib_audio_stop;
        this.ib_copy = ib_copy;
        this.ib_delete = ib_delete;
        this.ib_hear = ib_hear;
        this.ib_help = ib_help;
        this.ib_scan = ib_scan;
        this.ib_share = ib_share;
        this.ib_vibrate = ib_vibrate;
        this.ib_functions = ib_functions;
        this.linearLayout = linearLayout;
        this.linearMain = linearMain;
        this.mainScroll = mainScroll;
        this.mainScrollSecond = mainScrollSecond;
        this.switch1 = switch1;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView51 = textView51;
        this.textView8 = textView8;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(MainActivity activity);
}
