package app.notes.dao;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.utilities.TodoTypeConvertor;

import room.EntityAdapter;
import room.RoomDatabase;
import sqlite.SqlStatement;

public final class NoteInsertAdapter extends EntityAdapter {
  public NoteInsertAdapter(final RoomDatabase database, final int adapterType) {
    super(database, adapterType);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) sends NULL instead of id 0, so a note with id 0 leaves the key to the database,
    // while a nonzero id that already exists replaces that row.
    return "INSERT OR REPLACE INTO `note_table` (`id`,`title`,`description`,`subtitle`,`date_time`,`image_path`,`color`,`web_link`,`todo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SqlStatement statement, final Object object) {
    final Note entity = (Note) object;
    statement.bindLong(1, entity.getId());
    // Each nullable text field binds SQL NULL rather than passing null to bindString.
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
  }
}
