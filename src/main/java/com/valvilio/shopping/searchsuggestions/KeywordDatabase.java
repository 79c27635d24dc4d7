/*
 * Owns the SQLite file that stores suggestion keywords for the suggestion provider, creating its
 * single table on first open and rebuilding it on schema upgrades. Statements run through the
 * monitoring library's SQLite wrapper.
 */
package com.valvilio.shopping.searchsuggestions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class KeywordDatabase extends SQLiteOpenHelper {

    public KeywordDatabase(Context context, String name) {
        // Schema version 4; raising it makes the helper call onUpgrade on existing installs, and
        // the null argument selects the default cursor factory.
        super(context, name, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // suggest_text_1 is the column name the search framework reads for a suggestion's first
        // line. UNIQUE with ON CONFLICT REPLACE means inserting text already present deletes the
        // old row and adds a new one with a fresh _id and date_time, so duplicate texts never pile
        // up.
        String sql =
                        " CREATE TABLE table_suggestions ( _id INTEGER PRIMARY KEY"
                        + " AUTOINCREMENT, suggest_text_1 VARCHAR(100),"
                        + " date_time DEFAULT CURRENT_TIMESTAMP,"
                        + " mall_id VARCHAR(100),"
                        + " input_keyword VARCHAR(100),"
                        + " UNIQUE ( suggest_text_1)"
                        + " ON CONFLICT REPLACE)";
        if (database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(database, sql);
        } else {
            database.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any old version other than 4 drops the table and recreates it, discarding every stored
        // suggestion instead of migrating it.
        if (oldVersion != 4) {

            String sql = "DROP TABLE IF EXISTS table_suggestions";

            if (database instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL(database, sql);
            } else {
                database.execSQL(sql);
            }

            onCreate(database);
        }
    }
}
