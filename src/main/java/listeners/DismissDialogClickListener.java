/*
 * Closes the editor's delete-note dialog on click. It reads the dialog from the activity at click
 * time instead of holding its own reference.
 */
package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;

    public DismissDialogClickListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteNoteDialog.dismiss();
    }
}
