package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvatec.noteIt.home.AddEditNoteActivity;

public final class AddNoteEditorActionListener implements TextView.OnEditorActionListener {
    public final AddEditNoteActivity activity;

    public AddNoteEditorActionListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.addTodoItem();
            return true;
        }
        // Returning false for any other action leaves it unconsumed, so the framework's default
        // handling still runs.
        return false;
    }
}
