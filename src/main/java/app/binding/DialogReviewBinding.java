/*
 * Binds the rating dialog's layout. The constructor walks the inflated view tree once and hands
 * the found buttons, icon, rating bar and text views to RatingDialogBinding by fixed index. It
 * then schedules a first rebind. No expressions are bound, so the dirty flags only record whether
 * that rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public class DialogReviewBinding extends RatingDialogBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills, and is shared by every
     * instance.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Entry 0 is the root LinearLayout, and ids use 1–8, so 9 slots are requested.
        viewIdIndices.put(R.id.btnRate, 1);
        viewIdIndices.put(R.id.btnLater, 2);
        viewIdIndices.put(R.id.btnNever, 3);
        viewIdIndices.put(R.id.ivIcon, 4);
        viewIdIndices.put(R.id.ratingBar, 5);
        viewIdIndices.put(R.id.tvTitle, 6);
        viewIdIndices.put(R.id.tvStar, 7);
        viewIdIndices.put(R.id.tvMessage, 8);
    }

    /**
     * Starts at -1, is set to 1 in the constructor and is cleared to 0 by executeBindings; any
     * nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    public DialogReviewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, viewIdIndices));
    }

    private DialogReviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order must match the map above, and a view of another type in the layout makes
        // these casts throw.
        super(bindingComponent, view, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (ImageView) bindings[4], (RatingBar) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
