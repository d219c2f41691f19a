// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter: the adapter the bindings use
// to write a String into a TextView.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text only when it differs from what the view shows, so an unchanged value does not
     * move the cursor or fire text watchers. Null counts as the empty text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        CharSequence newText = text == null ? "" : text;
        // Null matches empty text here, unlike the library, which counts that as a change.
        if (TextUtils.equals(oldText == null ? "" : oldText, newText)) {
            return;
        }
        view.setText(text);
    }
}
