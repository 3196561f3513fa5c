/*
 * Declares the view references and the five bound variables shared by the two home-screen
 * bindings, and leaves the setters to subclasses. A subclass resolves the views from the inflated
 * layout and passes them up through the constructor. Its setters store a variable, flag it dirty
 * and request a rebind, and its executeBindings later copies the variables into these views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public abstract class HomeBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public final AdView adView;

    public final Button btnFirst;

    public final Button btnFourth;

    public final Button btnSecond;

    public final Button btnThird;

    /**
     * Can be null: HomeGalleryBindingImpl passes null here because its layout has no settings
     * button.
     */
    public final MaterialButton btnSettings;

    public final ImageView ivIcon1;

    public final ImageView ivIcon2;

    public final ImageView ivIcon3;

    public final View layoutHint;

    public final ConstraintLayout rootLayout;

    public final TextView tvFirst;

    public final TextView tvWelcome;

    /**
     * These variables are public, but assigning them directly sets no dirty bit, so the views only
     * change when the matching setter is used.
     */
    public boolean enabled;

    public boolean secondaryEnabled;

    public String label;

    public boolean pressed;

    public boolean visible;

    /**
     * tvOpenDir is accepted but not kept as a field.
     */
    public HomeBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            AdView adView,
            Button btnFirst,
            Button btnSecond,
            Button btnThird,
            Button btnFourth,
            MaterialButton btnSettings,
            ImageView ivIcon1,
            ImageView ivIcon2,
            ImageView ivIcon3,
            View layoutHint,
            ConstraintLayout rootLayout,
            TextView tvOpenDir,
            TextView tvFirst,
            TextView tvWelcome
    ) {
        // The view fields are final, so they are set once here and never replaced for the life of
        // the binding.
        super(bindingComponent, view, localFieldCount);
        this.adView = adView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.btnSettings = btnSettings;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.layoutHint = layoutHint;
        this.rootLayout = rootLayout;
        this.tvFirst = tvFirst;
        this.tvWelcome = tvWelcome;
    }

    public abstract void setEnabled(boolean isEnabled);

    public abstract void setSecondaryEnabled(boolean isSecondEnabled);

    public abstract void setLabel(String val);

    public abstract void setPressed(boolean isPressed);

    public abstract void setVisible(boolean isVisible);

}
