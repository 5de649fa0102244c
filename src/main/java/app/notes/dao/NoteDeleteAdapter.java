/*
 * Builds the prepared delete for a Note, matching rows only by id; every other field of the note
 * is ignored.
 */
package app.notes.dao;

import com.ralvatec.noteIt.model.Note;

import room.EntityAdapter;
import room.RoomDatabase;
import sqlite.SqlStatement;

public final class NoteDeleteAdapter extends EntityAdapter {
  public NoteDeleteAdapter(final RoomDatabase database, final int adapterType) {
    super(database, adapterType);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `note_table` WHERE `id` = ?";
  }

  @Override
  public void bind(final SqlStatement statement, final Object entity) {
    statement.bindLong(1, ((Note) entity).getId());
  }
}
