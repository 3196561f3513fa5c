/*
 * Binds the home layout variant that has a settings button and a second button driven by
 * visibility. It follows the same pattern as the gallery variant: 15 views are resolved by index
 * and the constructor sets a 0x40 full-bind bit. Setters store a value, set one dirty bit and
 * request a rebind, and executeBindings snapshots and clears the bits, then writes only the views
 * whose bits are set. Here btnSecond is enabled exactly when visible is false, and ivIcon2 still
 * needs secondaryEnabled as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class HomeSettingsBindingImpl extends HomeBinding {

    /**
     * Slot 9 is the second button and slot 14 is btnSettings; the constructor reads slots 0 to 9
     * without their appearing in this table.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.layoutHint, 10);
        viewIdIndices.put(R.id.tvWelcome, 11);
        viewIdIndices.put(R.id.tvOpenDir, 12);
        viewIdIndices.put(R.id.adView, 13);
        viewIdIndices.put(R.id.btnSettings, 14);
    }

    /**
     * Same bit layout as the gallery binding: 0x1 enabled, 0x4 label, 0x8 pressed, 0x10
     * secondaryEnabled, 0x20 visible, 0x40 full bind.
     */
    public long dirtyFlags = -1L;

    public HomeSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 is the size of the slot array, indices 0 to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, viewIdIndices));
    }

    private HomeSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AdView) bindings[13], (Button) bindings[7], (Button) bindings[9], (Button) bindings[5], (Button) bindings[3], (MaterialButton) bindings[14], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[4], (View) bindings[10], (ConstraintLayout) bindings[1], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[11]);
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.btnFourth.setTag(null);
        this.ivIcon1.setTag(null);
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x40, so the first pass writes all
            // bound views.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps any bit set by a concurrent
            // setter for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean booleanEnabled = this.enabled;
        String stringLabel = this.label;
        boolean booleanPressed = this.pressed;
        boolean booleanSecondaryEnabled = this.secondaryEnabled;
        boolean booleanVisible = this.visible;

        if ((dirty & 0x49L) != 0) {
            dirty |= booleanEnabled ? 0x4000L : 0x2000L;
        }
        int layoutHintVisibility = 0;
        if ((dirty & 0x42L) != 0) {
            dirty |= 0x800L;
            // No setter here ever sets bit 0x2, so only the full bind hides layoutHint, with 8
            // meaning View.GONE.
            layoutHintVisibility = 8;
        }
        if ((dirty & 0x70L) != 0) {
            dirty |= booleanSecondaryEnabled ? 0x100L : 0x80L;
        }
        boolean booleanInvisible = false;
        int ivIcon3Visibility = 0;
        if ((dirty & 0x60L) != 0) {
            dirty |= booleanVisible ? 0x400L : 0x200L;
            // booleanInvisible is computed here, and not only under 0x100, because btnSecond below
            // needs it whenever visible changes.
            booleanInvisible = !booleanVisible;
            ivIcon3Visibility = booleanVisible ? 0 : 8;
        }
        if ((dirty & 0x100L) != 0) {
            if ((dirty & 0x60L) != 0) {
                dirty |= booleanVisible ? 0x400L : 0x200L;
            }
            booleanInvisible = !booleanVisible;
        }
        int ivIcon2Visibility = 0;
        if ((dirty & 0x70L) != 0) {
            // Example: secondaryEnabled true and visible false give true, so ivIcon2 shows (0);
            // with secondaryEnabled false it is hidden whatever visible is.
            boolean booleanSecondaryEnabled_booleanInvisible = booleanSecondaryEnabled ? booleanInvisible : false;
            dirty |= booleanSecondaryEnabled_booleanInvisible ? 0x10000L : 0x8000L;
            ivIcon2Visibility = booleanSecondaryEnabled_booleanInvisible ? 0 : 8;
        }
        int ivIcon1Visibility = 0;
        if ((dirty & 0x49L) != 0) {
            // ivIcon1 shows only when enabled and pressed are both true; pressed alone leaves it
            // gone.
            if (!booleanEnabled) {
                booleanPressed = false;
            }
            dirty |= booleanPressed ? 0x40000L : 0x20000L;
            ivIcon1Visibility = booleanPressed ? 0 : 8;
        }
        if ((dirty & 0x41L) != 0) {
            this.btnFirst.setEnabled(booleanEnabled);
        }
        if ((dirty & 0x60L) != 0) {
            // With visible true, btnSecond is disabled while btnFourth is enabled and ivIcon3 is
            // shown; visible false reverses all three.
            this.btnSecond.setEnabled(booleanInvisible);
            this.btnFourth.setEnabled(booleanVisible);
            this.ivIcon3.setVisibility(ivIcon3Visibility);
        }
        if ((dirty & 0x50L) != 0) {
            this.btnThird.setEnabled(booleanSecondaryEnabled);
        }
        if ((dirty & 0x49L) != 0) {
            this.ivIcon1.setVisibility(ivIcon1Visibility);
        }
        if ((dirty & 0x70L) != 0) {
            this.ivIcon2.setVisibility(ivIcon2Visibility);
        }
        if ((dirty & 0x42L) != 0) {
            this.layoutHint.setVisibility(layoutHintVisibility);
        }
        // The label goes through TextViewBindingAdapter; that call decides what a null label does.
        if ((dirty & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, stringLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including the 0x40 set at construction, until
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each setter writes its field before setting its bit, so the pass that the bit triggers
        // reads the new value; the property ids sent to notifyPropertyChanged are 1, 3, 4, 5 and
        // 7.
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

}
