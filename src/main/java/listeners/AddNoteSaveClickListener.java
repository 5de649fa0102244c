package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;

/**
 * Adds the typed checklist item when the save button is tapped.
 */
public final class AddNoteSaveClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;

    public AddNoteSaveClickListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTodoItem();
    }
}
