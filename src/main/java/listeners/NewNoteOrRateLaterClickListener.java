/*
 * Picks its action from the constructor type. Type 0 counts the click and opens an empty note
 * editor from the main activity. Any other value only dismisses a rate prompt fragment. Unlike the
 * positive path in AddUrlDialogOrRateClickListener, this dismiss branch records no rating, state
 * or event.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;

import rate.RatePromptFragment;

public final class NewNoteOrRateLaterClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public NewNoteOrRateLaterClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity new note
                MainActivity activity = (MainActivity) target;
                MainActivity.clickCount++;
                activity.startActivity(new Intent(activity, AddEditNoteActivity.class));
                break;
            default: // RatePromptFragment dismiss
                RatePromptFragment fragment = (RatePromptFragment) target;
                fragment.dismiss();
                break;
        }
    }
}
