/*
 * Implements NoteDao on one RoomDatabase: writes go through prepared-statement adapters or a
 * shared update query inside a transaction, while getAllNotes returns an ObservableQuery that runs
 * a NoteListCallable over note_table. Each write first asserts it is not inside a suspending
 * transaction, then begins a transaction, marks it successful only after the statement returns,
 * and ends it in a finally block.
 */
package app.notes.dao;

import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.TodoTypeConvertor;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import room.InvalidationTracker;
import room.LiveDataFactory;
import room.ObservableQuery;
import room.RoomDatabase;
import room.SqlQuery;
import sqlite.SqlStatement;

public final class NoteDaoImpl implements NoteDao {
  public final RoomDatabase database;

  public final NoteInsertAdapter insertAdapter;

  public final NoteDeleteAdapter deleteAdapter;

  public final NoteTodoUpdateQuery todoUpdateQuery;

  public NoteDaoImpl(final NoteDatabase database) {
    this.database = database;
    this.insertAdapter = new NoteInsertAdapter(database, 1);
    this.deleteAdapter = new NoteDeleteAdapter(database, 0);
    new NoteUpdateAdapter(database, 0);
    this.todoUpdateQuery = new NoteTodoUpdateQuery(database);
    new NoteDeleteAllQuery(database);
  }

  @Override
  public void updateTodoList(final int noteId, final List<Todo> todoList) {
    database.assertNotSuspendingTransaction();
    final SqlStatement stmt = todoUpdateQuery.acquire();
    final String _tmp;
    _tmp = TodoTypeConvertor.gson.toJson(todoList);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    // Parameter 2 is the WHERE id; an id with no matching row updates nothing.
    stmt.bindLong(2, noteId);
    try {
      database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the transaction
      // throws.
      todoUpdateQuery.release(stmt);
    }
  }

  @Override
  public void insertNote(final Note note) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(note);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }

  }

  @Override
  public ObservableQuery getAllNotes() {
    // The query takes zero bind arguments and lists the highest ids first.
    final SqlQuery _statement = SqlQuery.acquire(0, "SELECT * FROM note_table ORDER BY id DESC");
    final InvalidationTracker _tracker = database.invalidationTracker;
    final String[] _tableNames = new String[]{"note_table"};
    final NoteListCallable _callable = new NoteListCallable(this, _statement);
    final String[] _resolvedNames = _tracker.resolveViews(_tableNames);
    // Every observed table has to be known to the tracker
    for (String _tableName : _resolvedNames) {
      final Map _tableIdLookup = _tracker.tableIdLookup;
      final Locale _locale = Locale.US;
      // Lowercasing with Locale.US keeps the lookup independent of the device locale.
      if (!_tableIdLookup.containsKey(_tableName.toLowerCase(_locale))) {
        throw new IllegalArgumentException("There is no table with name " + _tableName);
      }
    }
    final LiveDataFactory _factory = _tracker.liveDataFactory;
    return new ObservableQuery<>((RoomDatabase) _factory.database, _factory, _callable, _resolvedNames);
  }

  @Override
  public void deleteNote(final Note note) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The statement is released before success is marked, so a failing bind or execute still
      // releases it and leaves the transaction unmarked.
      final SqlStatement stmt = deleteAdapter.acquire();
      try {
        deleteAdapter.bind(stmt, note);
        stmt.executeUpdateDelete();
      } finally {
        deleteAdapter.release(stmt);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
