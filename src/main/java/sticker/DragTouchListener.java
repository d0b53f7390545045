/*
 * Lets a view follow the finger by keeping a fixed gap between the view's position and the raw
 * touch point.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger.
 */
public class DragTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay stable while the view moves: a view at x 100 touched
                // at raw x 140 keeps offset -40.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                return true;
            default:
                return false;
        }
    }
}
