/*
 * Validates a URL typed into the note editor's dialog and, when it is valid, shows it in the
 * editor's web-link row. The text is trimmed before each check. Empty text shows an info message.
 * Text matching Patterns.WEB_URL is displayed, then the dialog and keyboard are closed. Any other
 * text shows a warning and leaves the dialog open.
 */
package listeners;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

public final class UrlAddClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;
    public final EditText urlInput;

    public UrlAddClickListener(AddEditNoteActivity activity, EditText urlInput) {
        this.activity = activity;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View v) {
        if (urlInput.getText().toString().trim().isEmpty()) {
            tg.b_2.a_2.a(activity, activity.getString(R.string.info_Toast), activity.getString(R.string.toastMessage_urlBlank_info), "INFO", ResourcesCompat.getFont(activity, R.font.helvetica_regular));
        } else if (Patterns.WEB_URL.matcher(urlInput.getText().toString().trim()).matches()) {
            // The trimmed text is shown, so leading and trailing spaces never reach the web-link
            // row.
            activity.tv_webUrl.setText(urlInput.getText().toString().trim());
            activity.layout_webUrl.setVisibility(View.VISIBLE);
            activity.addUrlDialog.dismiss();
            NoteUtils.hideKeyboard(activity, v);
        } else {
            tg.b_2.a_2.a(activity, activity.getString(R.string.warning_Toast), activity.getString(R.string.toastMessage_invalid_url_warning), "WARNING", ResourcesCompat.getFont(activity, R.font.helvetica_regular));
        }
    }
}
