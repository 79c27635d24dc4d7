package com.valvilio.shopping.search.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.search.CategoryLoadService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.globalmall.io.GMCategoryListRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * The category tree and its utility functions.
 */

public enum CategoryTree {
    /** the singleton instance **/
    INSTANCE;

    /**
     * Subtracting ids overflows for ids of opposite sign that are far apart, which can give the
     * wrong order.
     */
    private static final Comparator<GMCategoryListResult> idComparator =
            new Comparator<GMCategoryListResult>() {
        @Override
        public int compare(GMCategoryListResult result1,
                           GMCategoryListResult result2) {
            return result1.getRakutenCategoryId() - result2.getRakutenCategoryId();
        }
    };
    public List<GMCategoryListResult> categoryTree;

    /**
     * Gets category tree.
     *
     * @return the category tree
     */
    public final List<GMCategoryListResult> getCategoryTree(Context context) {
        // An empty in-memory tree is reloaded from the preference cache too, but a cache missing
        // or holding no list leaves the field as it was.
        if (categoryTree == null || categoryTree.isEmpty()) {
            //load cache in shared preferences
            String cachedTree = GMUtils.getPreferences(context).getString(
                    "category_tree", null);
            if (cachedTree != null) {
                Gson gson = new Gson();
                categoryTree = gson.fromJson(cachedTree,
                        new TypeToken<List<GMCategoryListResult>>() { }.getType());
            }
        }
        return categoryTree;
    }

    /**
     * Sets category tree.
     *
     * @param categoryTree the category tree
     */
    public final void setCategoryTree(List<GMCategoryListResult> categoryTree,
                                      Context context, CategoryTreeListener listener) {
        this.categoryTree = categoryTree;
        SharedPreferences.Editor editor = GMUtils.getPreferences(context).edit();
        // A null tree is stored as the JSON text "null", which reads back as null.
        editor.putString("category_tree", new Gson().toJson(categoryTree));
        // commit writes synchronously, so the cache is on disk before listeners are notified.
        editor.commit();

        if (listener != null) {
            listener.onCategoryTreeChanged();
        }
    }

    /**
     * Clear the category tree.
     */
    public final void clearCategoryTree(Context context) {
        categoryTree = null;
        SharedPreferences.Editor editor = GMUtils.getPreferences(context).edit();
        editor.putString("category_tree", null);
        editor.commit();
    }

    /**
     * Find the category that has the given category as a direct child.
     *
     * @param context    the context
     * @param categoryId the category id
     * @return the parent of the category
     */
    public final GMCategoryListResult findCategory(Context context, int categoryId) {
        // Id 0 stands for the root, which has no parent.
        if (categoryId == 0 || !hasCategoryTree()) {
            return null;
        }
        // A temporary root wraps the top-level list so top-level categories return this root as
        // their parent.
        RakutenCategory rootCategory = RakutenCategory.createRootCategory(context);

        GMCategoryListResult result = new GMCategoryListResult();
        // parseInt relies on the root priority "1" set by the two-argument constructor.
        result.setPriority(Integer.parseInt(rootCategory.getPriority()));
        result.setName(new MultiLang(rootCategory.getName()));
        result.setChildren(categoryTree);
        return findInTree(categoryId, result);
    }

