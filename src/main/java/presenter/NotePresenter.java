package presenter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralvatec.noteIt.model.Note;

import java.util.List;

import repository.NoteRepository;

/**
 * Holds the repository and its list of all notes for the screens.
 */
public class NotePresenter extends AndroidViewModel {
    public final NoteRepository repository;
    public final LiveData<List<Note>> allNotes;

    public NotePresenter(Application application) {
        super(application);
        repository = new NoteRepository(application);
        allNotes = repository.allNotes;
    }
}
