/*
 * Process-wide singleton that holds the shop category tree and answers queries on it: depth, path
 * from the top level, direct parent, direct children and relative order. setCategoryTree fills the
 * shared categories list and also saves it as JSON in shared preferences. The instance methods
 * check hasCategories first and return a fallback while the list is null, except
 * compareCategories. Path-based methods wrap the top-level list in a synthetic root built from the
 * default category, and several methods treat the id "0" as that root.
 */
package com.valvilio.shopping.shop.search.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvilio.shopping.common.GMUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import jp.co.valvilio.api.globalmall.model.GMShopCategory;

/**
 * A class that holds the shop category tree for search.
 */
public enum ShopCategoryTree {
    /**
     * The single instance; its public categories list is shared by every caller.
     */
    INSTANCE;

    public List<GMShopCategory> categories;

    private static final Comparator<GMShopCategory> noOpComparator = new Comparator<GMShopCategory>() {
        @Override
        public int compare(GMShopCategory lhs, GMShopCategory rhs) {
            return 0;
        }
    };

    public final void setCategoryTree(List<GMShopCategory> shopCategoryTree, Context context) {
        // The field keeps the caller's list reference itself, while the stored JSON is a snapshot
        // taken now and written synchronously by commit().
        this.categories = shopCategoryTree;
        SharedPreferences sharedPref = GMUtils.getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String parse = gson.toJson(shopCategoryTree);
        editor.putString("shop_category_tree", parse);
        editor.commit();
    }

    /**
     * Depth-first search for the node whose direct children include categoryId; root itself is
     * returned when one of its own children matches, and null when the id is absent or root has no
     * children.
     */
    public static GMShopCategory findParentCategory(String categoryId, GMShopCategory root) {
        if (root == null || root.getChildren() == null) {
            return null;
        }

        for (GMShopCategory cat : root.getChildren()) {
            if (TextUtils.equals(cat.getShopCategoryId(), categoryId)) {
                return root;
            }

            GMShopCategory parent = findParentCategory(categoryId, cat);

            if (parent != null) {
                return parent;
            }
        }

        return null;
    }

    public final boolean hasCategories() {
        return (categories != null);
    }

    /**
     * Returns -2 with no tree, 0 for the root id "0", otherwise the 1-based level from
     * computeDepth, or -1 when the id is not found.
     */
    public final int getCategoryDepth(String shopCategoryId) {
        if (!hasCategories()) {
            return -2;
        }

        if (TextUtils.equals(shopCategoryId, "0")) {
            return 0;
        } else {
            return computeDepth(shopCategoryId, categories);
        }
    }

    private static int computeDepth(String shopCategoryId, List<GMShopCategory> categories) {
        if (categories != null) {
            for (GMShopCategory cat : categories) {
                if (TextUtils.equals(cat.getShopCategoryId(), shopCategoryId)) {
                    return 1;
                } else {
                    // Each level of recursion adds one on the way back: an id found as a child of
                    // a top-level category returns 1 from the inner call and 2 from this one.
                    final int depth = computeDepth(shopCategoryId, cat.getChildren());

                    if (depth != -1) {
                        return depth + 1;
                    }
                }
            }
        }

        return -1;
    }

    public final List<GMShopCategory> getCategoryPath(Context context, String shopCategoryId) {
        // Stays empty when there is no tree or the id is the root "0".
        List<GMShopCategory> path = new ArrayList<GMShopCategory>(0);

        if (hasCategories() && !shopCategoryId.equals("0")) {
            ShopCategory defaultCategory = ShopCategory.createDefault(context);

            GMShopCategory root = new GMShopCategory();
            // The default category's priority string is parsed to an int here, so it must stay
            // numeric.
            root.setPriority(Integer.parseInt(defaultCategory.getPriority()));
            root.setName(new HashMap<String, String>());
            root.getName().put("value", defaultCategory.getName());
            root.setChildren(categories);
            // The synthetic root is never added, so the path starts at a top-level category.
            path = collectPath(shopCategoryId, root);
        }

        return path;
    }