    private static GMCategoryListResult findInTree(int id, GMCategoryListResult node) {
        // Search is depth first and returns the parent of the first match.
        if (node == null || node.getChildren() == null) {
            return null;
        }
        for (GMCategoryListResult child : node.getChildren()) {
            if (child.getRakutenCategoryId() == id) {
                return node;
            } else {
                GMCategoryListResult result = findInTree(id, child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;

    }

    /**
     * Query if category tree created.
     *
     * @return category tree created
     */
    public final boolean hasCategoryTree() {
        return this.categoryTree != null;
    }

    /**
     * Get the depth of a category in category tree.
     * @param categoryId Id of the category
     * @return The depth of the category, starting from 0.
     * -1 if the category is not in tree.
     * -2 if the category tree is empty.
     */
    public final int getCategoryDepth(int categoryId) {
        // -2 means no tree, -1 means the id is not in the tree, 0 means the root, and top-level
        // categories are 1.
        if (!hasCategoryTree()) {
            return -2;
        }
        if (categoryId == 0) {
            // Return depth of virtual root node, which wraps the tree
            return 0;
        }
        return depthOf(categoryId, categoryTree);
    }

    /**
     * Recursive method to find depth of a category, -1 if the category is not in tree.
     *
     * @param categoryId An integer category id
     * @param categoryTree List of category trees
     * @return depth of the category, -1 if the category is not in tree
     */
    private static int depthOf(int categoryId, List<GMCategoryListResult> categoryTree) {
        if (categoryTree == null) {
            return -1;
        }
        nodeLoop:
        for (GMCategoryListResult node : categoryTree) {
            if (node.getRakutenCategoryId() == categoryId) {
                // A match counts as 1, and each enclosing level adds 1; an id found under a
                // top-level node's child gives 3.
                return 1;
            }
            int depth = depthOf(categoryId, node.getChildren());
            if (depth == -1) {
                continue nodeLoop;
            }
            return depth + 1;
        }
        return -1;
    }

    /**
     * Find the first category in the path to a category.
     *
     * @param context context of the activity
     * @param categoryId Id of the category
     * @return The first category in the path to the category
     */
    public final GMCategoryListResult findFirstCategory(Context context, int categoryId) {
        if (!hasCategoryTree()) {
            return null;
        }
        List<GMCategoryListResult> categories = findCategoryPath(context, categoryId);
        // Index 0 of the path is the top-level ancestor, or the category itself when it is top
        // level.
        return categories == null || categories.isEmpty() ? null : categories.get(0);
    }

    /**
     * Find path to category.
     *
     * @param context    the context
     * @param categoryId the category id
     * @return path to the category
     */
    public final List<GMCategoryListResult> findCategoryPath(Context context, int categoryId) {
        // The root itself has no path, so id 0 returns null.
        if (!hasCategoryTree() || categoryId == 0) {
            return null;
        }

        RakutenCategory rootCategory = RakutenCategory.createRootCategory(context);

        GMCategoryListResult result = new GMCategoryListResult();
        result.setPriority(Integer.parseInt(rootCategory.getPriority()));
        result.setName(new MultiLang(rootCategory.getName()));
        result.setChildren(categoryTree);

        return findPath(categoryId, result);
    }

    /**
     * Find path to the category.
     */
    public final List<GMCategoryListResult> findPath(int id, GMCategoryListResult node) {
        if (node == null || node.getChildren() == null || node.getChildren().isEmpty()) {
            return null;
        }
        for (GMCategoryListResult child : node.getChildren()) {
            if (child.getRakutenCategoryId() == id) {
                // The path is built from the match upward, inserting each ancestor at the front,
                // so it runs from top level down to the category.
                List<GMCategoryListResult> pathToCategory = new ArrayList<GMCategoryListResult>();
                pathToCategory.add(child);
                return pathToCategory;
            } else {
                List<GMCategoryListResult> pathToCategory = findPath(id, child);
                if (pathToCategory != null) {
                    pathToCategory.add(0, child);

                    return pathToCategory;
                }
            }
        }
        return null;
    }

    /**
     * Get child categories of a category.
     * @param categoryId An integer category id
     * @return A list of child categories, returns tree roots categories when id is 0.
     */
    public final List<GMCategoryListResult> getChildCategories(int categoryId) {
        // When the tree is missing the result is a fresh empty list, but id 0 returns the shared
        // tree itself and callers must copy it before editing.
        List<GMCategoryListResult> tree = categoryTree;
        List<GMCategoryListResult> childCategories = null;
        if (!hasCategoryTree()) {
            // Since the result is only for display, it returns an empty list if tree is empty
            return new ArrayList<GMCategoryListResult>();
        }
        if (categoryId == 0) {
            return tree;
        }

        childCategories = new ArrayList<GMCategoryListResult>();
        Stack<List<GMCategoryListResult>> stack = new Stack<List<GMCategoryListResult>>();
        stack.push(tree);
        // Stack-based search visits levels in no fixed order and returns the children of the first
        // node found with the id. An unknown id gives an empty list.
        while (!stack.empty()) {
            List<GMCategoryListResult> parentNodes = stack.pop();
            for (int i = 0; i < parentNodes.size(); i++) {
                if (parentNodes.get(i).getRakutenCategoryId() == categoryId) {
                    childCategories.clear();
                    if (parentNodes.get(i).getChildren() != null) {
                        childCategories.addAll(parentNodes.get(i).getChildren());
                    }
                    return childCategories;
                }

                List<GMCategoryListResult> unitLevel =
                        parentNodes.get(i).getChildren();
                if (unitLevel != null && unitLevel.size() > 0) {
                    stack.push(unitLevel);
                }
            }
        }
        return childCategories;
    }

    /**
     * Determine if the category is in adult category series.
     * @param context the context
     * @param categoryId the category id
     * @return true if is adult category else false
     */
    public final boolean isAdultCategory(Context context, String categoryId) {
        boolean isAdultCategory = false;

        GMCategoryListResult toplevelCategory =
                CategoryTree.INSTANCE.findFirstCategory(context, Integer.valueOf(categoryId));
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

        if (toplevelCategory == null) {
            return isAdultCategory;
        } else {
            List<String> adultCategoryIdSeries = new ArrayList<String>();
            // The id is matched against the mall's adult id list or, otherwise, against adult
            // labels; a missing or empty list means not adult.
            if (GMUtils.usesAdultCategoryIdSeries(mallConfig)) {
                ArrayList<String> ids = mallConfig.getAdultCategoryIdSeries();
                if (ids == null || ids.size() <= 0) {
                    return isAdultCategory;
                }
                adultCategoryIdSeries.addAll(ids);
            } else {
                // For malls other than Taiwan labelType stays null, so no label matches. The
                // labels call needs restrictions to be non-null.
                GMLabel.Type labelType = null;
                if (GMUtils.isTaiwanMall(mallConfig)) {
                    labelType = GMLabel.Type.TW_ADULT_ONLY;
                }
                for (GMLabel label : mallConfig.getRestrictions().getLabels()) {
                    if (label.getType() != null && label.getType() == labelType) {
                        adultCategoryIdSeries.addAll(label.getRakutenCategoryIds());
                    }
                }
            }
            // Matching is by exact string, so "0123" does not match "123".
            if (adultCategoryIdSeries.contains(categoryId) || adultCategoryIdSeries.contains(
                    String.valueOf(toplevelCategory.getRakutenCategoryId()))) {
                isAdultCategory = true;
            }
        }

        return isAdultCategory;
    }

    /**
     * To load full category info in new intent service thread.
     *
     * @param context the current context where the service should be launched.
     * @param categoryId category to be load
     */
    public final void loadCategory(final Context context, final String categoryId) {
        if (context != null) {
            Thread newThread = new Thread() {
                @Override
                public void run() {
                    // The parse and the tree walk run off the main thread; a bad id throws inside
                    // that thread.
                    int id = Integer.parseInt(categoryId);
                    // A load starts when the category is not in the tree or is in it at depth 1 or
                    // deeper, which means every known category.
                    if (CategoryTree.INSTANCE.findFirstCategory(context, id) == null) {
                        startCategoryLoad(id);
                    } else if (CategoryTree.INSTANCE.getCategoryDepth(id) > 0) {
                        startCategoryLoad(id);
                    }
                }

                private void startCategoryLoad(int id) {
                    Intent intent = new Intent(context, CategoryLoadService.class);
                    intent.putExtra("category_id", id);
                    context.startService(intent); //Non-blocking call
                }
            };
            newThread.start();
        }
    }

    /**
     * Fetch the category via API(s).
     *
     * @param id categoryId of node to be fetch
     * @return GMCategoryListResult result
     */
    public static GMCategoryListResult fetchCategory(int id) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

        String countryCode = "";
        if (GMUtils.isCountryCodeRequired(mallConfig)) {
            countryCode = GMUtils.getCountryCode(mallConfig);
        }

        String currentDeviceLocale = GMUtils.getDeviceLanguage();
        RequestFuture<List<GMCategoryListResult>> resultFuture = RequestFuture.newFuture();
        GMCategoryListRequest.Builder builder = new GMCategoryListRequest.Builder(
                mallConfig.getMallId(), countryCode,
                currentDeviceLocale, id);
        // Asks for two levels below the id together with its ancestors; only the first result is
        // returned.
        builder.depth = 2;
        builder.ancestorsIncluded = true;
        GMCategoryListRequest request = builder.build(resultFuture, resultFuture);
        RaeBaseRequest<List<GMCategoryListResult>> result = request.setUrl(
                App.get().getRAEDomainManager().resolveDatacenterDomain(Uri
                .parse(request.getUrl())));
        App.get().getQueue().add(result);
        try {
            // This blocks until the request finishes, so it must not run on the main thread.
            // Interruption and request errors both give null.
            List<GMCategoryListResult> list = resultFuture.get();
            if (list != null && list.size() != 0) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }

    /**
     * Listener to be notified when category tree changed.
     *
     */
    public interface CategoryTreeListener {
        /**
         * Is the method that listener will notify when category tree changed.
         */
        void onCategoryTreeChanged();
    }

}
