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

    public final Button saveButton;

    public final ImageView boldImage;

    public final ImageView italicImage;

    public final EditText editTextTextPersonName4;

    public final EditText contentEdit;

    public final EditText noteEdit;

    public final ImageView moreImage;

    public final ScrollView scrollView;

    public final ImageView closeImage;
    /**
     * textEditor stays null until setTextEditor runs.
     */
    public TextEditor textEditor;

    /**
     * Order is fixed and positional. The header layout, format layout, two labels and toolbar are
     * taken only to keep that order and are not stored.
     */
    public TextEditorBinding(Object o, View view, int i, ImageView imageView, Button button, ConstraintLayout headerLayout, ImageView boldImage, ImageView italicImage, EditText titleEdit, EditText contentEdit, EditText noteEdit, LinearLayout format, ImageView moreImage, ScrollView scrollView, ImageView closeImage, TextView textView, TextView hint, Toolbar toolbar) {
        super(o, view, i);
        this.backImage = imageView;
        this.saveButton = button;
        this.boldImage = boldImage;
        this.italicImage = italicImage;
        this.editTextTextPersonName4 = titleEdit;
        this.contentEdit = contentEdit;
        this.noteEdit = noteEdit;
        this.moreImage = moreImage;
        this.scrollView = scrollView;
        this.closeImage = closeImage;
    }

    public abstract void setTextEditor(TextEditor texteditor);
}
