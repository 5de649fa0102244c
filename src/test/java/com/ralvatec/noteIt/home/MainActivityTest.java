package com.ralvatec.noteIt.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.model.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notes.dao.NoteDao;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.text_view_title)).getText().toString();
    }

    @Test
    public void startShowsSavedNotesNewestFirst() {
        NoteDao dao = NoteDatabase.getInstance(RuntimeEnvironment.getApplication()).noteDao();
        dao.insertNote(new Note("Older", "first", "", "Mon"));
        dao.insertNote(new Note("Newer", "second", "", "Tue"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Newer", titleAt(list, 0));
        assertEquals("Older", titleAt(list, 1));
    }
}
