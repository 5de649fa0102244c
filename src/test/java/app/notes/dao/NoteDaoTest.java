package app.notes.dao;

import static org.junit.Assert.*;

import android.os.AsyncTask;
import android.os.Looper;

import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import repository.NoteRepository;

@RunWith(RobolectricTestRunner.class)
public class NoteDaoTest extends AppTestCase {
    NoteRepository repo;
    List<Note> seen;
    int onMain;

    // The DAO as the tasks get it, counting calls made on the main thread.
    NoteDao dao() {
        // Forwards each call by reflection to the repository's real DAO, so the database work is
        // unchanged and only the thread is recorded.
        return (NoteDao) Proxy.newProxyInstance(NoteDao.class.getClassLoader(), new Class[]{NoteDao.class}, (p, m, a) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) onMain++;
            return m.invoke(repo.noteDao, a);
        });
    }

    void insert(Note n) {
        NoteRepository.InsertNoteTask t = new NoteRepository.InsertNoteTask();
        t.noteDao = dao();
        t.execute(n);
    }

    @Test
    public void tasksWriteAndObservedListFollows() {
        repo = new NoteRepository(RuntimeEnvironment.getApplication());
        repo.allNotes.observeForever(l -> seen = l);
        insert(new Note("Text", null, null, null));
        // waitFor idles the main looper, where the LiveData posts the list that the background
        // insert caused.
        waitFor(() -> seen != null && seen.size() == 1);
        Note text = seen.get(0);
        // The database assigned the id; the notes built here set none.
        assertTrue(text.getId() > 0);
        assertNull(text.getDescription());
        assertNull(text.getWebLink());
        assertNull(text.getTodoList());

        List<Todo> todos = Arrays.asList(new Todo("a", true), new Todo("b", false));
        insert(new Note("List", "d", "s", "Tue", "/p.jpg", "#fff", "w", todos));
        waitFor(() -> seen.size() == 2);
        // The list puts the checklist note, inserted second, at 0 and the text note at 1, and the
        // edit below keeps those places.
        Note list = seen.get(0);
        assertEquals("List", list.getTitle());
        assertEquals(todos, list.getTodoList());

        text.setTitle("Edited");
        // Inserting a note that already has an id replaces its row, so the list keeps two notes
        // and only the title at 1 changes.
        insert(text);
        waitFor(() -> "Edited".equals(seen.get(1).getTitle()));

        NoteRepository.UpdateTodoListTask u = new NoteRepository.UpdateTodoListTask();
        u.noteDao = dao();
        u.noteId = list.getId();
        u.execute(Arrays.asList(new Todo("c", false)));
        waitFor(() -> seen.get(0).getTodoList().size() == 1);
        assertEquals("c", seen.get(0).getTodoList().get(0).getTitle());
        assertNull(seen.get(1).getTodoList());

        NoteRepository.DeleteNoteTask d = new NoteRepository.DeleteNoteTask();
        d.noteDao = dao();
        // A blank note carrying only the id is enough for the delete to remove the text note.
        d.execute(new Note() {{ setId(text.getId()); }});
        waitFor(() -> seen.size() == 1);
        assertEquals(list.getId(), seen.get(0).getId());
        // Every DAO call from all three task types ran off the main thread.
        assertEquals(0, onMain);
    }

    @Test
    public void notesAlikeButForTheTimeAreOneKey() {
        Note monday = new Note("T", "d", "s", "Mon"), tuesday = new Note("T", "d", "s", "Tue");
        assertEquals(monday, tuesday);
        assertEquals(1, new HashSet<>(Arrays.asList(monday, tuesday)).size());
    }
}
