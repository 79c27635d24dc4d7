/*
 * Stores push notifications in a local SQLite table and exposes them through the ContentProvider
 * interface. onCreate opens the database once through DatabaseHelper, which creates the
 * notifications table on first use, and query and insert both reuse that single shared handle.
 * Queries are ordered by timestamp unless the caller gives an order, and the returned cursor
 * watches the caller's URI. A successful insert notifies the new row's URI so that observers of
 * the collection can refresh.
 */
package com.valvilio.shopping.notification;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class NotificationsProvider extends ContentProvider {
    // Version of PNP database
    private static final int databaseVersion = 1;
    // Content URI
    static final Uri contentUri = Uri.parse(
            "content://com.valvilio.shopping.provider.pnp/notifications");

    /**
     * Opened once in onCreate and shared by every query and insert. If the helper gives back no
     * database it stays null, and onCreate then reports failure.
     */
    private SQLiteDatabase database;


    @Override
    public boolean onCreate() {
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        /**
         * Create a write able database which will trigger its
         * creation if it doesn't already exist.
         */
        database = dbHelper.getWritableDatabase();
        return (database != null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("notifications");

        // The timestamp column is declared TEXT, so this default order is lexical: "10" sorts
        // before "9" unless all values have the same width.
        if (sortOrder == null || sortOrder.isEmpty()) {
            /**
             * By default sort on timestamp
             */
            sortOrder = "timestamp";
        }
        // Selection and arguments go through unchanged and no grouping or having clause is
        // applied, so every matching row is returned; the uri itself does not narrow the query.
        Cursor c = qb.query(
                database,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);
        /**
         * register to watch a content URI for changes
         */
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.com.rakuten.shopping.provider.pnp.notifications";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // SQLiteDatabase.insert returns -1 when the row is rejected, for example when marketplace
        // or device_id is missing, since both columns are NOT NULL.
        long rowID = (database instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(
                (SQLiteDatabase) database, "notifications", "", values) : database.insert(
                "notifications", "", values));
        /**
         * If record is added successfully
         */
        Uri _uri = null;
        // Only a positive row id yields a URI. A row id of 7 gives contentUri with /7 appended,
        // while on failure the method returns null and no observers are notified.
        if (rowID > 0) {
            _uri = ContentUris.withAppendedId(contentUri, rowID);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }
        return _uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Opens the database file named pnp; the version passed here decides whether onCreate
            // or onUpgrade runs.
            super(context, "pnp", null, databaseVersion);
        }

        /**
         * Creates the PNP "notifications" table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder createTableString = new StringBuilder();
            createTableString.append("CREATE TABLE notifications (");
            // The _id column name is the one Android cursor adapters look for, and AUTOINCREMENT
            // keeps ids of deleted rows from being reused, so row URIs stay distinct.
            createTableString.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            createTableString.append("title TEXT, ");
            createTableString.append("link TEXT, ");
            createTableString.append("message TEXT, ");
            createTableString.append("image_url TEXT, ");
            createTableString.append("rid TEXT, ");
            createTableString.append("timestamp TEXT, ");
            createTableString.append("marketplace TEXT NOT NULL, ");
            createTableString.append("environment INTEGER, ");
            createTableString.append("device_id TEXT NOT NULL);");

            if (db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableString.toString());
            } else {
                db.execSQL(createTableString.toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) db,
                        "DROP TABLE IF EXISTS notifications");
            } else {
                db.execSQL("DROP TABLE IF EXISTS notifications");
            }
            // An upgrade keeps no data: the table is dropped and onCreate rebuilds it empty with
            // the current schema.
            onCreate(db);
        }
    }
}
