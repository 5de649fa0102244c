/*
 * Counts the click in MainActivity's static counter and opens the note editor. No extras are sent,
 * so no quick-action request reaches the editor.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;

public final class NewNoteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NewNoteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.clickCount++;
        activity.startActivity(new Intent(activity, AddEditNoteActivity.class));
    }
}
