/*
 * Deletes the editor's current note through the repository's DAO, then closes both the
 * confirmation dialog and the editor itself.
 */
package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.AddEditNoteActivity;

import repository.NoteRepository;

public final class NoteDeleteClickListener implements View.OnClickListener {
    public final AddEditNoteActivity activity;

    public NoteDeleteClickListener(AddEditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NoteRepository repository = activity.noteViewModel.repository;
        NoteRepository.DeleteNoteTask task = new NoteRepository.DeleteNoteTask();
        // The task is created without a DAO, so it has to be assigned before execute is called.
        task.noteDao = repository.noteDao;
        task.execute(activity.mNote);
        activity.deleteNoteDialog.dismiss();
        activity.finish();
    }
}
