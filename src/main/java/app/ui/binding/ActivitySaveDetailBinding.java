/*
 * Binds a SaveDetail screen and a time string to the note editor layout. The constructor maps the
 * 45 view slots, passes the named views to SaveDetailBinding and makes one ClickListener per
 * clickable view. setSaveDetail and setDetailText store their value, set a dirty bit under the
 * lock and request a rebind; executeBindings takes and clears the bits, writes the time text and,
 * on a full rebind, attaches the listeners. Each click calls back into onItemClick with its source
 * id, which reads the current screen and dispatches, so the screen may be set or replaced after
 * the listeners are attached.
 */
package app.ui.binding;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;
import com.ia.helper.SaveDetail;

import app.listeners.CancelClickListener;
import app.listeners.CopyTextListener;
import app.listeners.SaveNoteClickListener;
import app.listeners.UpdateSaveListener;
import app.ui.listener.ClickListener;

/**
 * Binds the note editor: the note's time into the title label, and each format image and palette
 * colour to its action on the bound SaveDetail, the save image to the save question and the share
 * image to the copy.
 */
public class ActivitySaveDetailBinding extends SaveDetailBinding implements ClickListener.ClickCallback {

    /**
     * Static and shared by every instance; the static block fills it once, and mapBindings uses it
     * to place the untagged views by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Colours of the palette views, in the order of their source ids 18 to 23.
     */
    private static final int[] PALETTE_COLORS = {
            Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW
    };

    /**
     * The layout's root, from slot 0.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The palette views are held as plain Views from slots 19 to 24 and only receive click
     * listeners.
     */
    public final View paletteBlack;
    public final View paletteWhite;
    public final View paletteRed;
    public final View paletteGreen;
    public final View paletteBlue;
    public final View paletteYellow;

    // Views that get a click listener; the view at index i sends source id i + 1.
    private final View[] clickViews;
    /**
     * Parallel to clickViews: entry i is the ClickListener that reports source id i + 1, created
     * once and reused on every full rebind.
     */
    private final View.OnClickListener[] clickListeners;

    // 0x1: screen changed, 0x2: time text changed, 0x4: full rebind needed
    public long dirtyFlags = -1L;

    static {
        // These views have no binding tags, so they are found by id into slots 25 to 30.
        viewIdMap.put(R.id.toolbarLayout, 25);
        viewIdMap.put(R.id.saveImage, 26);
        viewIdMap.put(R.id.shareImage, 27);
        viewIdMap.put(R.id.titleInput, 28);
        viewIdMap.put(R.id.editorLayout, 29);
        viewIdMap.put(R.id.richEditor, 30);
    }

    public ActivitySaveDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 45 slots: root 0, tagged views 1 to 24 (back, time label, sixteen format images, six
        // palette colours), id-mapped views 25 to 30, tagged images with no action 31 to 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, viewIdMap));
    }

