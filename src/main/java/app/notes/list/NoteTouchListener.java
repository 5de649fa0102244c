package app.notes.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.utilities.NoteMarker;

public final class NoteTouchListener implements View.OnTouchListener {
    public final TodoAdapter adapter;
    public final TodoAdapter.TodoViewHolder viewHolder;

    public NoteTouchListener(TodoAdapter.TodoViewHolder viewHolder, TodoAdapter adapter) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            NoteMarker dragHandler = adapter.dragHandler;
            // A null drag handler means no drag starts; otherwise it must be an
            // AddEditNoteActivity, or the cast throws ClassCastException.
            if (dragHandler != null) {
                // Start dragging the touched item
                ItemTouchHelper touchHelper = ((AddEditNoteActivity) dragHandler).itemTouchHelper;
                touchHelper.startDrag(this.viewHolder);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }


}
