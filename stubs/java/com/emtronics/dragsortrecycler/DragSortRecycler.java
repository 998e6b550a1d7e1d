// Stand-in for the DragSortRecycler library (com.emtronics.dragsortrecycler), which no package registry
// serves: a small replacement written from the app's callers. A row is dragged by the view with the
// handle id inside it; on release over another row, onItemMoved(from, to) gets the two adapter positions.
// Without a handle id no drag starts. While dragging, a shaded band follows the finger.
package com.emtronics.dragsortrecycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragSortRecycler extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }

    private final Paint shade = new Paint();
    private final Rect rect = new Rect();
    private int handleId;                 // 0 = none set
    private OnItemMovedListener listener;
    private View draggedRow;              // the row under the finger when the drag started
    private int fromPosition = RecyclerView.NO_POSITION;
    private float startY, currentY;

    public DragSortRecycler() {
        shade.setColor(Color.argb(64, 0, 0, 0));
    }

    public void setViewHandleId(int id) {
        handleId = id;
    }

    public void setOnItemMovedListener(OnItemMovedListener listener) {
        this.listener = listener;
    }

    /** Redraws the dragged band when the list scrolls. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (draggedRow != null) {
                    recyclerView.invalidate();
                }
            }
        };
    }

    // A DOWN on a handle only marks the row; the gesture is claimed on the first MOVE, because
    // RecyclerView hands the later events of a gesture only to a listener that claims it after the DOWN.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(rv, e);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (draggedRow == null) {
                    return false;
                }
                currentY = e.getY();
                rv.invalidate();
                return true; // the rest of the gesture comes to onTouchEvent
            default:
                onTouchEvent(rv, e); // UP or CANCEL before any MOVE
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (draggedRow == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                currentY = e.getY();
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP: {
                int from = fromPosition;
                View target = rv.findChildViewUnder(e.getX(), e.getY());
                int to = target == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(target);
                endDrag(rv);
                if (to != RecyclerView.NO_POSITION && to != from && listener != null) {
                    listener.onItemMoved(from, to);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                endDrag(rv);
                break;
            default:
                break;
        }
    }

    /** Marks the row if the DOWN is inside the view with the handle id in that row. */
    private void startDrag(RecyclerView rv, MotionEvent e) {
        draggedRow = null;
        if (handleId == 0) {
            return;
        }
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        View handle = row == null ? null : row.findViewById(handleId);
        if (handle == null || !handle.isShown()) {
            return;
        }
        rect.set(0, 0, handle.getWidth(), handle.getHeight());
        rv.offsetDescendantRectToMyCoords(handle, rect);
        int position = rv.getChildAdapterPosition(row);
        if (!rect.contains((int) e.getX(), (int) e.getY()) || position == RecyclerView.NO_POSITION) {
            return;
        }
        draggedRow = row;
        fromPosition = position;
        startY = currentY = e.getY();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (draggedRow == null) {
            return;
        }
        float dy = currentY - startY;
        c.drawRect(draggedRow.getLeft(), draggedRow.getTop() + dy, draggedRow.getRight(), draggedRow.getBottom() + dy, shade);
    }

    private void endDrag(RecyclerView rv) {
        draggedRow = null;
        fromPosition = RecyclerView.NO_POSITION;
        rv.invalidate();
    }
}
