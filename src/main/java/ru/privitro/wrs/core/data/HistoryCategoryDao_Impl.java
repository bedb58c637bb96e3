/*
 * Writes and clears rows of the lastCategory table through a RoomDatabase, binding HistoryCategory
 * fields to its four columns. Two insertion adapters share the same column binding and differ only
 * in conflict handling: one replaces an existing row, the other keeps it and skips the new one.
 * Each public write method runs on the calling thread inside its own transaction, and deleteAll
 * reuses one precompiled delete statement.
 */
package ru.privitro.wrs.core.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.privitro.wrs.core.model.HistoryCategory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryCategoryDao_Impl implements HistoryCategoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<HistoryCategory> insertAdapter;

  private final EntityInsertionAdapter<HistoryCategory> insertIgnoreAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public HistoryCategoryDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE: a row that conflicts with an existing one on a unique key replaces it.
    this.insertAdapter = new EntityInsertionAdapter<HistoryCategory>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `lastCategory` (`id`,`checklistId`,`name`,`orderInTemplate`) VALUES (?,?,?,?)";
      }

      // Parameter indexes 1 to 4 follow the column order in the query: id, checklistId, name,
      // orderInTemplate.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryCategory entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChecklistId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getOrderInTemplate());
      }
    };
    // Same binding as insertAdapter, but OR IGNORE leaves a conflicting existing row untouched.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<HistoryCategory>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `lastCategory` (`id`,`checklistId`,`name`,`orderInTemplate`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryCategory entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChecklistId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getOrderInTemplate());
      }
    };
    // Removes every row of lastCategory.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from lastCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertCategories(final List<HistoryCategory> categories) {
    // Fails fast if a suspending Room transaction is already active, since this blocking path
    // opens its own transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part-way rolls back every row of it.
      insertAdapter.insert(categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAndSkipConflicts(final List<HistoryCategory> categories) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertIgnoreAdapter.insert(categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertCategory(final HistoryCategory category) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed and always released in the outer finally, even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed by these queries.
    return Collections.emptyList();
  }
}
