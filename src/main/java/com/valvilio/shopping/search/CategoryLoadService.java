/*
 * Loads one category, named by the "category_id" extra, with a blocking category-list request on
 * the IntentService worker thread, merges it into the shared CategoryTree singleton and reports
 * the result through local broadcasts. Id 0 replaces the whole tree. Any other id has its loaded
 * children attached under its known path. If the id isn't in the tree, its node is fetched, the
 * node's first children are walked down until they can be hooked in, and depth-2 requests are
 * queued whose responses update the tree later. Tree updates are announced with
 * "category_tree_updated", and a failed blocking fetch with "category_tree_error_occurred".
 */
package com.valvilio.shopping.search;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.search.model.CategoryTree;

import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.globalmall.io.GMCategoryListRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * IntentService hands intents to onHandleIntent one at a time on a background thread, which is
 * what lets fetchCategoryList block on its future.
 */
public class CategoryLoadService extends IntentService {

    private static final String logTag = CategoryLoadService.class.getSimpleName();

    /**
     * Starts empty and is set only for malls where isRgmMall is true. It is never reset, so a
     * value set for one intent stays for later intents handled by the same instance.
     */
    private String languageCode = "";

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public CategoryLoadService(String name) {
        super(name);
    }

    public CategoryLoadService() {
        // Android instantiates services through the no-argument constructor, so this one is needed
        // to start the service from an intent.
        super(CategoryLoadService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean needNotification = false;
        GMMallConfig mall = MallConfigManager.INSTANCE.getMallConfig();
        // Defaults to -1 when the extra is missing; only 0 is treated as the root below.
        int categoryId = intent.getIntExtra("category_id", -1);

        if (GMUtils.isRgmMall(MallConfigManager.INSTANCE.getMallConfig())) {
            languageCode = GMUtils.getCountryCode(mall);
        }

        // Runs for every id. Returns null after an error broadcast, and the result is read only by
        // the root branch and the branch where the category's path is already known.
        List<GMCategoryListResult> response = fetchCategoryList(languageCode, categoryId);
        // If the root fetch fails, the response is null and id 0 falls into the else branch, where
        // it is handled like any other id.
        if (categoryId == 0 && response != null) {
            // the root category was requested, so the response becomes the category tree
            CategoryTree.INSTANCE.setCategoryTree(response, getApplicationContext(), null);
            sendCategoryTreeUpdated();
        } else {
            // The code treats the path's last entry as the requested category itself; a null or
            // empty path means the id isn't in the tree yet.
            List<GMCategoryListResult> path = CategoryTree.INSTANCE.findCategoryPath(getApplicationContext(), categoryId);
            if (path == null || path.isEmpty()) {
                // Reached only for ids missing from the tree; a null result skips all merging and
                // sends no notification.
                GMCategoryListResult node = CategoryTree.fetchCategory(categoryId);
                if (node != null) {
                    List<GMCategoryListResult> nodes = null;
                    // if no path was found
                    // walk down through the first children of the node until its children can be attached to the path
                    while (true) {
                        // The node's own id is looked up, and if it turns out to be in the tree,
                        // it becomes the parent the children are hung under.
                        int parentId = node.getRakutenCategoryId();
                        path = CategoryTree.INSTANCE.findCategoryPath(getApplicationContext(), parentId);
                        if (path != null && path.size() > 0) {
                            nodes = node.getChildren();
                            if (nodes != null && nodes.size() > 0) {
                                node = nodes.get(0);
                                List<GMCategoryListResult> possiblePath = CategoryTree.INSTANCE.findCategoryPath(getApplicationContext(), node.getRakutenCategoryId());
                                // The children are attached when the first child is unknown or
                                // sits no deeper than the parent's path. Otherwise the loop moves
                                // on to that child and repeats the check one level down.
                                if (possiblePath == null || possiblePath.size() <= path.size()) {
                                    // attach the children to the parent's entry in the path
                                    path.get(CategoryTree.INSTANCE.getCategoryDepth(parentId) - 1).setChildren(nodes);
                                    needNotification = true;
                                    break;
                                }
                            }
                        }
                        // nodes stays null if the first node isn't in the tree, so that case ends
                        // after one pass; otherwise the loop stops once the node it read has no
                        // children.
                        if (nodes == null || nodes.size() <= 0) {
                            break;
                        }
                    }

                    // path is whatever the loop left. At least three entries are needed for the
                    // loop below to have an index of 2 or more.
                    if (path != null && path.size() > 2) {
                        // preload the children of every second category along the path
                        for (int index = path.size() - 1; index >= 2; index -= 2) {
                            // Final so the anonymous listener can capture it.
                            final int id = path.get(index).getRakutenCategoryId();
                            GMCategoryListRequest.Builder builder = new GMCategoryListRequest.Builder(
                                    MallConfigManager.INSTANCE.getMallConfig().getMallId(),
                                    languageCode, GMUtils.getDeviceLanguage(), id);
                            builder.depth = 2;
                            GMCategoryListRequest request = builder.buildRequest(new Response.Listener<List<GMCategoryListResult>>() {
                                @Override
                                public void onResponse(List<GMCategoryListResult> response) {
                                    // The path is looked up again when the response arrives
                                    // because the tree may have changed since the request was
                                    // queued.
                                    List<GMCategoryListResult> path = CategoryTree.INSTANCE.findCategoryPath(getApplicationContext(), id);
                                    if (path != null && path.size() > 0) {
                                        GMCategoryListResult leaf = path.get(path.size() - 1);
                                        leaf.setChildren(((GMCategoryListResult) response.get(0)).getChildren());
                                        // The tree was changed in place, so its current value is
                                        // handed back to setCategoryTree before listeners are
                                        // told.
                                        CategoryTree.INSTANCE.setCategoryTree(CategoryTree.INSTANCE.getCategoryTree(CategoryLoadService.this), getApplicationContext(), null);
                                        sendCategoryTreeUpdated();
                                    }
                                }
                            }, null);
                            App.get().getRAEDomainManager();
                            RaeBaseRequest<List<GMCategoryListResult>> domainRequest =
                                    request.withDomain(RAEDomainManager.resolveDomain(Uri.parse(request.getUrl())));
                            // The request is queued without waiting, so its response can arrive
                            // after onHandleIntent has returned.
                            App.get().getQueue().add(domainRequest);
                        }
                    }
                }
            } else {
                // attach the loaded children to the last category of the path
                GMCategoryListResult leaf = path.get(path.size() - 1);
                // Only the first result's children are used, and an empty response leaves the leaf
                // untouched and sends no notification.
                if (response != null && response.size() > 0) {
                    leaf.setChildren(response.get(0).getChildren());
                    needNotification = true;
                }
            }

            // Both the attach-from-walk case and the attach-to-leaf case end here, so each intent
            // sends at most one update from this block.
            if (needNotification) {
                CategoryTree.INSTANCE.setCategoryTree(CategoryTree.INSTANCE.getCategoryTree(this), getApplicationContext(), null);
                sendCategoryTreeUpdated();
            }
        }
    }

    /**
     * Builds a depth-2 request with the future as both response and error listener, queues it and
     * blocks until it completes. It returns null and broadcasts the error on interruption or
     * failure, so it must not be called on the main thread.
     */
    private List<GMCategoryListResult> fetchCategoryList(String languageCode, int categoryId) {
        List<GMCategoryListResult> list = null;
        RequestFuture<List<GMCategoryListResult>> future = RequestFuture.newFuture();
        GMCategoryListRequest.Builder builder = new GMCategoryListRequest.Builder(
                MallConfigManager.INSTANCE.getMallConfig().getMallId(),
                languageCode, GMUtils.getDeviceLanguage(), categoryId);
        builder.depth = 2;
        GMCategoryListRequest request = builder.buildRequest(future, future);
        App.get().getRAEDomainManager();
        RaeBaseRequest<List<GMCategoryListResult>> domainRequest =
                request.withDomain(RAEDomainManager.resolveDomain(Uri.parse(request.getUrl())));

        App.get().getQueue().add(domainRequest);

        try {
            // get() has no timeout; a request failure surfaces as ExecutionException, which is
            // wrapped in a new VolleyError below.
            list = future.get();
        } catch (InterruptedException e) {
            sendErrorBroadcast(new VolleyError(e));
        } catch (ExecutionException e) {
            sendErrorBroadcast(new VolleyError(e));
        }

        return list;
    }

    /**
     * Package-visible and also called from the asynchronous preload listener, so updates can be
     * announced after onHandleIntent has finished.
     */
    final void sendCategoryTreeUpdated() {
        Intent intent = new Intent("category_tree_updated");
        LocalBroadcastManager.getInstance(CategoryLoadService.this).sendBroadcast(intent);
    }

    private void sendErrorBroadcast(VolleyError error) {
        Intent intent = new Intent("category_tree_error_occurred");
        // VolleyError is an Exception and therefore Serializable, which is why it can travel as an
        // intent extra.
        intent.putExtra("category_exception", error);
        LocalBroadcastManager.getInstance(CategoryLoadService.this).sendBroadcast(intent);
    }
}
