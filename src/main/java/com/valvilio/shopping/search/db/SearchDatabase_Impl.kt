package com.valvilio.shopping.search.db

import B2.i_2
import B2.l_2
import B2.m_2
import app.search.history.RecentSearchDao
import app.search.history.RecentSearchDao_Impl
import java.util.Collections

@Suppress("UNCHECKED_CAST")
class SearchDatabase_Impl : SearchDatabase() {
  @Volatile
  private var _searchDao: RecentSearchDao_Impl? = null

  override fun e(config: B2.b_2): F2.c_2 {
    val _openCallback: m_2 = m_2(config, object : m_2.a_2(1) {
      override fun a(db: G2.b_2) {
        // Keyword is the primary key, so saving an existing keyword replaces its row instead of
        // adding a duplicate.
        db.o("CREATE TABLE IF NOT EXISTS `RecentSearch` (`keyword` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity hash must equal the one passed below; if they differ, opening the database
        // fails the schema identity check.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd64721e18959dd3c50cd1d5af58e9957')")
      }

      override fun b(db: G2.b_2) {
        // This callback drops the table, so all stored searches are lost when it runs.
        db.o("DROP TABLE IF EXISTS `RecentSearch`")
        val _callbacks = this@SearchDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks as List<l_2.b_2>) {
            // Callbacks have no work to do on this event
            checkNotNull(_callback)
          }
        }
      }

      override fun c(db: G2.b_2) {
        val _callbacks = this@SearchDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks as List<l_2.b_2>) {
            // Callbacks have no work to do on this event
            checkNotNull(_callback)
          }
        }
      }

      override fun d(db: G2.b_2) {
        this@SearchDatabase_Impl.a = db
        this@SearchDatabase_Impl.k(db)
        val _callbacks = this@SearchDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks as List<l_2.b_2>) {
            _callback.a(db)
          }
        }
      }

      override fun e(db: G2.b_2) {
        D2.b_2.a(db)
      }

      // Checks that the stored table has exactly these columns, types, nullability and key; any
      // difference returns false with both layouts in the message.
      override fun f(db: G2.b_2): m_2.b_2 {
        val _columnsRecentSearch: HashMap<String, D2.c_2.a_2> = HashMap<String, D2.c_2.a_2>(2)
        // The trailing 1 marks keyword as primary key position 1; timestamp has 0 because it is
        // not part of the key.
        _columnsRecentSearch.put("keyword", D2.c_2.a_2(1, "keyword", "TEXT", null, true, 1))
        _columnsRecentSearch.put("timestamp", D2.c_2.a_2(0, "timestamp", "INTEGER", null, true,
            1))
        val _foreignKeysRecentSearch: HashSet<D2.c_2.b_2> = HashSet<D2.c_2.b_2>(0)
        val _indicesRecentSearch: HashSet<D2.c_2.d_2> = HashSet<D2.c_2.d_2>(0)
        val _infoRecentSearch: D2.c_2 = D2.c_2("RecentSearch", _columnsRecentSearch,
            _foreignKeysRecentSearch, _indicesRecentSearch)
        val _existingRecentSearch: D2.c_2 = D2.c_2.a(db, "RecentSearch")
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return m_2.b_2(false, "RecentSearch(com.valvilio.shopping.search.db.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch)
        }
        return m_2.b_2(true, null)
      }
    }, "d64721e18959dd3c50cd1d5af58e9957", "a7c47fc96f8e5b319cd632aeece6b834")
    val _sqliteConfig: F2.c_2.b_2 = F2.c_2.b_2(config.a, config.b, _openCallback, false, false)
    val _helper: F2.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  override fun d(): i_2 {
    val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return i_2(this, shadowTablesMap, _viewTables, "RecentSearch")
  }

  override fun h(): Set<Class<out d3.b_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out d3.b_2>> = HashSet<Class<out d3.b_2>>()
    return _autoMigrationSpecsSet
  }

  override fun f(autoMigrationSpecs: Map<Class<out d3.b_2>, d3.b_2>):
      List<C2.a_2> {
    val _autoMigrations: MutableList<C2.a_2> = ArrayList()
    return _autoMigrations
  }

  override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
            List<Class<*>>>()
    _typeConvertersMap.put(RecentSearchDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun searchDao(): RecentSearchDao {
    // Creates the DAO once with double-checked locking; the volatile field makes the new instance
    // visible to other threads.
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
