package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvatec.noteIt.home.AddEditNoteActivity;

public final class ClearNoteContentClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;
    public final String action;
    public final AlertDialog dialog;

    public ClearNoteContentClickListener(AddEditNoteActivity activity, String action, AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other action string changes nothing, but the dialog is still dismissed.
        if (action.equals("todo")) {
            activity.switchToTextMode();
            // When mNote is null, only the editor mode changes and no note field is cleared.
            if (activity.mNote != null) {
                activity.mNote.setTodoList(null);
            }
        } else if (action.equals("text")) {
            activity.switchToTodoMode();
            activity.applyThemeColors();
            if (activity.mNote != null) {
                activity.mNote.setDescription("");
            }
        }
        dialog.dismiss();
    }
}
