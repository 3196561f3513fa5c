/*
 * Tells a tap from a drag on the floating preview and moves its window while dragging. ACTION_DOWN
 * stores the finger's start and the window's start position in the shared DragTouchHelper.
 * ACTION_MOVE moves the window by the finger's travel once a threshold is passed. ACTION_UP
 * reports either a tap or the end of the drag to helper.listener.
 */
package app.screenshot;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class PreviewDragListener implements View.OnTouchListener {

	public final DragTouchHelper owner;
	public final View view;

	public PreviewDragListener(DragTouchHelper owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		DragTouchHelper helper = owner;
		View view2 = this.view;
		// Raw screen coordinates are used because the view moves with its window, which would
		// shift view-relative coordinates under the finger.
		float rawX = motionEvent.getRawX();
		float rawY = motionEvent.getRawY();
		switch (motionEvent.getAction()) {
			case android.view.MotionEvent.ACTION_DOWN: {
				helper.initialX = rawX;
				helper.initialY = rawY;
				WindowManager.LayoutParams layoutParams = helper.layoutParams;
				helper.touchX = layoutParams.x;
				helper.touchY = layoutParams.y;
				helper.dragging = false;
				break;
			}
			case android.view.MotionEvent.ACTION_UP: {
				if (!helper.dragging) {
					view.performClick();
					helper.listener.onTap();
					helper.dragging = false;
					break;
				} else {
					helper.listener.onDragEnd(view.getX(), view.getY());
					helper.dragging = false;
					break;
				}
			}
			case android.view.MotionEvent.ACTION_MOVE: {
				// movements within the threshold do not start a drag
				if (!helper.dragging) {
					// The threshold is 15 pixels on either axis. With a down at (100, 200), a move
					// to (110, 214) stays a tap, while (116, 200) starts a drag. Once dragging,
					// every move updates the window.
					if (!(Math.abs(helper.initialX - rawX) > 15)) {
						if (!(Math.abs(helper.initialY - rawY) > 15)) {
							helper.dragging = false;
							break;
						}
					}
				}
				helper.dragging = true;
				WindowManager.LayoutParams layoutParams2 = helper.layoutParams;
				// The new position is the start position plus the finger's travel. A window at x
				// 10 with the finger going from 300 to 260 gives 10 + 260 - 300 = -30.
				layoutParams2.x = (int) ((helper.touchX + rawX) - helper.initialX);
				layoutParams2.y = (int) ((helper.touchY + rawY) - helper.initialY);
				helper.windowManager.updateViewLayout(view2, layoutParams2);
				helper.listener.onDrag(rawX, rawY);
				break;
			}
			default:
				return false;
		}
		return true;
	}
}
