/*
 * Concrete settings binding with no bound variables. It resolves 13 views by index through the id
 * table, clears the tag on slot 0, registers itself on the view it was given under
 * R.id.dataBinding and sets one dirty bit, which the first executeBindings simply clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Ids map to slots 1 to 12; slot 0, cast to CoordinatorLayout below, is not in the table.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.actionBar, 1);
        viewIdIndices.put(R.id.toolbar, 2);
        viewIdIndices.put(R.id.sectionScreenshotPreview, 3);
        viewIdIndices.put(R.id.switchScreenshotPreview, 4);
        viewIdIndices.put(R.id.sectionToastOnSuccess, 5);
        viewIdIndices.put(R.id.switchSuccessToast, 6);
        viewIdIndices.put(R.id.sectionVibrate, 7);
        viewIdIndices.put(R.id.switchVibrate, 8);
        viewIdIndices.put(R.id.ivIconFloatingIconSize, 9);
        viewIdIndices.put(R.id.tvTextFloatingIconSize, 10);
        viewIdIndices.put(R.id.seekBarFloatingIconSize, 11);
        viewIdIndices.put(R.id.ivFloatingIcon, 12);
    }

    public long dirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 13 is the slot array size, one more than the highest index, 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, viewIdIndices));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order here must match the parent constructor's parameter order, so slot 1 becomes
        // actionBar and slot 12 becomes ivFloatingIcon; a wrong index fails the cast at run time
        // or binds the wrong view.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (SeekBar) bindings[11], (SwitchMaterial) bindings[4], (SwitchMaterial) bindings[6], (SwitchMaterial) bindings[8], (MaterialToolbar) bindings[2], (TextView) bindings[10]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the binding dirty so hasPendingBindings reports true until a pass has run.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only zeroes the flag.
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
