package it.lannorio.newsengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import unnamed.R;

/**
 * A ListView whose rows are dragged by their drag handle (the view with id drag) to a new place.
 * On drop the DropListener is told the old and the new position; a row dragged out past the side
 * of the list is handed to the RemoveListener instead.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void onMove(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public DropListener dropListener;
    public RemoveListener removeListener;

    /**
     * Position of the row under the finger at touch down, when the touch began on its handle;
     * INVALID_POSITION otherwise.
     */
    public int dragFrom = INVALID_POSITION;
    public boolean dragging = false;
    public View dragView;
    public float downX, downY;
    public int touchSlop;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event still goes to the row, so a tap on the handle stays a click.
                dragFrom = handlePositionAt((int) ev.getX(), (int) ev.getY());
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when the touch began on a handle and the finger has moved
                // more than the touch slop from the down point. Returning true takes the rest of
                // the gesture away from the rows.
                if (dragFrom != INVALID_POSITION && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // The index is relative to the first visible row. It is null when that row is
                    // no longer among the visible children, and moves then shift nothing.
                    dragView = getChildAt(dragFrom - getFirstVisiblePosition());
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // The offset is measured from the down point. For example, a down at y 100 and
                    // a finger now at y 160 draw the row 60 px lower.
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The position is read before stopDrag, which resets dragFrom to INVALID_POSITION.
                int from = dragFrom;
                stopDrag();
                // A release left of 0 or right of the list's width removes the row instead of
                // moving it.
                if (ev.getX() < 0 || ev.getX() > getWidth()) {
                    if (removeListener != null) {
                        removeListener.remove(from);
                    }
                } else {
                    // Sampling at the list's horizontal middle lets only the finger's height
                    // choose the target row.
                    int to = pointToPosition(getWidth() / 2, (int) ev.getY());
                    // Above the first row or below the last one the row goes to that end.
                    if (to == INVALID_POSITION) {
                        to = ev.getY() < 0 ? 0 : getCount() - 1;
                    }
                    // Dropping a row back on its own place reports nothing.
                    if (to != from && dropListener != null) {
                        dropListener.onMove(from, to);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        // While dragging, every event is consumed, so the list neither scrolls nor clicks.
        return true;
    }

    /**
     * This also runs on cancel, so a row never stays shifted after the gesture ends.
     */
    public void stopDrag() {
        if (dragView != null) {
            dragView.setTranslationX(0);
            dragView.setTranslationY(0);
        }
        dragView = null;
        dragging = false;
        dragFrom = INVALID_POSITION;
    }

    /**
     * The position of the row whose drag handle holds the point, or INVALID_POSITION.
     */
    public int handlePositionAt(int x, int y) {
        // The point is in list coordinates. The child index is the position minus the first
        // visible position.
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return INVALID_POSITION;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag);
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return INVALID_POSITION;
        }
        Rect bounds = new Rect();
        // getHitRect gives the bounds in the parent's coordinates. Each ancestor's offset up to
        // the row then brings them into the row's coordinates.
        handle.getHitRect(bounds);
        // The handle may sit inside nested layouts of the row.
        for (View p = (View) handle.getParent(); p != row && p != null; p = (View) p.getParent()) {
            bounds.offset(p.getLeft(), p.getTop());
        }
        // The point is moved into the row's coordinates before the test.
        return bounds.contains(x - row.getLeft(), y - row.getTop()) ? position : INVALID_POSITION;
    }
}
