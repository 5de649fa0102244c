package app.notes.dao;

import room.RoomDatabase;
import room.SharedStatement;

public final class NoteTodoUpdateQuery extends SharedStatement {
  public NoteTodoUpdateQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE note_table SET todo = ? WHERE id = ?";
    return _query;
  }
}
