/*
 * Keeps the languages table of code and title pairs in step with a given set of languages through
 * Room. insertAll upserts a batch and deleteNotActiveLanguages removes a batch by code, each in
 * one transaction. getNotActiveLanguages returns stored rows whose code is outside a given list,
 * and its result has the type that deleteNotActiveLanguages takes. All rows can be read as an
 * RxJava Single or through a suspending call, and both map cursor rows to Language the same way.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.privitro.wrs.core.model.Language;

public final class LanguagesDao_Impl implements LanguagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Language> deletionAdapter;

  public LanguagesDao_Impl(@NonNull final RoomDatabase roomDatabase) {
    this.__db = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<Language>(roomDatabase) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites the stored title when a code that is already present is inserted
        // again.
        return "INSERT OR REPLACE INTO `languages` (`code`,`title`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Language entity) {
        // Both values are bound with bindString and have no null branch, unlike the nullable
        // columns in the history table.
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getTitle());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Language>(roomDatabase) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches rows by code alone, so only the code of each passed Language matters for
        // deletion.
        return "DELETE FROM `languages` WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Language entity) {
        statement.bindString(1, entity.getCode());
      }
    };
  }

  @Override
  public void insertAll(final List<Language> languages) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Either every language in the list is written or, if one fails, the transaction rolls back
      // all of them.
      this.insertionAdapter.insert(languages);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteNotActiveLanguages(final List<Language> languages) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Runs the delete once per entity. A code with no stored row deletes nothing and does not
      // fail the batch.
      this.deletionAdapter.handleMultiple(languages);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Single<List<Language>> getLanguages() {
    final String _sql = "select * from languages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription reruns call() against the same query object, so the object cannot be
    // released after the first run.
    return RxRoom.createSingle(new Callable<List<Language>>() {
      @Override
      @Nullable
      public List<Language> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Language _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new Language(_tmpCode,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to the callable's finalization, which keeps the query usable for as long
      // as the Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLanguagesSuspend(final Continuation<? super List<Language>> $completion) {
    final String _sql = "select * from languages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Language>>() {
      @Override
      @Nullable
      public List<Language> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Language _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new Language(_tmpCode,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Here the query runs once, so it is released right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<Language> getNotActiveLanguages(final List<String> codes) {
    // Builds one ? per code, so the argument count matches the list size. For example, ["en","ru"]
    // gives "select * from languages where code not in (?,?)", with "en" bound at 1 and "ru" at 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from languages where code not in (");
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : codes) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    // Runs on the calling thread, with no copying of the cursor and no cancellation.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Language _item_1;
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1 = new Language(_tmpCode,_tmpTitle);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the two string columns need no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
