/*
 * Opens the edit screen on click, passing the note fixed at construction as the "current_note"
 * extra and starting it from the adapter's context.
 */
package app.notes.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.model.Note;

public final class OpenNoteListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final Note note;

    public OpenNoteListener(NotesAdapter adapter, Note note){
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        Intent intent = new Intent(context, AddEditNoteActivity.class);
        // The note is captured when the listener is made, not looked up by position at click time.
        intent.putExtra("current_note", this.note); //pass the note
        context.startActivity(intent);
    }
}
