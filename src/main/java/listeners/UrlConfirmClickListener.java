/*
 * Confirms the URL typed into the main screen's dialog and opens the note editor with it. Empty
 * text shows an info message. Text matching Patterns.WEB_URL closes the dialog and starts the
 * editor as a URL quick action. Any other text shows a warning and leaves the dialog open for
 * correction.
 */
package listeners;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

public final class UrlConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText urlInput;

    public UrlConfirmClickListener(MainActivity activity, EditText urlInput) {
        this.activity = activity;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View v) {
        // Blank means empty after trimming. The pattern check uses the trimmed text too.
        if (urlInput.getText().toString().trim().isEmpty()) {
            tg.b_2.a_2.a(activity, activity.getString(R.string.info_Toast), activity.getString(R.string.toastMessage_urlBlank_info), "INFO", ResourcesCompat.getFont(activity, R.font.helvetica_regular));
        } else if (Patterns.WEB_URL.matcher(urlInput.getText().toString().trim()).matches()) {
            activity.urlDialog.dismiss();
            // The trimmed text is what gets sent, so surrounding spaces never reach the editor.
            String url = urlInput.getText().toString().trim();
            Intent intent = new Intent(activity, AddEditNoteActivity.class);
            // Uses the same isFromQuickActions and quickActionType keys as
            // ChecklistQuickActionClickListener, and adds the address itself under the URL key.
            intent.putExtra("isFromQuickActions", true);
            intent.putExtra("quickActionType", "URL");
            intent.putExtra("URL", url);
            activity.startActivity(intent);
            // The keyboard is hidden using the clicked button's view, after the editor has been
            // started.
            NoteUtils.hideKeyboard(activity, v);
        } else {
            tg.b_2.a_2.a(activity, activity.getString(R.string.warning_Toast), activity.getString(R.string.toastMessage_invalid_url_warning), "WARNING", ResourcesCompat.getFont(activity, R.font.helvetica_regular));
        }
    }
}
