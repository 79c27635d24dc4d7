/*
 * Room data access for the RecentSearch table, which stores one keyword and timestamp per row.
 * Each write runs synchronously in its own transaction on the calling thread. insert goes through
 * an insertion adapter, while both deletes reuse shared prepared statements that must be acquired,
 * bound, run and released in that order. getRecentSearches returns the newest keywords as LiveData
 * that queries again whenever the table changes.
 */
package com.valvilio.shopping.search.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  public final RoomDatabase __db;

  // Binds keyword to index 1 and timestamp to index 2, in the column order of the INSERT. OR
  // REPLACE overwrites a row that clashes on a unique constraint instead of failing.
  public final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;

  // A shared statement is compiled once and handed out by acquire; each caller releases it
  // afterwards so later calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKeyword;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentSearch` (`keyword`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RecentSearch value) {
        stmt.bindString(1, value.getKeyword());
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByKeyword = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RecentSearch WHERE keyword = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RecentSearch";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentSearch recentSearch) {
    // Throws if called inside a suspending transaction. The insert is rolled back unless
    // setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearch.insert(recentSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKeyword(final String keyword) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyword.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, keyword);
    // The release is in the outer finally, so the shared statement is returned even when the
    // delete or the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKeyword.release(_stmt);
    }
  }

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

  @Override
  public LiveData<List<String>> getRecentSearches(final int maxItems) {
    // With maxItems 5, at most the five rows with the largest timestamps come back, newest first.
    // In SQLite a negative LIMIT removes the cap.
    final String _sql = "SELECT keyword FROM RecentSearch ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxItems);
    // The callable runs when the LiveData becomes active and again after each change to
    // RecentSearch. The false flag keeps it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecentSearch"}, false, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, so an empty table gives an empty list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
