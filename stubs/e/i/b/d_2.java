// Stand-in for e.i.b.d_2, a text-setting helper the bindings call as o0(view, text): it writes a
// String into a TextView like androidx.databinding.adapters.TextViewBindingAdapter.setText.
package e.i.b;

import android.text.TextUtils;
import android.widget.TextView;

public class d_2 {

    private d_2() {
    }

    /**
     * Sets the text only when it differs from what the view shows. Null counts as the empty text.
     */
    public static void o0(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        CharSequence newText = text == null ? "" : text;
        if (TextUtils.equals(oldText == null ? "" : oldText, newText)) {
            return;
        }
        view.setText(text);
    }
}
