/*
 * Stores and reads HistoryChecklist records in the SQLite table lastChecklist through Room. Writes
 * go through an insertion adapter that replaces conflicting rows, a deletion adapter keyed on id,
 * and four reusable prepared delete statements built in the constructor. clearHistory instead
 * compiles a new statement on each call, because its placeholder count depends on the list size.
 * Each write runs inside a transaction that commits only once setTransactionSuccessful is reached.
 * Reads bind arguments into pooled RoomSQLiteQuery objects and copy cursor rows into new
 * HistoryChecklist objects field by field. When nothing matches they return null, 0 or an empty
 * list.
 */
package ru.privitro.wrs.core.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.privitro.wrs.core.model.HistoryChecklist;

/**
 * Implements HistoryChecklistsDao with blocking calls. Every data-access method first asserts that
 * it is not running inside a suspending Room transaction, and then works on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryChecklistsDao_Impl implements HistoryChecklistsDao {
  // Database shared by every method. It is used for transactions, queries and statement
  // compilation, and the constructor passes it to each adapter and shared statement.
  private final RoomDatabase __db;

  // Writes all 18 columns of lastChecklist from a HistoryChecklist. It is used by both insert and
  // insertAll, so the column list and bind order below serve both.
  private final EntityInsertionAdapter<HistoryChecklist> __insertionAdapterOfHistoryChecklist;

  // Deletes one row by id. No other field of the passed object affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<HistoryChecklist> __deletionAdapterOfHistoryChecklist;

  // Reusable statement that removes the older rows for one shop and template pair, keeping only
  // the rows with the latest finishDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLastChecklists;

  // Reusable statement that removes every row for one template and shop pair, whatever its
  // finishDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateIdAndShopId;

  // Reusable statement that removes a single row by its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryChecklistBy;

  // Reusable statement that empties lastChecklist.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the adapters and shared statements once. Each createQuery supplies the SQL that Room
  // compiles when the statement is first acquired, and later calls reuse it through acquire and
  // release.
  public HistoryChecklistsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryChecklist = new EntityInsertionAdapter<HistoryChecklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 18 placeholders must stay in the same order as the bind indices
        // 1 to 18 below. A new column needs a placeholder and a bind at the matching index. With
        // OR REPLACE, a row that clashes on a unique key is deleted and the new row is inserted,
        // so re-inserting a checklist with an existing id overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `lastChecklist` (`id`,`statusName`,`displayStatusName`,`mappedStatus`,`templateName`,`templateId`,`shopName`,`finishDate`,`resolveDay`,`resolveMon`,`resolveYear`,`resolveDate`,`resolverFio`,`grade`,`lastModifiedAt`,`shopId`,`comment`,`approvedByDir`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable reference fields are bound as SQL NULL when absent, because binding a null String
      // or Long directly is not allowed. Primitive fields are always bound with their value.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HistoryChecklist value) {
        stmt.bindLong(1, value.getId());
        if (value.getStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatusName());
        }
        if (value.getDisplayStatusName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayStatusName());
        }
        if (value.getMappedStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMappedStatus());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateName());
        }
        // templateId may be stored as NULL. A NULL templateId never satisfies templateId = ?, so
        // such rows are invisible to every shop-and-template query and delete in this class.
        if (value.getTemplateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTemplateId());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShopName());
        }
        // finishDate, the three resolve parts and resolveDate are primitives and always get a
        // value. finishDate is the sort key that decides which row counts as latest for a shop and
        // template.
        stmt.bindLong(8, value.getFinishDate());
        stmt.bindLong(9, value.getResolveDay());
        stmt.bindLong(10, value.getResolveMon());
        stmt.bindLong(11, value.getResolveYear());
        stmt.bindLong(12, value.getResolveDate());
        if (value.getResolverFio() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResolverFio());
        }
        // grade is stored as a floating-point REAL and read back with getDouble.
        stmt.bindDouble(14, value.getGrade());
        // lastModifiedAt can be NULL. getLatestDateChecklistByShop sorts on this column, and in
        // SQLite NULLs sort last in descending order.
        if (value.getLastModifiedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLastModifiedAt());
        }
        // shopId is a primitive, so every row carries a shop id for the per-shop queries and for
        // clearHistory.
        stmt.bindLong(16, value.getShopId());
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
        // approvedByDir has three states and is stored as an integer: true becomes 1, false
        // becomes 0 and null becomes NULL. The read methods turn any non-zero value back into
        // true.
        final Integer _tmp;
        if (value.getApprovedByDir() == null) {
          _tmp = null;
        } else {
          _tmp = value.getApprovedByDir() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
      }
    };
    // Only the id is bound, so deleteHistoryChecklist removes whatever row has that id, even if
    // the other fields of the object differ from the stored row.
    this.__deletionAdapterOfHistoryChecklist = new EntityDeletionOrUpdateAdapter<HistoryChecklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `lastChecklist` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HistoryChecklist value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The subquery finds the largest finishDate for the shop and template pair, and only rows
    // strictly older than it are deleted. Example: finishDate values 100, 200 and 200 leave both
    // 200 rows and delete the 100 row. With no rows for the pair, MAX is NULL, the comparison is
    // never true and nothing is deleted.
    this.__preparedStmtOfDeleteLastChecklists = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders appear in the order shopId, templateId, shopId, templateId.
        // deleteLastChecklists binds its arguments in that order, even though its parameters are
        // declared templateId first.
        final String _query = "DELETE FROM lastChecklist WHERE (SELECT MAX(finishDate) FROM lastChecklist WHERE\n        shopId = ? AND templateId = ?) > finishDate AND\n        shopId = ? AND templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTemplateIdAndShopId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order here is templateId then shopId, which matches the parameter order of
        // deleteByTemplateIdAndShopId.
        final String _query = "delete from lastChecklist where templateId = ? and shopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoryChecklistBy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by id alone. A missing id removes nothing and raises no error.
        final String _query = "DELETE FROM lastChecklist WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row of lastChecklist is removed.
        final String _query = "delete from lastChecklist";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row fails, endTransaction rolls back the
  // rows already written, so the list is stored completely or not at all. An empty list commits
  // without changes.
  @Override
  public void insertAll(final List<HistoryChecklist> checklists) {
    // Room check that this blocking call is not made from inside a suspending transaction. Every
    // data-access method begins with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryChecklist.insert(checklists);
      // Marks the transaction for commit. If an exception skips this line, endTransaction in the
      // finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one checklist in its own transaction and returns the row id that insertAndReturnId
  // reports for the inserted row.
  @Override
  public long insert(final HistoryChecklist checklist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is read before the commit is marked but returned only after endTransaction runs
      // in the finally block.
      final long _result = __insertionAdapterOfHistoryChecklist.insertAndReturnId(checklist);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id matches cl. The affected row count from handle is discarded, so the
  // caller cannot tell whether a row existed.
  @Override
  public void deleteHistoryChecklist(final HistoryChecklist cl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryChecklist.handle(cl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Keeps only the latest finishDate rows for one shop and template pair and returns how many
  // older rows were deleted. Example: three rows with finishDate 100, 150 and 200 give a result of
  // 2.
  @Override
  public int deleteLastChecklists(final long templateId, final long shopId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if it is in use, and release
    // in the outer finally returns it. Skipping release would leave the shared statement unusable
    // by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastChecklists.acquire();
    int _argIndex = 1;
    // Bind indices follow the placeholders in the SQL, not the parameter list. Swapping them would
    // compare shopId against templateId values and delete the wrong rows.
    _stmt.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, templateId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, shopId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, templateId);
    // The transaction sits inside the try that releases the statement, so the statement is
    // returned even if executing or committing throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed by this statement.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLastChecklists.release(_stmt);
    }
  }

  // Deletes every row for the template and shop pair, including the latest one, and returns the
  // number of rows removed. It returns 0 when none match.
  @Override
  public int deleteByTemplateIdAndShopId(final long templateId, final long shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateIdAndShopId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, templateId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, shopId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByTemplateIdAndShopId.release(_stmt);
    }
  }

  // Same effect as deleteHistoryChecklist but takes the id directly. The deleted row count is
  // discarded.
  @Override
  public void deleteHistoryChecklistBy(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryChecklistBy.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHistoryChecklistBy.release(_stmt);
    }
  }

  // Empties the table in one transaction. The shared statement has no arguments to bind, so it can
  // be executed right after acquire.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the ids of every row for the shop, in no defined order because the SQL has no ORDER
  // BY. It returns an empty list when the shop has no rows.
  @Override
  public List<Long> getLastChecklistsIdsByShop(final long shopId) {
    final String _sql = "SELECT id FROM lastChecklist WHERE shopId = ?";
    // Takes a pooled query object sized for one argument. release in the finally block returns it
    // to the pool, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor therefore reads from the database until close in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizes the list to the row count so adding every row needs no resizing.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is id, the only selected column.
        _item = _cursor.getLong(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given id as a new HistoryChecklist, or null when no row has that id.
  @Override
  public HistoryChecklist getLastChecklistBy(final long checklistId) {
    final String _sql = "SELECT * FROM lastChecklist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here, even when the result has no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfDisplayStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatusName");
      final int _cursorIndexOfMappedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedStatus");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfResolveDay = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDay");
      final int _cursorIndexOfResolveMon = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveMon");
      final int _cursorIndexOfResolveYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveYear");
      final int _cursorIndexOfResolveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDate");
      final int _cursorIndexOfResolverFio = CursorUtil.getColumnIndexOrThrow(_cursor, "resolverFio");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfApprovedByDir = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedByDir");
      final HistoryChecklist _result;
      // moveToFirst is false when there is no row, and the method then returns null. When there is
      // a row, only that first row is read.
      if(_cursor.moveToFirst()) {
        _result = new HistoryChecklist();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStatusName;
        // Each nullable text column is checked with isNull, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        _result.setStatusName(_tmpStatusName);
        final String _tmpDisplayStatusName;
        if (_cursor.isNull(_cursorIndexOfDisplayStatusName)) {
          _tmpDisplayStatusName = null;
        } else {
          _tmpDisplayStatusName = _cursor.getString(_cursorIndexOfDisplayStatusName);
        }
        _result.setDisplayStatusName(_tmpDisplayStatusName);
        final String _tmpMappedStatus;
        if (_cursor.isNull(_cursorIndexOfMappedStatus)) {
          _tmpMappedStatus = null;
        } else {
          _tmpMappedStatus = _cursor.getString(_cursorIndexOfMappedStatus);
        }
        _result.setMappedStatus(_tmpMappedStatus);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _result.setTemplateName(_tmpTemplateName);
        // templateId is read into a boxed Long so that a stored NULL stays null.
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _result.setShopName(_tmpShopName);
        final long _tmpFinishDate;
        // Primitive columns are read without a null check.
        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _result.setFinishDate(_tmpFinishDate);
        final int _tmpResolveDay;
        _tmpResolveDay = _cursor.getInt(_cursorIndexOfResolveDay);
        _result.setResolveDay(_tmpResolveDay);
        final int _tmpResolveMon;
        _tmpResolveMon = _cursor.getInt(_cursorIndexOfResolveMon);
        _result.setResolveMon(_tmpResolveMon);
        final int _tmpResolveYear;
        _tmpResolveYear = _cursor.getInt(_cursorIndexOfResolveYear);
        _result.setResolveYear(_tmpResolveYear);
        final long _tmpResolveDate;
        _tmpResolveDate = _cursor.getLong(_cursorIndexOfResolveDate);
        _result.setResolveDate(_tmpResolveDate);
        final String _tmpResolverFio;
        if (_cursor.isNull(_cursorIndexOfResolverFio)) {
          _tmpResolverFio = null;
        } else {
          _tmpResolverFio = _cursor.getString(_cursorIndexOfResolverFio);
        }
        _result.setResolverFio(_tmpResolverFio);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        _result.setGrade(_tmpGrade);
        final Long _tmpLastModifiedAt;
        if (_cursor.isNull(_cursorIndexOfLastModifiedAt)) {
          _tmpLastModifiedAt = null;
        } else {
          _tmpLastModifiedAt = _cursor.getLong(_cursorIndexOfLastModifiedAt);
        }
        _result.setLastModifiedAt(_tmpLastModifiedAt);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final Boolean _tmpApprovedByDir;
        final Integer _tmp;
        // Decodes approvedByDir: NULL becomes null, 0 becomes false and any other integer becomes
        // true. A stored 1 or a stored 5 both read back as true.
        if (_cursor.isNull(_cursorIndexOfApprovedByDir)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfApprovedByDir);
        }
        if (_tmp == null) {
          _tmpApprovedByDir = null;
        } else {
          _tmpApprovedByDir = _tmp != 0;
        }
        _result.setApprovedByDir(_tmpApprovedByDir);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for the shop, newest resolveDate first. Rows with equal resolveDate are
  // ordered by ascending id, so rows with resolveDate 20 and ids 9 and 4, plus one with
  // resolveDate 30, come out as 30, then 4, then 9.
  @Override
  public List<HistoryChecklist> getLastChecklistsBy(final long shopId) {
    final String _sql = "SELECT * FROM lastChecklist WHERE shopId = ? ORDER BY resolveDate DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfDisplayStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatusName");
      final int _cursorIndexOfMappedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedStatus");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfResolveDay = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDay");
      final int _cursorIndexOfResolveMon = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveMon");
      final int _cursorIndexOfResolveYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveYear");
      final int _cursorIndexOfResolveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDate");
      final int _cursorIndexOfResolverFio = CursorUtil.getColumnIndexOrThrow(_cursor, "resolverFio");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfApprovedByDir = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedByDir");
      // Each row of the cursor becomes a new HistoryChecklist, using the same column mapping as
      // getLastChecklistBy.
      final List<HistoryChecklist> _result = new ArrayList<HistoryChecklist>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty cursor skips the loop and the method
      // returns an empty list.
      while(_cursor.moveToNext()) {
        final HistoryChecklist _item;
        _item = new HistoryChecklist();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        _item.setStatusName(_tmpStatusName);
        final String _tmpDisplayStatusName;
        if (_cursor.isNull(_cursorIndexOfDisplayStatusName)) {
          _tmpDisplayStatusName = null;
        } else {
          _tmpDisplayStatusName = _cursor.getString(_cursorIndexOfDisplayStatusName);
        }
        _item.setDisplayStatusName(_tmpDisplayStatusName);
        final String _tmpMappedStatus;
        if (_cursor.isNull(_cursorIndexOfMappedStatus)) {
          _tmpMappedStatus = null;
        } else {
          _tmpMappedStatus = _cursor.getString(_cursorIndexOfMappedStatus);
        }
        _item.setMappedStatus(_tmpMappedStatus);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _item.setShopName(_tmpShopName);
        final long _tmpFinishDate;
        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpResolveDay;
        _tmpResolveDay = _cursor.getInt(_cursorIndexOfResolveDay);
        _item.setResolveDay(_tmpResolveDay);
        final int _tmpResolveMon;
        _tmpResolveMon = _cursor.getInt(_cursorIndexOfResolveMon);
        _item.setResolveMon(_tmpResolveMon);
        final int _tmpResolveYear;
        _tmpResolveYear = _cursor.getInt(_cursorIndexOfResolveYear);
        _item.setResolveYear(_tmpResolveYear);
        final long _tmpResolveDate;
        _tmpResolveDate = _cursor.getLong(_cursorIndexOfResolveDate);
        _item.setResolveDate(_tmpResolveDate);
        final String _tmpResolverFio;
        if (_cursor.isNull(_cursorIndexOfResolverFio)) {
          _tmpResolverFio = null;
        } else {
          _tmpResolverFio = _cursor.getString(_cursorIndexOfResolverFio);
        }
        _item.setResolverFio(_tmpResolverFio);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        _item.setGrade(_tmpGrade);
        final Long _tmpLastModifiedAt;
        if (_cursor.isNull(_cursorIndexOfLastModifiedAt)) {
          _tmpLastModifiedAt = null;
        } else {
          _tmpLastModifiedAt = _cursor.getLong(_cursorIndexOfLastModifiedAt);
        }
        _item.setLastModifiedAt(_tmpLastModifiedAt);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final Boolean _tmpApprovedByDir;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfApprovedByDir)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfApprovedByDir);
        }
        if (_tmp == null) {
          _tmpApprovedByDir = null;
        } else {
          _tmpApprovedByDir = _tmp != 0;
        }
        _item.setApprovedByDir(_tmpApprovedByDir);
        // The object is added only after all 18 fields are set, so the list never holds a partly
        // filled item.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the id of the row with the greatest finishDate for the shop and template pair. It
  // returns null when there is none.
  @Override
  public Long getLastChecklistIdBy(final long shopId, final long templateId) {
    // There is no LIMIT: the cursor can hold many rows, but only the first is read. When two rows
    // share the greatest finishDate, the SQL leaves it unspecified which one comes first.
    final String _sql = "SELECT id FROM lastChecklist WHERE shopId = ? AND templateId = ? ORDER BY finishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // id is read into a boxed Long, and this check turns a NULL id into null rather than 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full row with the greatest finishDate for the shop and template pair, or null when
  // the pair has no rows. Rows whose templateId is NULL never match.
  @Override
  public HistoryChecklist getLastChecklist(final long shopId, final long templateId) {
    final String _sql = "SELECT * FROM lastChecklist WHERE shopId = ? AND templateId = ? ORDER BY finishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfDisplayStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatusName");
      final int _cursorIndexOfMappedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedStatus");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfResolveDay = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDay");
      final int _cursorIndexOfResolveMon = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveMon");
      final int _cursorIndexOfResolveYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveYear");
      final int _cursorIndexOfResolveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDate");
      final int _cursorIndexOfResolverFio = CursorUtil.getColumnIndexOrThrow(_cursor, "resolverFio");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfApprovedByDir = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedByDir");
      final HistoryChecklist _result;
      // Because the SQL sorts by finishDate descending, the first row is the latest. Any later
      // rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new HistoryChecklist();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        _result.setStatusName(_tmpStatusName);
        final String _tmpDisplayStatusName;
        if (_cursor.isNull(_cursorIndexOfDisplayStatusName)) {
          _tmpDisplayStatusName = null;
        } else {
          _tmpDisplayStatusName = _cursor.getString(_cursorIndexOfDisplayStatusName);
        }
        _result.setDisplayStatusName(_tmpDisplayStatusName);
        final String _tmpMappedStatus;
        if (_cursor.isNull(_cursorIndexOfMappedStatus)) {
          _tmpMappedStatus = null;
        } else {
          _tmpMappedStatus = _cursor.getString(_cursorIndexOfMappedStatus);
        }
        _result.setMappedStatus(_tmpMappedStatus);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _result.setTemplateName(_tmpTemplateName);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _result.setShopName(_tmpShopName);
        final long _tmpFinishDate;
        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _result.setFinishDate(_tmpFinishDate);
        final int _tmpResolveDay;
        _tmpResolveDay = _cursor.getInt(_cursorIndexOfResolveDay);
        _result.setResolveDay(_tmpResolveDay);
        final int _tmpResolveMon;
        _tmpResolveMon = _cursor.getInt(_cursorIndexOfResolveMon);
        _result.setResolveMon(_tmpResolveMon);
        final int _tmpResolveYear;
        _tmpResolveYear = _cursor.getInt(_cursorIndexOfResolveYear);
        _result.setResolveYear(_tmpResolveYear);
        final long _tmpResolveDate;
        _tmpResolveDate = _cursor.getLong(_cursorIndexOfResolveDate);
        _result.setResolveDate(_tmpResolveDate);
        final String _tmpResolverFio;
        if (_cursor.isNull(_cursorIndexOfResolverFio)) {
          _tmpResolverFio = null;
        } else {
          _tmpResolverFio = _cursor.getString(_cursorIndexOfResolverFio);
        }
        _result.setResolverFio(_tmpResolverFio);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        _result.setGrade(_tmpGrade);
        final Long _tmpLastModifiedAt;
        if (_cursor.isNull(_cursorIndexOfLastModifiedAt)) {
          _tmpLastModifiedAt = null;
        } else {
          _tmpLastModifiedAt = _cursor.getLong(_cursorIndexOfLastModifiedAt);
        }
        _result.setLastModifiedAt(_tmpLastModifiedAt);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final Boolean _tmpApprovedByDir;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfApprovedByDir)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfApprovedByDir);
        }
        if (_tmp == null) {
          _tmpApprovedByDir = null;
        } else {
          _tmpApprovedByDir = _tmp != 0;
        }
        _result.setApprovedByDir(_tmpApprovedByDir);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and mapping as getLastChecklist and returns the same result. It is also a
  // blocking call on the calling thread.
  @Override
  public HistoryChecklist coGetLastChecklist(final long shopId, final long templateId) {
    final String _sql = "SELECT * FROM lastChecklist WHERE shopId = ? AND templateId = ? ORDER BY finishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfDisplayStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatusName");
      final int _cursorIndexOfMappedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedStatus");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfResolveDay = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDay");
      final int _cursorIndexOfResolveMon = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveMon");
      final int _cursorIndexOfResolveYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveYear");
      final int _cursorIndexOfResolveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDate");
      final int _cursorIndexOfResolverFio = CursorUtil.getColumnIndexOrThrow(_cursor, "resolverFio");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfApprovedByDir = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedByDir");
      final HistoryChecklist _result;
      // Reads only the first, latest row, or returns null when the pair has no rows.
      if(_cursor.moveToFirst()) {
        _result = new HistoryChecklist();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        _result.setStatusName(_tmpStatusName);
        final String _tmpDisplayStatusName;
        if (_cursor.isNull(_cursorIndexOfDisplayStatusName)) {
          _tmpDisplayStatusName = null;
        } else {
          _tmpDisplayStatusName = _cursor.getString(_cursorIndexOfDisplayStatusName);
        }
        _result.setDisplayStatusName(_tmpDisplayStatusName);
        final String _tmpMappedStatus;
        if (_cursor.isNull(_cursorIndexOfMappedStatus)) {
          _tmpMappedStatus = null;
        } else {
          _tmpMappedStatus = _cursor.getString(_cursorIndexOfMappedStatus);
        }
        _result.setMappedStatus(_tmpMappedStatus);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _result.setTemplateName(_tmpTemplateName);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _result.setShopName(_tmpShopName);
        final long _tmpFinishDate;
        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _result.setFinishDate(_tmpFinishDate);
        final int _tmpResolveDay;
        _tmpResolveDay = _cursor.getInt(_cursorIndexOfResolveDay);
        _result.setResolveDay(_tmpResolveDay);
        final int _tmpResolveMon;
        _tmpResolveMon = _cursor.getInt(_cursorIndexOfResolveMon);
        _result.setResolveMon(_tmpResolveMon);
        final int _tmpResolveYear;
        _tmpResolveYear = _cursor.getInt(_cursorIndexOfResolveYear);
        _result.setResolveYear(_tmpResolveYear);
        final long _tmpResolveDate;
        _tmpResolveDate = _cursor.getLong(_cursorIndexOfResolveDate);
        _result.setResolveDate(_tmpResolveDate);
        final String _tmpResolverFio;
        if (_cursor.isNull(_cursorIndexOfResolverFio)) {
          _tmpResolverFio = null;
        } else {
          _tmpResolverFio = _cursor.getString(_cursorIndexOfResolverFio);
        }
        _result.setResolverFio(_tmpResolverFio);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        _result.setGrade(_tmpGrade);
        final Long _tmpLastModifiedAt;
        if (_cursor.isNull(_cursorIndexOfLastModifiedAt)) {
          _tmpLastModifiedAt = null;
        } else {
          _tmpLastModifiedAt = _cursor.getLong(_cursorIndexOfLastModifiedAt);
        }
        _result.setLastModifiedAt(_tmpLastModifiedAt);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final Boolean _tmpApprovedByDir;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfApprovedByDir)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfApprovedByDir);
        }
        if (_tmp == null) {
          _tmpApprovedByDir = null;
        } else {
          _tmpApprovedByDir = _tmp != 0;
        }
        _result.setApprovedByDir(_tmpApprovedByDir);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest lastModifiedAt among the shop's rows. Rows with NULL lastModifiedAt sort
  // last in descending order, so the result is null only when the shop has no rows or every row
  // has NULL there.
  @Override
  public Long getLatestDateChecklistByShop(final long shopId) {
    // LIMIT 1 means the cursor holds at most one row.
    final String _sql = "select lastModifiedAt from lastChecklist where shopId = ? order by lastModifiedAt desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // A NULL in the single selected column is returned as null, not 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table, in no defined order because the SQL has no ORDER BY. It
  // returns an empty list when the table is empty.
  @Override
  public List<HistoryChecklist> getAll() {
    final String _sql = "SELECT * FROM lastChecklist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfDisplayStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatusName");
      final int _cursorIndexOfMappedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedStatus");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfResolveDay = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDay");
      final int _cursorIndexOfResolveMon = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveMon");
      final int _cursorIndexOfResolveYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveYear");
      final int _cursorIndexOfResolveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resolveDate");
      final int _cursorIndexOfResolverFio = CursorUtil.getColumnIndexOrThrow(_cursor, "resolverFio");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfApprovedByDir = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedByDir");
      // Presized to the cursor's row count, and filled by the same field-by-field mapping used by
      // the other SELECT * reads.
      final List<HistoryChecklist> _result = new ArrayList<HistoryChecklist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryChecklist _item;
        _item = new HistoryChecklist();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        _item.setStatusName(_tmpStatusName);
        final String _tmpDisplayStatusName;
        if (_cursor.isNull(_cursorIndexOfDisplayStatusName)) {
          _tmpDisplayStatusName = null;
        } else {
          _tmpDisplayStatusName = _cursor.getString(_cursorIndexOfDisplayStatusName);
        }
        _item.setDisplayStatusName(_tmpDisplayStatusName);
        final String _tmpMappedStatus;
        if (_cursor.isNull(_cursorIndexOfMappedStatus)) {
          _tmpMappedStatus = null;
        } else {
          _tmpMappedStatus = _cursor.getString(_cursorIndexOfMappedStatus);
        }
        _item.setMappedStatus(_tmpMappedStatus);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _item.setShopName(_tmpShopName);
        final long _tmpFinishDate;
        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpResolveDay;
        _tmpResolveDay = _cursor.getInt(_cursorIndexOfResolveDay);
        _item.setResolveDay(_tmpResolveDay);
        final int _tmpResolveMon;
        _tmpResolveMon = _cursor.getInt(_cursorIndexOfResolveMon);
        _item.setResolveMon(_tmpResolveMon);
        final int _tmpResolveYear;
        _tmpResolveYear = _cursor.getInt(_cursorIndexOfResolveYear);
        _item.setResolveYear(_tmpResolveYear);
        final long _tmpResolveDate;
        _tmpResolveDate = _cursor.getLong(_cursorIndexOfResolveDate);
        _item.setResolveDate(_tmpResolveDate);
        final String _tmpResolverFio;
        if (_cursor.isNull(_cursorIndexOfResolverFio)) {
          _tmpResolverFio = null;
        } else {
          _tmpResolverFio = _cursor.getString(_cursorIndexOfResolverFio);
        }
        _item.setResolverFio(_tmpResolverFio);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        _item.setGrade(_tmpGrade);
        final Long _tmpLastModifiedAt;
        if (_cursor.isNull(_cursorIndexOfLastModifiedAt)) {
          _tmpLastModifiedAt = null;
        } else {
          _tmpLastModifiedAt = _cursor.getLong(_cursorIndexOfLastModifiedAt);
        }
        _item.setLastModifiedAt(_tmpLastModifiedAt);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        // approvedByDir keeps its three states here as well: NULL stays null and any non-zero
        // value becomes true.
        final Boolean _tmpApprovedByDir;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfApprovedByDir)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfApprovedByDir);
        }
        if (_tmp == null) {
          _tmpApprovedByDir = null;
        } else {
          _tmpApprovedByDir = _tmp != 0;
        }
        _item.setApprovedByDir(_tmpApprovedByDir);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the finishDate of the row with the given id, or 0 when no such row exists. A stored
  // finishDate of 0 looks the same to the caller as a missing row.
  @Override
  public long getLastChecklistFinishDate(final long id) {
    final String _sql = "SELECT finishDate from lastChecklist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // The value is read without an isNull check.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the gradeProcessor column of the template table row whose id equals the checklist's
  // templateId. The inner join gives no row, and the method returns null, when the checklist does
  // not exist, its templateId is NULL or no template has that id.
  @Override
  public String getGradeProcessor(final long checklistId) {
    final String _sql = "select gradeProcessor from lastchecklist lc join template t on (t.id = lc.templateId) where lc.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Only the first row of the join is read.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose shopId is not in actualShopIds, keeping the rows of the listed shops.
  // The SQL is built per call with one placeholder per element. Example: ids [3, 7] give "delete
  // from lastChecklist where shopId not in (?,?)" with 3 and 7 bound at indices 1 and 2. An empty
  // list gives "not in ()", which SQLite treats as true for every row, so the whole table is
  // cleared.
  @Override
  public void clearHistory(final List<Long> actualShopIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from lastChecklist where shopId not in (");
    final int _inputSize = actualShopIds.size();
    // Appends as many comma-separated question marks as the list has elements. A very long list
    // can exceed SQLite's limit on the number of host parameters in one statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh rather than taken from a shared statement, because its text
    // changes with the list size. It is never handed back to a pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : actualShopIds) {
      // Each Long is unboxed into bindLong, so a null element throws before the delete runs and no
      // rows are removed.
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The delete runs in one transaction. The deleted row count is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list, meaning no type converter classes are needed. The only non-primitive
  // mapping, approvedByDir between Boolean and integer, is done inline in bind and in the read
  // methods.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
