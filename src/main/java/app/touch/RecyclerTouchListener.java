/*
 * Turns touches on a RecyclerView into ClickListener calls for the child under the finger. A
 * GestureDetector classifies each event: a single tap is reported as a click from
 * onInterceptTouchEvent, while a long press is reported from the detector's own callback.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private ClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {

        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the lifting
                // event, which is what triggers onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        View child = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The child is found at this event's own coordinates, so a tap that lifts between items
        // reports nothing; getChildAdapterPosition returns NO_POSITION (-1) for a child whose
        // position is not known.
        if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and its
        // item views still receive the touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
