package app.notes.list;

import android.os.Handler;
import android.os.Looper;

import com.ralvatec.noteIt.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Runs on the Timer's thread; the result is handed to the adapter and announced on the main
 * looper, because adapter changes must be made on the main thread.
 */
public final class NoteFilterTask extends TimerTask {
    public final NotesAdapter adapter;
    public final String query;

    public NoteFilterTask(NotesAdapter adapter, String query){
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public final void run() {
        String query = this.query;
        final List<Note> filteredNotes;
        // A blank or whitespace-only query shows every note, and filteredNotes then becomes the
        // same list object as notes.
        if (query.trim().isEmpty()) {
            filteredNotes = this.adapter.notes;
        }
        else {
            List<Note> tempNotes = new ArrayList<>();
            for (Note note : this.adapter.notes) {
                // Matching ignores case; the title must be non-null here.
                if (note.getTitle().toLowerCase()
                        .contains(query.toLowerCase())
                        || note.getSubTitle() != null && note.getSubTitle().toLowerCase().
                        contains(query.toLowerCase())) {
                    tempNotes.add(note);
                }
            }
            filteredNotes = tempNotes;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                adapter.filteredNotes = filteredNotes;
                adapter.notifyDataSetChanged();
            }
        });
    }
}
