/*
 * Declares the view holder for a rich-text note screen. A subclass builds it from an inflated
 * layout, passing every view in a fixed positional order. It keeps the navigation, formatting and
 * title views, plus a SaveDetail and a detail string that the two abstract setters receive. The
 * formatting buttons cover styles, lists, indentation, alignment, colors, headings, links and
 * inserts, while the RichEditor holds the body text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ia.helper.SaveDetail;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Concrete subclasses must implement both setters; the constructor stores views only and leaves
 * the two value fields untouched.
 */
public abstract class SaveDetailBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final ImageView saveImage;

    public final ImageView undoImage;

    /**
     * Filled from the first ConstraintLayout argument; the formatBar layout that follows it is
     * accepted but not kept.
     */
    public final ConstraintLayout toolbarLayout;

    public final ImageView boldImage;

    public final ImageView italicImage;

    public final ImageView underlineImage;

    public final ImageView strikeImage;

    public final ImageView headingImage;

    public final ImageView bulletImage;

    public final ImageView numberImage;

    public final ImageView quoteImage;

    public final ImageView indentImage;

    public final ImageView outdentImage;

    public final ImageView alignLeftImage;

    public final ImageView alignCenterImage;

    public final ImageView alignRightImage;

    public final ImageView textColorImage;

    public final ImageView highlightImage;

    public final ImageView linkImage;

    public final ImageView insertImage;

    public final ImageView subscriptImage;

    public final ImageView superscriptImage;

    public final ImageView clearImage;

    public final ImageView checkImage;

    public final ImageView heading2Image;

    public final ImageView heading3Image;

    public final ImageView heading4Image;

    public final ImageView fontImage;

    public final ImageView sizeImage;

    public final ImageView formatImage;

    public final ConstraintLayout colorpallet;

    /**
     * Rich text editor view from the wasabeef library; it holds the note body, separate from the
     * plain title field.
     */
    public final RichEditor textEditor;

    /**
     * Editable title text, distinct from the titleLabel TextView below.
     */
    public final EditText titleInput;

    public final TextView titleLabel;

    public final ImageView shareImage;

    public final ImageView deleteImage;

    public final ImageView favoriteImage;
    /**
     * Neither value is set by the constructor, so both are null until something assigns them.
     */
    public SaveDetail saveDetail;
    public String detailText;

    /**
     * Arguments are positional and many share the ImageView type, so swapping two in a subclass
     * call still compiles but wires the wrong view. formatBar, toolsScroll, formatScroll,
     * toolsLayout, formatLayout, headerLabel and toolbar are taken only to keep that order and are
     * not stored.
     */
    public SaveDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView backImage, ImageView saveImage, ImageView undoImage, ConstraintLayout toolbarLayout, ConstraintLayout formatBar, ImageView boldImage, ImageView italicImage, ImageView underlineImage, HorizontalScrollView toolsScroll, HorizontalScrollView formatScroll, ImageView strikeImage, ImageView headingImage, ImageView bulletImage, ImageView numberImage, ImageView quoteImage, ImageView indentImage, ImageView outdentImage, ImageView alignLeftImage, ImageView alignCenterImage, ImageView alignRightImage, ImageView textColorImage, ImageView highlightImage, ImageView linkImage, ImageView insertImage, ImageView subscriptImage, ImageView superscriptImage, ImageView clearImage, ImageView checkImage, ImageView heading2Image, ImageView heading3Image, ImageView heading4Image, LinearLayout toolsLayout, LinearLayout formatLayout, ImageView fontImage, ImageView sizeImage, ImageView formatImage, ConstraintLayout colorpallet, RichEditor textEditor, EditText titleInput, TextView titleLabel, TextView headerLabel, Toolbar toolbar, ImageView shareImage, ImageView deleteImage, ImageView favoriteImage) {
        // localFieldCount tells ViewDataBinding how many observable local fields it must track for
        // this layout.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.saveImage = saveImage;
        this.undoImage = undoImage;
        this.toolbarLayout = toolbarLayout;
        this.boldImage = boldImage;
        this.italicImage = italicImage;
        this.underlineImage = underlineImage;
        this.strikeImage = strikeImage;
        this.headingImage = headingImage;
        this.bulletImage = bulletImage;
        this.numberImage = numberImage;
        this.quoteImage = quoteImage;
        this.indentImage = indentImage;
        this.outdentImage = outdentImage;
        this.alignLeftImage = alignLeftImage;
        this.alignCenterImage = alignCenterImage;
        this.alignRightImage = alignRightImage;
        this.textColorImage = textColorImage;
        this.highlightImage = highlightImage;
        this.linkImage = linkImage;
        this.insertImage = insertImage;
        this.subscriptImage = subscriptImage;
        this.superscriptImage = superscriptImage;
        this.clearImage = clearImage;
        this.checkImage = checkImage;
        this.heading2Image = heading2Image;
        this.heading3Image = heading3Image;
        this.heading4Image = heading4Image;
        this.fontImage = fontImage;
        this.sizeImage = sizeImage;
        this.formatImage = formatImage;
        // The second ConstraintLayout becomes colorpallet. The first becomes toolbarLayout.
        this.colorpallet = colorpallet;
        this.textEditor = textEditor;
        this.titleInput = titleInput;
        this.titleLabel = titleLabel;
        this.shareImage = shareImage;
        this.deleteImage = deleteImage;
        this.favoriteImage = favoriteImage;
    }

    /**
     * The concrete binding implements this to receive the SaveDetail instance for the screen.
     */
    public abstract void setSaveDetail(SaveDetail savedetail);

    /**
     * The concrete binding implements this to receive the detail text for the screen.
     */
    public abstract void setDetailText(String text);
}
