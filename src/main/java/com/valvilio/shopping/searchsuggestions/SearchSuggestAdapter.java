/*
 * Feeds the search box's suggestion dropdown and refreshes the suggestion store from network
 * results. onResponse takes up to five rows, expanding the first keyword with up to two of its
 * genres, records each string's category in a shared static map, then clears the provider's table
 * and bulk-inserts the new rows with the current input text. Rows from a cursor given to the
 * adapter are drawn by newView and bindView, which mark every case-insensitive occurrence of the
 * typed text in black.
 */
package com.valvilio.shopping.searchsuggestions;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.api.common.model.GenreItem;
import jp.co.valvilio.api.search.model.SearchSuggestion;
import jp.co.valvilio.api.search.model.SearchSuggestionResult;

public class SearchSuggestAdapter extends CursorAdapter implements Response.ErrorListener,
        Response.Listener<SearchSuggestionResult> {

    /**
     * Shared by every adapter instance: each displayed string maps to a category, or to null for a
     * bare keyword. onResponse only adds or overwrites entries, so strings from earlier responses
     * stay.
     */
    public static HashMap<String, RakutenCategory> categoryByKeyword =
            new HashMap<String, RakutenCategory>();

    private int layoutResId = android.R.layout.simple_list_item_1;
    private EditText searchInput;
    private Context context;

    public SearchSuggestAdapter(EditText searchInput, Context context) {
        // Starts with no cursor and flags 0, so no automatic requery or content observer is set
        // up; rows appear only once a cursor is supplied.
        super(context, null, 0);

        this.context = context;
        this.searchInput = searchInput;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        int indexColumnSuggestion = cursor.getColumnIndex("suggest_text_1");

        if (cursor != null && cursor.getCount() > 0) {

            String suggestionText = cursor.getString(indexColumnSuggestion);
            final Holder holder = Holder.obtain(view);
            // The base color comes from an app color resource; matched parts are overlaid in black
            // by colorSubstringInText.
            holder.textView.setTextColor(context.getResources().getColor(2131624004));

            // The search box is read at bind time, so rows rebound after more typing highlight the
            // new input, not the text that produced them.
            holder.textView.setText(colorSubstringInText(suggestionText,
                    searchInput.getText().toString()));

            holder.textView.setSingleLine();
            holder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Pattern.quote makes characters such as . or + match literally, and CASE_INSENSITIVE lets
     * "red" mark both cases: for "Red Shoes red" spans cover 0-3 and 10-13.
     */
    private Spannable colorSubstringInText (String fullText, String matchingText) {
        Spannable spannable = new SpannableString(fullText);
        Pattern pattern = Pattern.compile(Pattern.quote(matchingText), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannable);

        while (matcher.find()) {
            // A fresh span per match is needed, since setting the same span object again would
            // move it instead of adding a second one.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(foregroundColorSpan,
                    matcher.start(),
                    matcher.end(),
                    0);
        }

        return spannable;
    }

    /**
     * Errors are ignored, leaving the stored suggestions and the list as they were.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {

    }

    @Override
    public final void onResponse(SearchSuggestionResult searchSuggestionResult) {

        // Starting from an empty list means a null result writes no rows and takes the else branch
        // at the end.
        List<SearchSuggestion> suggestions = new ArrayList<SearchSuggestion>();

        List<String> keywords = new ArrayList<String>();

        if (searchSuggestionResult != null) {
            suggestions = searchSuggestionResult.getSuggestions();
        }

        final ContentResolver contentResolver = context.getContentResolver();

        ContentValues[] contentValues;

        // At most five rows are written; this array's length, not the keyword count, decides how
        // many.
        if (suggestions.size() >= 5) {
            contentValues = new ContentValues[5];
        } else {
            contentValues = new ContentValues[suggestions.size()];
        }

        List<ContentValues> values = new ArrayList<ContentValues>();

        // Example: suggestions A, B, C with A having genres g1, g2 build keywords A, A / g1, A /
        // g2, then B and C; the array length is 3, so only A, A / g1 and A / g2 are written,
        // although B and C still enter categoryByKeyword.
        for (int i = 0; i < contentValues.length; i++) {
            SearchSuggestion suggestion;
            if (i == 0) {
                suggestion = suggestions.get(0);

                String keyword = suggestion.getKeyword();
                keywords.add(keyword);
                // The bare keyword gets a null category, while the keyword / genre strings below
                // get one built from the genre name and id.
                categoryByKeyword.put(keyword, null);

                // the first keyword is followed by up to two of its genres
                for (int j = 0, max = suggestion.getGenres().size();
                     j < max && j < 2; j++) {

                    String genreName = ((GenreItem) suggestion.getGenres().get(j))
                            .getGenreName();
                    // Concatenating with "" turns the genre id into a string whatever its numeric
                    // type.
                    String genreId = (((GenreItem) suggestion.getGenres().get(j))
                            .getGenreId()) + "";

                    String keywordGenre = keyword + " / " + genreName;
                    keywords.add(keywordGenre);

                    RakutenCategory rakutenCategory = new RakutenCategory(genreName, genreId);
                    categoryByKeyword.put(keywordGenre, rakutenCategory);
                }
            } else {
                // Later suggestions only fill slots up to five keywords, and their genres are
                // never added.
                if (keywords.size() < 5) {
                    keywords.add(suggestions.get(i).getKeyword());
                    categoryByKeyword.put(suggestions.get(i).getKeyword(), null);
                }
            }
        }

        for (int i = 0; i < contentValues.length; i++) {
            ContentValues cursor_values = new ContentValues();

            cursor_values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, keywords.get(i));
            // The input is read when the response arrives, which may differ from the text that was
            // sent if the user kept typing.
            cursor_values.put("input_keyword", searchInput.getText().toString());
            values.add(cursor_values);
        }

        // Sizes match because both loops run to this array's length.
        values.toArray(contentValues);

        // The provider's delete clears the whole table whatever selection is passed, so the store
        // then holds only this batch.
        if (contentValues.length > 0) {
            contentResolver.delete(SearchSuggestionProvider.suggestionsUri,
                    "table_suggestions", null);
            contentResolver.bulkInsert(SearchSuggestionProvider.suggestionsUri, contentValues);
        } else {
            // With no suggestions nothing is deleted or written, so the table keeps its previous
            // rows.
            this.b(null);
        }
    }

    /**
     * obtain reuses a Holder stored in the view's tag, otherwise builds one whose constructor runs
     * the generated binder to fill textView.
     */
    static final class Holder {
        TextView textView;

        private Holder(View view) {
            ButterKnife.bind(this, view);
        }

        public static Holder obtain(View view) {
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            }

            return new Holder(view);
        }
    }
}
