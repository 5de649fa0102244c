/*
 * Debounces search. Each text change cancels the adapter's pending timer. After the change, a new
 * timer runs NoteFilterTask with the current text 500 ms later. When several characters are typed
 * quickly, only the last scheduled filter survives.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.notes.list.NoteFilterTask;
import app.notes.list.NotesAdapter;

import com.ralvatec.noteIt.home.MainActivity;

import java.util.Timer;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // With no notes loaded, or an empty list, no filter is scheduled. The earlier cancel in
        // onTextChanged still happens.
        if (activity.notes != null && activity.notes.size() != 0) {
            NotesAdapter notesAdapter = activity.notesAdapter;
            String query = editable.toString();
            // filter after a short delay so fast typing only triggers one search
            notesAdapter.timer = new Timer();
            notesAdapter.timer.schedule(new NoteFilterTask(notesAdapter, query), 500L);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A cancelled Timer drops its scheduled task and cannot be reused, which is why
        // afterTextChanged creates a new one each time.
        if (activity.notesAdapter.timer != null) {
            activity.notesAdapter.timer.cancel();
        }
    }
}
