/*
 * Binds the home layout variant that has a gallery button in the second button slot and no
 * settings button. The constructor resolves 14 views by index, registers the binding on the view
 * it was given and marks a full first bind. Each setter stores its variable, sets one dirty bit,
 * notifies listeners and requests a rebind. executeBindings then takes and clears the bits under
 * the lock, derives enabled states and visibilities, and touches only the views whose bits are
 * set.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class HomeGalleryBindingImpl extends HomeBinding {

    /**
     * Maps view ids to slots in the array built by mapBindings; the constructor also reads slots 0
     * to 8, which this table does not list.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.layoutHint, 9);
        viewIdIndices.put(R.id.tvWelcome, 10);
        viewIdIndices.put(R.id.tvOpenDir, 11);
        viewIdIndices.put(R.id.adView, 12);
        viewIdIndices.put(R.id.btnGallery, 13);
    }

    /**
     * Bits: 0x1 enabled, 0x4 label, 0x8 pressed, 0x10 secondaryEnabled, 0x20 visible, 0x40 full
     * bind; bits from 0x80 upward exist only in the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public HomeGalleryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, viewIdIndices));
    }

    private HomeGalleryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 13, the gallery button, fills btnSecond, and slot 11 is the tvOpenDir view;
        // btnSecond gets no tag reset here and no binding in executeBindings.
        super(bindingComponent, view, 0, (AdView) bindings[12], (Button) bindings[7], (Button) bindings[13], (Button) bindings[5], (Button) bindings[3], null, (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[4], (View) bindings[9], (ConstraintLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[10]);
        this.btnFirst.setTag(null);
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
            // 0x40 is part of every mask that executeBindings tests, so the first pass writes
            // every bound view regardless of which setters ran.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Clearing inside the lock means a setter that runs during the pass sets its bit
            // afresh and requests another pass, instead of its change being lost.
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
        // No setter sets bit 0x2, so only the full bind reaches this branch, and it always hides
        // layoutHint with 8, which is View.GONE.
        if ((dirty & 0x42L) != 0) {
            dirty |= 0x800L;
            layoutHintVisibility = 8;
        }
        if ((dirty & 0x70L) != 0) {
            dirty |= booleanSecondaryEnabled ? 0x100L : 0x80L;
        }
        int ivIcon3Visibility = 0;
        if ((dirty & 0x60L) != 0) {
            dirty |= booleanVisible ? 0x400L : 0x200L;
            ivIcon3Visibility = booleanVisible ? 0 : 8;
        }
        boolean booleanInvisible = false;
        // Bit 0x100 was just set when secondaryEnabled is true, so booleanInvisible becomes
        // !visible only in that case.
        if ((dirty & 0x100L) != 0) {
            if ((dirty & 0x60L) != 0) {
                dirty |= booleanVisible ? 0x400L : 0x200L;
            }
            booleanInvisible = !booleanVisible;
        }
        int ivIcon2Visibility = 0;
        if ((dirty & 0x70L) != 0) {
            // ivIcon2 shows only when secondaryEnabled is true and visible is false; for example,
            // secondaryEnabled true and visible true give 8, so it is hidden.
            if (!booleanSecondaryEnabled) {
                booleanInvisible = false;
            }
            dirty |= booleanInvisible ? 0x10000L : 0x8000L;
            ivIcon2Visibility = booleanInvisible ? 0 : 8;
        }
        int ivIcon1Visibility = 0;
        if ((dirty & 0x49L) != 0) {
            // ivIcon1 needs both enabled and pressed: enabled false with pressed true gives
            // booleanPressed false and visibility 8.
            if (!booleanEnabled) {
                booleanPressed = false;
            }
            dirty |= booleanPressed ? 0x40000L : 0x20000L;
            ivIcon1Visibility = booleanPressed ? 0 : 8;
        }
        if ((dirty & 0x41L) != 0) {
            this.btnFirst.setEnabled(booleanEnabled);
        }
        if ((dirty & 0x50L) != 0) {
            this.btnThird.setEnabled(booleanSecondaryEnabled);
        }
        if ((dirty & 0x60L) != 0) {
            // btnFourth's enabled state follows visible, and ivIcon3 is shown (0) when visible is
            // true and gone (8) otherwise.
            this.btnFourth.setEnabled(booleanVisible);
            this.ivIcon3.setVisibility(ivIcon3Visibility);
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
        if ((dirty & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, stringLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is still set, including the initial 0x40.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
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
