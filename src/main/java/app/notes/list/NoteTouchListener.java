package app.notes.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.utilities.DragHandler;

import compat.ViewCompat;

public final class NoteTouchListener implements View.OnTouchListener {
    public final TodoAdapter itemTouchHelper;
    public final TodoAdapter.ViewHolder viewHolder;

    public NoteTouchListener(TodoAdapter.ViewHolder viewHolder, TodoAdapter itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DragHandler dragHandler = itemTouchHelper.dragHandler;
            if (dragHandler != null) {
                // Start dragging the touched item
                ItemTouchHelper touchHelper = ((AddEditNoteActivity) dragHandler).itemTouchHelper;
                RecyclerView recyclerView = touchHelper.q;
                String message;
                // 196611 are the movement flags for dragging up and down without swiping
                if ((ItemTouchHelper.Callback.b(196611, ViewCompat.e_2.d(recyclerView)) & 0xff0000) == 0) {
                    message = "Start drag has been called but dragging is not enabled";
                } else {
                    RecyclerView.ViewHolder holder = this.viewHolder;
                    // The holder must belong to this helper's RecyclerView; otherwise the request
                    // is logged and ignored.
                    if (holder.itemView.getParent() == touchHelper.q) {
                        VelocityTracker velocityTracker = touchHelper.s;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                        }
                        // The old tracker is recycled before a new one is taken, and both offsets
                        // are reset, so the drag starts fresh.
                        touchHelper.s = VelocityTracker.obtain();
                        touchHelper.i = 0.0F;
                        touchHelper.h = 0.0F;
                        touchHelper.p(holder, 2);
                        return false;
                    }
                    message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
                }
                Log.e("ItemTouchHelper", message);
            }
        }
        // Always false, so the touch still reaches the view's own handling even when a drag has
        // started.
        return false;
    }


}