    /**
     * Private, so the only way in is the two-argument constructor, which builds the array first.
     */
    private ActivitySaveDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has no views for the arguments passed as null.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]     // back
                , (android.widget.ImageView) bindings[26]    // save
                , (android.widget.ImageView) bindings[31]    // undo
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , null                                       // format bar
                , (android.widget.ImageView) bindings[3]     // bold
                , (android.widget.ImageView) bindings[4]     // italic
                , (android.widget.ImageView) bindings[5]     // underline
                , null                                       // tools scroll
                , null                                       // format scroll
                , (android.widget.ImageView) bindings[6]     // strike-through
                , (android.widget.ImageView) bindings[7]     // heading
                , (android.widget.ImageView) bindings[8]     // bullets
                , (android.widget.ImageView) bindings[9]     // numbers
                , (android.widget.ImageView) bindings[32]    // quote
                , (android.widget.ImageView) bindings[10]    // indent
                , (android.widget.ImageView) bindings[11]    // outdent
                , (android.widget.ImageView) bindings[12]    // align left
                , (android.widget.ImageView) bindings[13]    // align centre
                , (android.widget.ImageView) bindings[14]    // align right
                , (android.widget.ImageView) bindings[15]    // text colour
                , (android.widget.ImageView) bindings[16]    // highlight colour
                , (android.widget.ImageView) bindings[33]    // link
                , (android.widget.ImageView) bindings[34]    // insert
                , (android.widget.ImageView) bindings[17]    // subscript
                , (android.widget.ImageView) bindings[18]    // superscript
                , (android.widget.ImageView) bindings[35]    // clear
                , (android.widget.ImageView) bindings[36]    // check
                , (android.widget.ImageView) bindings[37]    // heading 2
                , (android.widget.ImageView) bindings[38]    // heading 3
                , (android.widget.ImageView) bindings[39]    // heading 4
                , null                                       // tools layout
                , null                                       // format layout
                , (android.widget.ImageView) bindings[40]    // font
                , (android.widget.ImageView) bindings[41]    // size
                , (android.widget.ImageView) bindings[42]    // format
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]   // palette
                , (jp.wasabeef.richeditor.RichEditor) bindings[30]
                , (android.widget.EditText) bindings[28]     // title input
                , (android.widget.TextView) bindings[2]      // time label
                , null                                       // header label
                , null                                       // toolbar
                , (android.widget.ImageView) bindings[27]    // share
                , (android.widget.ImageView) bindings[43]    // delete
                , (android.widget.ImageView) bindings[44]);  // favorite
        // Slot 0 is cast to ConstraintLayout, so the layout root must be one.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings located the view by, leaving the view's tag free.
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        // Slots 19 to 24 hold the palette views in the same order as PALETTE_COLORS.
        this.paletteBlack = (View) bindings[19];
        this.paletteWhite = (View) bindings[20];
        this.paletteRed = (View) bindings[21];
        this.paletteGreen = (View) bindings[22];
        this.paletteBlue = (View) bindings[23];
        this.paletteYellow = (View) bindings[24];

        // The order here fixes the source ids that onItemClick dispatches on.
        this.clickViews = new View[] {
                backImage,
                boldImage, italicImage, underlineImage, strikeImage, headingImage, bulletImage,
                numberImage, indentImage, outdentImage, alignLeftImage, alignCenterImage,
                alignRightImage, textColorImage, highlightImage, subscriptImage, superscriptImage,
                paletteBlack, paletteWhite, paletteRed, paletteGreen, paletteBlue, paletteYellow,
                saveImage, shareImage
        };
        // Example: index 0 (back) reports 1, index 17 (black) reports 18, and index 24 (share)
        // reports 25.
        this.clickListeners = new View.OnClickListener[clickViews.length];
        for (int i = 0; i < clickViews.length; i++) {
            // The listeners are only built here; they reach the views in executeBindings.
            clickViews[i].setTag(null);
            clickListeners[i] = new ClickListener(this, i + 1);
        }

        // Lets the data binding library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones dirtyFlags (-1) with the full-rebind bit alone and
        // schedules the first pass, which sets the time text and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, so bits 0x1 and 0x2 are dropped; 0x4 covers both.
            dirtyFlags = 0x4L;
        }
        // Called outside the lock; the pass itself reads the flags under it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, even 0x1 alone, which executeBindings then clears without doing
            // anything.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Example: setVariable(3, 12:30 as a String) sets the text and returns true;
        // setVariable(2, x) changes nothing and returns false. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        // Id 1 is the screen and id 3 the time text. Other ids return false.
        if (1 == variableId) {
            setSaveDetail((SaveDetail) variable);
        }
        else if (3 == variableId) {
            setDetailText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaveDetail(SaveDetail saveDetail) {
        // Stored before the flag is set, so a click reads the new screen even before the rebind
        // runs.
        this.saveDetail = saveDetail;
        synchronized(this) {
            // executeBindings does not test 0x1: the listeners read saveDetail when clicked.
            dirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id that setVariable maps to the screen.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setDetailText(String text) {
        // Stored first; the next executeBindings writes it into titleLabel.
        this.detailText = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside SaveDetail never mark this binding
        // dirty.
        return false;
    }

    // Clicks: 1 back, 2 to 17 formatting, 18 to 23 palette colours, 24 save, 25 share.
    @Override
    public final void onItemClick(int id, View view) {
        // saveDetail is read when the click happens. If no screen is set, the click does nothing.
        SaveDetail detail = saveDetail;
        if (detail == null) {
            return;
        }
        // Ids 18 to 23 have no case of their own and fall through to default.
        switch(id) {
            case 1: detail.onBackPressed(); break;
            case 2: detail.setBold(); break;
            case 3: detail.setItalic(); break;
            case 4: detail.setUnderline(); break;
            case 5: detail.setStrikeThrough(); break;
            case 6: detail.showHeadingDialog(); break;
            case 7: detail.setBullets(); break;
            case 8: detail.setNumbers(); break;
            case 9: detail.setIndent(); break;
            case 10: detail.setOutdent(); break;
            case 11: detail.setJustifyLeft(); break;
            case 12: detail.setJustifyCenter(); break;
            case 13: detail.setJustifyRight(); break;
            case 14: detail.showTextColorPalette(); break;
            case 15: detail.showBackgroundPalette(); break;
            case 16: detail.setSubscript(); break;
            case 17: detail.setSuperscript(); break;
            case 24: {
                // A note opened with FONT "NEW" is inserted; any other rewrites the row it was
                // opened with. UpdateSaveListener matches oldContent on the time column, which holds
                // the HTML (TEXT), and oldTime on the string column, which holds the date (TIME).
                Intent intent = detail.getIntent();
                // Built on each click, so every press shows a fresh dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(detail, R.style.AlertDialogTheme);
                builder.setTitle(detail.getResources().getString(R.string.save));
                builder.setMessage(detail.getResources().getString(R.string.saveg));
                // getStringExtra gives null for a missing extra, and NEW.equals(null) is false, so
                // a note with no FONT extra takes the update branch.
                builder.setPositiveButton(detail.getResources().getString(R.string.yes), "NEW".equals(intent.getStringExtra("FONT"))
                        ? new SaveNoteClickListener(detail)
                        : new UpdateSaveListener(detail, intent.getStringExtra("TEXT"), intent.getStringExtra("TIME"), intent.getStringExtra("title")));
                // The no button gets the shared CancelClickListener object.
                builder.setNegativeButton(detail.getResources().getString(R.string.no), CancelClickListener.INSTANCE);
                builder.show();
                break;
            }
            case 25: {
                // The share image offers the copy of the note's HTML.
                AlertDialog.Builder builder = new AlertDialog.Builder(detail, R.style.AlertDialogTheme);
                builder.setTitle(detail.getResources().getString(R.string.edit6));
                // A one-item list; choosing it calls CopyTextListener with index 0.
                builder.setItems(new CharSequence[] {detail.getResources().getString(R.string.copy)}, new CopyTextListener(detail));
                builder.show();
                break;
            }
            default: {
                // 18 to 23: a palette colour, applied as text or highlight colour by paletteMode.
                if (id >= 18 && id < 18 + PALETTE_COLORS.length) {
                    // Example: id 20 picks PALETTE_COLORS[2], Color.RED.
                    detail.applyPaletteColor(this.textEditor, PALETTE_COLORS[id - 18]);
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        // This local copy shadows the field for the rest of the pass.
        long dirtyFlags = 0;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 0x6: the time text changed (0x2) or a full rebind was requested (0x4).
        if ((dirtyFlags & 0x6L) != 0L) {
            // After setDetailText alone the flags are 0x2, so only this step runs and the
            // listeners stay as they were.
            TextViewBindingAdapter.setText(this.titleLabel, detailText);
        }
        // The listeners are attached only on a full rebind (0x4).
        if ((dirtyFlags & 0x4L) != 0L) {
            for (int i = 0; i < clickViews.length; i++) {
                // Reattaching the same listener objects leaves clicks unchanged, since each reads
                // saveDetail when fired.
                clickViews[i].setOnClickListener(clickListeners[i]);
            }
        }
    }
}
