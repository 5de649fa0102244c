/*
 * Shared, parameterless statement that deletes every row of the note table.
 */
package app.notes.dao;

import room.RoomDatabase;
import room.SharedStatement;

public final class NoteDeleteAllQuery extends SharedStatement {
  public NoteDeleteAllQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM NOTE_TABLE";
    return _query;
  }
}
