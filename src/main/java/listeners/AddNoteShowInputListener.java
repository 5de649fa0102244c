package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

public final class AddNoteShowInputListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;

    public AddNoteShowInputListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.todoInputLayout.setVisibility(View.VISIBLE);
        // The layout is made visible first because a hidden view cannot take focus.
        activity.todoInputLayout.requestFocus();
        NoteUtils.showKeyboard(activity);
        activity.addNewTodo.setVisibility(View.GONE);
    }
}
