package app.notes.dao;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.utilities.TodoTypeConvertor;

import room.EntityAdapter;
import room.RoomDatabase;
import sqlite.SqlStatement;

public final class NoteUpdateAdapter extends EntityAdapter {
  public NoteUpdateAdapter(final RoomDatabase database, final int adapterType) {
    super(database, adapterType);
  }

  @Override
  public String createQuery() {
    // OR REPLACE resolves a constraint conflict on the update by removing the conflicting row
    // instead of failing.
    return "UPDATE OR REPLACE `note_table` SET `id` = ?,`title` = ?,`description` = ?,`subtitle` = ?,`date_time` = ?,`image_path` = ?,`color` = ?,`web_link` = ?,`todo` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(final SqlStatement statement, final Object object) {
    final Note entity = (Note) object;
    // Parameters 1 to 9 follow the SET list and the same null handling as NoteInsertAdapter.
    statement.bindLong(1, entity.getId());
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
    }
    if (entity.getSubTitle() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getSubTitle());
    }
    if (entity.getDateTime() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getDateTime());
    }
    if (entity.getImagePath() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getImagePath());
    }
    if (entity.getColor() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getColor());
    }
    if (entity.getWebLink() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getWebLink());
    }
    final String _tmp;
    _tmp = TodoTypeConvertor.gson.toJson(entity.getTodoList());
    if (_tmp == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp);
    }
    // Parameter 10 is the WHERE id; it equals parameter 1, so the key column is set to its own
    // value and the row keeps its id.
    statement.bindLong(10, entity.getId());
  }
}
