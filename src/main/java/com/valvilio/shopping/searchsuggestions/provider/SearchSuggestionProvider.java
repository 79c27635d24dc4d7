/*
 * Exposes the keyword table as a content provider: the adapter replaces rows through delete and
 * bulkInsert on suggestionsUri, and readers use query. The UriMatcher maps the search query path
 * to code 1, the suggestions collection to 2 and a numeric row id under it to 3, and query,
 * getType and insert switch on these codes. Each call gets its database from the KeywordDatabase
 * helper built in onCreate, and each write notifies observers of a uri.
 */
package com.valvilio.shopping.searchsuggestions.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.BaseColumns;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.searchsuggestions.KeywordDatabase;

/**
 * Provides search suggestions to Android's Quick Search Box.
 */
public class SearchSuggestionProvider extends ContentProvider {

    /**
     * Collection uri used by the adapter; its authority must match the one registered in the
     * matcher below.
     */
    public static final Uri suggestionsUri = Uri.parse("content://com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider/suggestions");
    UriMatcher uriMatcher;
    private KeywordDatabase database;

    public SearchSuggestionProvider() {
        // -1 is UriMatcher.NO_MATCH, returned for any uri not added below.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider",
                SearchManager.SUGGEST_URI_PATH_QUERY, 1);
        uriMatcher.addURI("com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider",
                "suggestions", 2);
        // # matches only a numeric segment, so suggestions/abc gets no match.
        uriMatcher.addURI("com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider",
                "suggestions/#", 3);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the file is opened or created on the first getReadableDatabase
        // or getWritableDatabase call.
        this.database = new KeywordDatabase(getContext(), "keywords.db");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;

        switch (uriMatcher.match(uri)) {
            // Codes 1 and 2 both run the general keyword query with the caller's projection,
            // selection and sort.
            case 1:
                cursor = queryKeywords(projection, selection, selectionArgs, sortOrder);
                break;
            case 2:
                cursor = queryKeywords(projection, selection, selectionArgs, sortOrder);
                break;
            case 3:
                // The id is bound as an argument rather than concatenated into SQL, and the limit
                // "1" caps the result at one row.
                String id = uri.getLastPathSegment();

                final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables("table_suggestions");

                cursor = queryBuilder.query(database.getReadableDatabase(),
                        new String[] { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1 },
                        "_id = ?", new String[] { id },
                        null, null, null, "1");
                break;
            default:
                break;
        }

        // Registering the uri lets the cursor's observers hear change notifications sent for it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String uriType;

        // Code 1 reports a single-item suggestion type and code 2 a directory type; an unmatched
        // uri throws.
        switch (uriMatcher.match(uri)) {
            case 1:
                uriType = "vnd.android.cursor.item/vnd.android.search.suggest";
                break;
            case 2:
                uriType = "vnd.android.cursor.dir/vnd.android.search.suggest";
                break;
            case 3:
                uriType = SearchManager.SUGGEST_COLUMN_TEXT_1;
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        return uriType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long id = 0L;
        final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

        Uri insertUri;

        // Only the collection uri accepts inserts; a row-id uri or the search path throws
        // IllegalArgumentException.
        switch (this.uriMatcher.match(uri)) {
            case 2:
                if (writableDatabase instanceof SQLiteDatabase) {
                    id = SQLiteInstrumentation.insert(writableDatabase,
                            "table_suggestions",
                            SearchManager.SUGGEST_COLUMN_TEXT_1,
                            contentValues);
                } else {
                    id = writableDatabase.insert(
                            "table_suggestions",
                            SearchManager.SUGGEST_COLUMN_TEXT_1, contentValues);
                }

                // SQLite insert returns -1 on failure, which becomes an SQLException; a duplicate
                // suggest_text_1 replaces the old row instead of failing, because of the table's
                // conflict clause.
                if (id <= 0L) {
                    throw new SQLException("Failed to insert row into " + uri);
                }

                // The returned uri ends with the suggestion text, not the row id, so it matches
                // the numeric row pattern only when the text is all digits.
                insertUri =
                        Uri.withAppendedPath(SearchSuggestionProvider.suggestionsUri,
                                contentValues.getAsString(SearchManager.SUGGEST_COLUMN_TEXT_1));

                // false asks no sync adapter to sync this change to the network.
                getContext().getContentResolver().notifyChange(insertUri, null, false);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri" + uri);
        }

        return insertUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

        // One transaction makes the batch appear together and avoids a commit per row; if any row
        // throws, endTransaction without setTransactionSuccessful rolls all of them back.
        writableDatabase.beginTransaction();

        try {
            // Compiled once and rebound for each row; unlike insert, this path also stores
            // mall_id.
            final SQLiteStatement statement = writableDatabase.compileStatement(
                    "INSERT INTO table_suggestions ( suggest_text_1, mall_id, input_keyword ) VALUES (?, ?, ?);"
            );

            for (int i = 0; i < values.length; ++i) {
                statement.clearBindings();
                // bindString rejects null, so a row lacking suggest_text_1 or input_keyword aborts
                // and rolls back the whole batch.
                statement.bindString(1, values[i].getAsString(SearchManager.SUGGEST_COLUMN_TEXT_1));
                // Every row gets the mall id current when bulkInsert runs, read from the shared
                // mall config.
                statement.bindString(2,
                        MallConfigManager.INSTANCE.getMallConfig().getMallId());
                statement.bindString(3, values[i].getAsString("input_keyword"));
                statement.execute();
            }

            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }

        // Sent once after the commit, and only when the transaction did not throw.
        this.getContext().getContentResolver().notifyChange(uri, null, false);

        // Returns the input count; with ON CONFLICT REPLACE, duplicate texts in one batch still
        // count although only one row remains.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

        final int delete;

        // The uri, selection and arguments are ignored: every row in table_suggestions is deleted.
        if (writableDatabase instanceof SQLiteDatabase) {
            delete = SQLiteInstrumentation.delete(writableDatabase,
                    "table_suggestions", null, null);
        } else {
            delete = writableDatabase.delete("table_suggestions", null, null);
        }

        this.getContext().getContentResolver().notifyChange(uri, null);
        return delete;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s,
                      String[] strings) {
        // Rows are never changed in place; inserting the same text again replaces the row through
        // the unique text column.
        throw new UnsupportedOperationException();
    }

    /**
     * Shared by the search path and the collection uri: the caller's projection, selection and
     * sort pass straight to SQLite, results are capped at 10 rows, and a null projection returns
     * every column.
     */
    private Cursor queryKeywords(String[] projection, String s, String[] selectionArgs,
                                 String sortOrder) {
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("table_suggestions");

        return queryBuilder.query(this.database.getReadableDatabase(), projection, s,
                selectionArgs,
                null, null, sortOrder, "10");
    }
}
