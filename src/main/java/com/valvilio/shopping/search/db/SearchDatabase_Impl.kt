/*
 * Implements the recent-search Room database: a single RecentSearch table keyed by keyword with a
 * timestamp, opened through the configured SQLite helper, with one shared DAO. Room calls
 * createOpenHelper to get the helper. Its delegate creates the tables in a new file and checks the
 * schema of an existing one. On open, the delegate records the connection and starts the
 * invalidation tracker before notifying the registered callbacks. The tracker watches only
 * RecentSearch, so observers of that table learn of changes such as those from clearAllTables.
 */
package com.valvilio.shopping.search.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

@Suppress("UNCHECKED_CAST")
class SearchDatabase_Impl : SearchDatabase() {
  @Volatile
  private var _searchDao: RecentSearchDao_Impl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1. The two strings after the delegate are identity hashes that Room compares
    // with the one stored in room_master_table to detect a changed schema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`keyword` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd64721e18959dd3c50cd1d5af58e9957')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `RecentSearch`")
        val _callbacks = this@SearchDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks as List<RoomDatabase.Callback>) {
            // Callbacks have no work to do on this event
            checkNotNull(_callback)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@SearchDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks as List<RoomDatabase.Callback>) {
            // Callbacks have no work to do on this event
            checkNotNull(_callback)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection and the tracker are set up before the callbacks run, so the database is
        // ready when their onOpen is called.
        this@SearchDatabase_Impl.mDatabase = db
        this@SearchDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@SearchDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks as List<RoomDatabase.Callback>) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description and compares it with what the file holds. The
      // keyword column has primary-key position 1, and timestamp has 0, so it is not part of the
      // key. A mismatch returns an invalid result whose message shows both descriptions, and Room
      // then fails the open.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsRecentSearch: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsRecentSearch.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearch.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearch: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentSearch: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecentSearch: TableInfo = TableInfo("RecentSearch", _columnsRecentSearch,
            _foreignKeysRecentSearch, _indicesRecentSearch)
        val _existingRecentSearch: TableInfo = TableInfo.read(db, "RecentSearch")
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return RoomOpenHelper.ValidationResult(false, "RecentSearch(com.valvilio.shopping.search.db.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d64721e18959dd3c50cd1d5af58e9957", "a7c47fc96f8e5b319cd632aeece6b834")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "RecentSearch")
  }

  override fun clearAllTables() {
    // Clearing is not allowed on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `RecentSearch`")
      super.setTransactionSuccessful()
    } finally {
      // The transaction is ended before the checkpoint and the VACUUM, because SQLite cannot
      // VACUUM inside a transaction. If an outer transaction is still open, the VACUUM is skipped.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations or specs are declared, so both collections are returned empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
            List<Class<*>>>()
    // The DAO declares no type converters.
    _typeConvertersMap.put(RecentSearchDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun searchDao(): RecentSearchDao {
    // The volatile field lets later calls skip the lock. The second check inside the lock keeps
    // two concurrent first calls from each building a DAO.
    if (_searchDao != null) {
      return _searchDao!!
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = RecentSearchDao_Impl(this)
        }
        return _searchDao!!
      }
    }
  }
}
