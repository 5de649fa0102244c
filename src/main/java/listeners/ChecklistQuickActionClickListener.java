/*
 * Counts the click and opens the note editor with two extras: isFromQuickActions set to true and
 * quickActionType set to checklist. UrlConfirmClickListener uses the same keys with the type URL.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;

public final class ChecklistQuickActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChecklistQuickActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.clickCount++;
        Intent intent = new Intent(activity, AddEditNoteActivity.class);
        intent.putExtra("isFromQuickActions", true);
        intent.putExtra("quickActionType", "checklist");
        activity.startActivity(intent);
    }
}
