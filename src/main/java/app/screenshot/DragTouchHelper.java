/*
 * Attaches a PreviewDragListener to the view at construction and keeps what that listener works
 * with: the window manager, the view's window layout params, the callback and the drag fields.
 */
package app.screenshot;

import android.view.View;
import android.view.WindowManager;

/**
 * Makes an overlay view draggable through PreviewDragListener and reports taps and drags to the
 * listener. The view must already be added to the window manager.
 */
public final class DragTouchHelper {
    public final WindowManager windowManager;
    public final DragListener listener;
    public final WindowManager.LayoutParams layoutParams;
    public float initialX;
    public float initialY;
    public int touchX;
    public int touchY;
    /**
     * Mutable drag state, left public for the PreviewDragListener that is handed this helper.
     */
    public boolean dragging;

    public DragTouchHelper(View view, WindowManager windowManager, DragListener listener) {
        this.windowManager = windowManager;
        this.listener = listener;
        // Throws ClassCastException unless the view's params are WindowManager.LayoutParams.
        this.layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        view.setOnTouchListener(new PreviewDragListener(this, view));
    }

    public interface DragListener {
        void onTap();

        void onDrag(float x, float y);

        void onDragEnd(float x, float y);
    }
}
