package listeners;

import app.notes.list.TodoAdapter;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.model.Todo;

/**
 * Flips a checklist item's done state when it is tapped.
 */
public final class TodoCheckChangeListener implements TodoAdapter.OnTodoClickListener {
    public final AddEditNoteActivity activity;

    public TodoCheckChangeListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTodoClick(Todo todo) {
        todo.setDone(!todo.getDone());
        activity.todoAdapter.refreshTodo(todo);
    }
}
