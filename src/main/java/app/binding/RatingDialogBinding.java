/*
 * Abstract binding that exposes the rating dialog's three buttons, icon, rating bar, title and
 * message for other code to wire up directly; it declares no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RatingDialogBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public final MaterialButton btnRate;

    public final MaterialButton btnLater;

    public final MaterialButton btnNever;

    public final ImageView ivIcon;

    public final RatingBar ratingBar;

    public final TextView tvTitle;

    public final TextView tvMessage;

    /**
     * tvStar is accepted but not stored, so no field exposes it. The parameter order differs from
     * the field order, so a subclass must pass views in this parameter order.
     */
    public RatingDialogBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            MaterialButton btnRate,
            MaterialButton btnLater,
            MaterialButton btnNever,
            ImageView ivIcon,
            RatingBar ratingBar,
            TextView tvTitle,
            TextView tvStar,
            TextView tvMessage
    ) {
        super(bindingComponent, view, localFieldCount);
        this.btnRate = btnRate;
        this.btnLater = btnLater;
        this.btnNever = btnNever;
        this.ivIcon = ivIcon;
        this.ratingBar = ratingBar;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

}