    /**
     * Returns the chain from a child of root down to the match, e.g. target C under B under A
     * gives [A, B, C], built by prepending each ancestor as the recursion unwinds; the result is
     * empty if the id is not found.
     */
    private List<GMShopCategory> collectPath(String shopCategoryId, GMShopCategory root) {
        List<GMShopCategory> path = new ArrayList<GMShopCategory>(0);

        if (root == null || root.getChildren() == null || root.getChildren().isEmpty()) {
            return path;
        }

        for (GMShopCategory cat : root.getChildren()) {
            // Categories whose additional id is empty are skipped together with their whole
            // subtree, so ids below them are never found.
            if (!TextUtils.isEmpty(cat.getRakutenCategoryId())) {
                if (cat.getShopCategoryId().equals(shopCategoryId)) {
                    path.add(cat);
                    return path;
                }

                List<GMShopCategory> childPath = collectPath(shopCategoryId, cat);

                if (!childPath.isEmpty()) {
                    childPath.add(0, cat);
                    return childPath;
                }
            }
        }

        return path;
    }

    public final List<GMShopCategory> getChildrenOf(String shopCategoryId) {
        // For an empty or "0" id the top-level list itself is returned, not a copy, so changing
        // the result changes the tree.
        List<GMShopCategory> childrenList = categories;

        if (!hasCategories()) {
            childrenList = new ArrayList<GMShopCategory>();
        } else if (!TextUtils.isEmpty(shopCategoryId)
                && !TextUtils.equals(shopCategoryId, "0")) {
            childrenList = new ArrayList<GMShopCategory>();
            Stack<List<GMShopCategory>> stack = new Stack<List<GMShopCategory>>();
            stack.push(categories);

            // Iterative depth-first walk over sibling lists that does not stop at a match: if an
            // id occurs more than once, the last match visited wins, and a matched node's children
            // are not searched further.
            while (!stack.empty()) {
                List<GMShopCategory> ctg = stack.pop();

                for (int i = 0; i < ctg.size(); i++) {
                    if (TextUtils.equals(ctg.get(i).getShopCategoryId(), shopCategoryId)) {
                        childrenList.clear();

                        if (ctg.get(i).getChildren() != null) {
                            childrenList.addAll(ctg.get(i).getChildren());
                        }
                    } else if (ctg.get(i).getChildren() != null) {
                        stack.push(ctg.get(i).getChildren());
                    }
                }
            }
        }

        return childrenList;
    }

    public final int compareCategories(Context context, String shopCategoryId1, String shopCategoryId2) {
        int result = 0;
        ShopCategory defaultCategory = ShopCategory.createDefault(context);

        GMShopCategory root = new GMShopCategory();
        root.setPriority(Integer.parseInt(defaultCategory.getPriority()));
        root.setName(new HashMap<String, String>());
        root.getName().put("value", defaultCategory.getName());
        root.setChildren(categories);

        List<GMShopCategory> path1 = collectPath(shopCategoryId1, root);
        List<GMShopCategory> path2 = collectPath(shopCategoryId2, root);

        // Levels are compared from the top, and the first level whose priorities differ decides,
        // the higher priority giving 1; e.g. priorities [2, 5] against [2, 3] return 1 at the
        // second level.
        for (int i = 0; i < Math.min(path1.size(), path2.size()); i++) {
            GMShopCategory cat1 = path1.get(i);
            GMShopCategory cat2 = path2.get(i);
            final int priorityDiff = cat1.getPriority() - cat2.getPriority();

            if (priorityDiff > 0) {
                result = 1;
                return result;
            } else if (priorityDiff < 0) {
                result = -1;
                return result;
            }

            // Priorities are equal; continue...
        }

        // When the shared levels have equal priorities, the deeper category gives -1 and the
        // shallower gives 1; two unfound ids give two empty paths and 0.
        if (path1.size() > path2.size()) {
            result = -1;
        } else if (path1.size() < path2.size()) {
            result = 1;
        }

        return result;
    }

    /**
     * True as soon as one category is not hidden; null or empty lists give false.
     */
    public static boolean anyNotSelected(List<GMShopCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return false;
        } else {
            for (GMShopCategory cat : categories) {
                if (!cat.hidden) {
                    return true;
                }
            }

            return false;
        }
    }
}
