/*
 * Declares the view holder for a text editing screen with search-and-replace, copy, count, speech
 * and share controls. It also holds a TextEditor reference, which the constructor never sets, so
 * it starts null and is handed in through the abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ia.helper.TextEditor;

public abstract class TextEditorBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final Button replaceButton;

    public final ImageView copyImage;

    public final ImageView countImage;

    public final EditText editTextTextPersonName4;

    public final EditText replaceEdit;

    public final EditText searchEdit;

    public final ImageView speechImage;

    public final ScrollView scrollView;

    public final ImageView shareImage;
    public TextEditor textEditor;

    /**
     * Parameter names differ from the fields: imageView becomes backImage, button becomes
     * replaceButton and titleEdit becomes editTextTextPersonName4. headerLayout, format, textView,
     * hint and toolbar are accepted but not stored, yet the subclass call must still match their
     * positions.
     */
    public TextEditorBinding(Object o, View view, int i, ImageView imageView, Button button, ConstraintLayout headerLayout, ImageView copyImage, ImageView countImage, EditText titleEdit, EditText replaceEdit, EditText searchEdit, LinearLayout format, ImageView speechImage, ScrollView scrollView, ImageView shareImage, TextView textView, TextView hint, Toolbar toolbar) {
        super(o, view, i);
        this.backImage = imageView;
        this.replaceButton = button;
        this.copyImage = copyImage;
        this.countImage = countImage;
        this.editTextTextPersonName4 = titleEdit;
        this.replaceEdit = replaceEdit;
        this.searchEdit = searchEdit;
        this.speechImage = speechImage;
        this.scrollView = scrollView;
        this.shareImage = shareImage;
    }

    public abstract void setTextEditor(TextEditor texteditor);
}
