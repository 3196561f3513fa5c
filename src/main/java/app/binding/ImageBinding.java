/*
 * Declares the views of the image preview screen that ImageClickListener and the preview fragment
 * reach: a pager, a bottom bar, and share and delete buttons. A subclass supplies them from the
 * inflated layout, and inflate() is the entry point that inflates fragment_image_preview and
 * returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravetec.screencap.R;

public abstract class ImageBinding extends ViewDataBinding {

    public final LinearLayout bottomBar;

    public final Button btnDelete;

    public final Button btnShare;

    public final ViewPager2 pager;

    public ImageBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout bottomBar, Button btnDelete, Button btnShare, ViewPager2 pager) {
        super(bindingComponent, view, localFieldCount);
        this.bottomBar = bottomBar;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.pager = pager;
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast, so the binding created for fragment_image_preview must extend
        // ImageBinding; attachToParent is passed straight through.
        return (ImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_preview, parent, attachToParent, null);
    }

}
