package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import java.util.List;

import app.notes.dao.NoteDao;

/**
 * Gives the DAO and the observed list of all notes; writes run as background tasks.
 */
public class NoteRepository {
    public final NoteDao noteDao;
    public final LiveData<List<Note>> allNotes;

    public NoteRepository(Application application) {
        noteDao = NoteDatabase.getInstance(application).noteDao();
        allNotes = noteDao.getAllNotes();
    }

    public static class InsertNoteTask extends AsyncTask<Note, Void, Void> {
        public NoteDao noteDao;

        @Override
        protected Void doInBackground(Note... notes) {
            // Only the first argument is written; any further notes passed to execute are ignored.
            noteDao.insertNote(notes[0]);
            return null;
        }
    }

    public static class DeleteNoteTask extends AsyncTask<Note, Void, Void> {
        public NoteDao noteDao;

        @Override
        protected Void doInBackground(Note... notes) {
            noteDao.deleteNote(notes[0]);
            return null;
        }
    }

    public static class UpdateTodoListTask extends AsyncTask<List<Todo>, Void, Void> {
        public NoteDao noteDao;
        public int noteId;

        @Override
        protected Void doInBackground(List<Todo>... lists) {
            noteDao.updateTodoList(noteId, lists[0]);
            return null;
        }
    }
}
