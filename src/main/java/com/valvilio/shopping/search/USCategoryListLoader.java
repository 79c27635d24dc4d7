/*
 * Loads the category tree from a comma-separated asset file on a background thread and returns the
 * top-level categories. loadInBackground parses each line into a category, groups categories by
 * parent id, then attaches each group to its parent. deliverResult caches the list and passes it
 * on only while the loader is started, so a restarted loader hands back the cached list without
 * rereading the file.
 */
package com.valvilio.shopping.search;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * A categories loader that loads the full list from CSV hosted on assets.
 */
public class USCategoryListLoader extends AsyncTaskLoader<List<GMCategoryListResult>> {

    private static final String LOG_TAG = USCategoryListLoader.class.getSimpleName();
    /**
     * The last list handed to deliverResult, reused by onStartLoading instead of reparsing.
     */
    private List<GMCategoryListResult> results;
    private final Context context;

    public USCategoryListLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void deliverResult(List<GMCategoryListResult> discoveryResult) {
        deliverCategories(discoveryResult);
    }

    @Override
    public List<GMCategoryListResult> loadInBackground() {
        return loadCategories();
    }

    private List<GMCategoryListResult> loadCategories() {

        Map<Integer, GMCategoryListResult> mapOfAllCategories = new HashMap<>();

        // children of each category, keyed by the parent id
        SparseArray<ArrayList<GMCategoryListResult>> listsOfChildCategories = new SparseArray<>();

        AssetManager am = context.getResources().getAssets();
        try {
            String fileName = "category_usa.csv";

            InputStream inputStream = am.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line holds id, name, a can-have-products flag and parent id, in that order,
                // and a quoted name may contain commas. For example, 12,"Shoes, Boots",1,3 gives
                // id 12, name Shoes, Boots, flag 1 and parent 3. StringTokenizer skips empty
                // fields, so an empty column shifts the rest.
                StringTokenizer st = new StringTokenizer(line, ",");

                int id = Integer.parseInt(readCsvField(st));
                String name = readCsvField(st);
                int canHaveProducts = Integer.parseInt(readCsvField(st));
                int parentId = Integer.parseInt(readCsvField(st));

                // read one category from a line inside the file
                GMCategoryListResult categoryListResult = new GMCategoryListResult();
                categoryListResult.setRakutenCategoryId(id);
                categoryListResult.setName(new MultiLang(name));
                categoryListResult.setCanHaveProducts(canHaveProducts);
                mapOfAllCategories.put(id, categoryListResult);


                // start with no children
                categoryListResult.setChildren(new ArrayList<GMCategoryListResult>());

                // update the list of children categories
                ArrayList<GMCategoryListResult> childrenList =
                        listsOfChildCategories.get(parentId, new ArrayList<GMCategoryListResult>());
                childrenList.add(categoryListResult);
                listsOfChildCategories.append(parentId, childrenList);
            }
            reader.close();

            // then assign children
            for (Map.Entry<Integer, GMCategoryListResult> entry
                    : mapOfAllCategories.entrySet()) {

                if (listsOfChildCategories.get(entry.getKey()) != null) {
                    entry.getValue().setChildren(
                            listsOfChildCategories.get(entry.getKey()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //this should be our root category
        return listsOfChildCategories.get(0);
    }

    private void deliverCategories(List<GMCategoryListResult> results) {
        this.results = results;

        // While stopped, the list is only cached, and onStartLoading delivers it later.
        if (isStarted()) {
            // If the Loader is currently started, we can immediately
            // deliver its results.
            super.deliverResult(results);
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached list is delivered at once, and a fresh load is forced only when content changed
        // or nothing is cached yet.
        if (results != null) {
            deliverCategories(results);
        }

        if (takeContentChanged() || results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Joins tokens until a quoted field ends with a closing quote, then strips the outer quotes.
     * The length check keeps a lone quote token from counting as both opening and closing quote. A
     * quote that is never closed runs out of tokens and throws NoSuchElementException.
     */
    private static String readCsvField(StringTokenizer st) {
        String field = st.nextToken();
        if (field.startsWith("\"")) {
            while (field.length() < 2 || !field.endsWith("\"")) {
                field += "," + st.nextToken();
            }
            field = field.substring(1, field.length() - 1);
        }
        return field;
    }
}
