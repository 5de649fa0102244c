package app.notes.dao;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import java.util.List;

import room.ObservableQuery;

/**
 * Note storage operations; getAllNotes returns an observable query, not a list.
 */
public interface NoteDao {

    void insertNote(Note note);

    void deleteNote(Note note);

    ObservableQuery getAllNotes();

    void updateTodoList(int noteId, List<Todo> todoList);

}
