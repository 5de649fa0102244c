package app.notes.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.NoteMarker;
import com.ralvatec.noteIt.utilities.NoteTouchCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Checklist rows: done mark, title and, when a drag handler is set, a drag handle.
 */
public final class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder>
        implements NoteTouchCallback.RowMoveListener {

    public interface OnTodoClickListener {
        void onTodoClick(Todo todo);
    }

    public final Context context;
    /**
     * Null on a note card, where rows cannot be dragged.
     */
    public final NoteMarker dragHandler;
    /**
     * Owned by the adapter; its indexes are the adapter positions that binding, row taps and moves
     * all use.
     */
    public final ArrayList<Todo> todos = new ArrayList<>();
    /**
     * The editor's note colour for the item text.
     */
    public String textColorHex;
    /**
     * "white" draws the text white, on a note card.
     */
    public String theme;
    public String callingActivity;
    public OnTodoClickListener onTodoClickListener;

    public TodoAdapter(Context context, NoteMarker dragHandler) {
        this.context = context;
        this.dragHandler = dragHandler;
    }

    public final class TodoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView doneView;
        public final TextView titleView;
        public final ImageView dragView;

        public TodoViewHolder(View view) {
            super(view);
            doneView = view.findViewById(R.id.image_todo_done);
            titleView = view.findViewById(R.id.text_todo_title);
            dragView = view.findViewById(R.id.image_todo_drag);
            view.setOnClickListener(v -> {
                if (onTodoClickListener != null) {
                    // getAdapterPosition reports where the row is now, so a row moved by a drag
                    // still passes its own item.
                    onTodoClickListener.onTodoClick(todos.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, int position) {
        Todo todo = todos.get(position);
        holder.titleView.setText(todo.getTitle());
        // Resource 0 clears the image, so a recycled row loses a tick left from an earlier item.
        holder.doneView.setImageResource(Boolean.TRUE.equals(todo.getDone()) ? R.drawable.ic_check : 0);
        // The white theme wins over textColorHex, which is then ignored.
        if ("white".equals(theme)) {
            holder.titleView.setTextColor(Color.WHITE);
        } else if (textColorHex != null) {
            // parseColor takes forms such as #FF4842 and throws IllegalArgumentException on text
            // it can't parse.
            holder.titleView.setTextColor(Color.parseColor(textColorHex));
        }
        holder.dragView.setVisibility(dragHandler != null ? View.VISIBLE : View.GONE);
        // Without a handler the touch listener is cleared as well as the handle hidden, so a
        // recycled row never keeps an earlier drag listener.
        holder.dragView.setOnTouchListener(dragHandler != null ? new NoteTouchListener(holder, this) : null);
    }

    @Override
    public int getItemCount() {
        return todos.size();
    }

    /**
     * Redraws the row of this very item; equal items elsewhere in the list are left alone.
     */
    public void refreshTodo(Todo todo) {
        for (int i = 0; i < todos.size(); i++) {
            if (todos.get(i) == todo) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Exchanges the two entries: moving the row at 1 to 0 turns [eggs, milk] into [milk, eggs]
        // before the list animates the move.
        Collections.swap(todos, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
