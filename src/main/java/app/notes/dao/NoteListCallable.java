package app.notes.dao;

import android.database.Cursor;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.TodoTypeConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import room.SqlQuery;
import roomutil.CursorUtil;
import roomutil.DBUtil;

public final class NoteListCallable implements Callable<List<Note>> {
  public final NoteDaoImpl dao;
  public final SqlQuery query;

  public NoteListCallable(final NoteDaoImpl dao, final SqlQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Note> call() throws Exception {
    // The cursor is closed in the outer finally, even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      // Indices are looked up by name because the query is SELECT *, so this code does not rely on
      // the table's column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndex(_cursor, "date_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndex(_cursor, "image_path");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfWebLink = CursorUtil.getColumnIndex(_cursor, "web_link");
      final int _cursorIndexOfTodoList = CursorUtil.getColumnIndex(_cursor, "todo");
      // getCount sizes the list up front; an empty result yields an empty list, not null.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once.
      while(_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final int _tmpId;
        // id is read without a NULL check, unlike the text columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        _item.setDateTime(_tmpDateTime);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final String _tmpWebLink;
        if (_cursor.isNull(_cursorIndexOfWebLink)) {
          _tmpWebLink = null;
        } else {
          _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
        }
        _item.setWebLink(_tmpWebLink);
        final List<Todo> _tmpTodoList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTodoList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTodoList);
        }
        _tmpTodoList = TodoTypeConvertor.parseTodoList(_tmp);
        _item.setTodoList(_tmpTodoList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // This ties the query's release to garbage collection of the callable, not to any single call.
    query.release();
  }
}
