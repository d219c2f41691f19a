// Stand-in for e.i.b.d_2, a text-setting helper the bindings call as o0(view, text): it writes a
// String into a TextView as androidx.databinding.adapters.TextViewBindingAdapter.setText does.
package e.i.b;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class d_2 {

    private d_2() {
    }

    public static void o0(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
