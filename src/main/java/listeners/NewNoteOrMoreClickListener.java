/*
 * Chooses its click behavior by the constructor type. Type 0 counts the click and opens the note
 * editor from the main activity with no extras. Any other value passes the click to the target's u
 * method.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;

public final class NewNoteOrMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public NewNoteOrMoreClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity new note
                MainActivity mainActivity = (MainActivity) target;
                MainActivity.clickCount++;
                mainActivity.startActivity(new Intent(mainActivity, AddEditNoteActivity.class));
                break;
            // In this branch the target must be of that class, or the cast fails at click time.
            default:
                ((com.google.android.material.textfield.p_2) target).u();
                break;
        }
    }
}
