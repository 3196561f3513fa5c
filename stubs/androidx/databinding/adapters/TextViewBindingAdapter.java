// Stand-in for the data-binding adapters' TextViewBindingAdapter.setText (the library is not served
// here): sets the text only when it changed, so the cursor and listeners are left alone otherwise.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
