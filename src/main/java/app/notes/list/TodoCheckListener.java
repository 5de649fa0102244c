package app.notes.list;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import java.util.List;

import presenter.NotePresenter;

import repository.NoteRepository;

/**
 * Toggles a todo item's done state and saves the note's todo list
 */
public final class TodoCheckListener implements TodoAdapter.OnTodoClickListener{
    public final NotesAdapter.NoteViewHolder holder;
    public final Note note;

    public TodoCheckListener(NotesAdapter.NoteViewHolder holder, Note note) {
        this.holder = holder;
        this.note = note;
    }


    @Override
    public final void onTodoClick(Todo todo) {
        todo.setDone(!todo.getDone());
        holder.todoAdapter.refreshTodo(todo); // Refresh the Item
        // The adapter's list is set on the note before being read back for saving, so the saved
        // list carries the toggled item.
        note.setTodoList(holder.todoAdapter.todos);
        NotePresenter notePresenter = holder.getAdapter().presenter;
        int noteId = note.getId();
        List<Todo> todoList = note.getTodoList();
        NoteRepository noteRepository = notePresenter.repository;
        NoteRepository.UpdateTodoListTask updateTask = new NoteRepository.UpdateTodoListTask();
        updateTask.noteDao = noteRepository.noteDao;
        updateTask.noteId = noteId;
        // The task takes its lists as varargs, so the one list is wrapped in a single-element
        // array.
        updateTask.execute(new List[]{todoList});
    }
}
