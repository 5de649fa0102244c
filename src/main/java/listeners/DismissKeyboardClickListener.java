/*
 * Hides the keyboard using the clicked view, then closes the editor's add-URL dialog. The dialog
 * is read from the activity when the click happens.
 */
package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

public final class DismissKeyboardClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;

    public DismissKeyboardClickListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NoteUtils.hideKeyboard(activity, v);
        activity.addUrlDialog.dismiss();
    }
}
