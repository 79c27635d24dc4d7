/*
 * Supplies the rows of a category list from the child categories of one category in CategoryTree.
 * It drops restricted entries and, when a count map is given, any entry whose id has no count.
 * Each row shows a name, an optional count, an arrow for drilling down and a check for the
 * matching id. The constructor and setCategories both run the two filters, in opposite order,
 * before the list is shown. getView picks one of two row layouts from the UI-type string.
 */
package com.valvilio.shopping.search.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.search.model.CategoryTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;

public class RefineCategoryAdapter extends BaseAdapter {

  private final Context context;

  /**
   * Despite its name, this is the id getView compares to tick a row; the activity passes its
   * selected category id here.
   */
  private final int rootCategoryId;

  private List<GMCategoryListResult> categories;

  /**
   * Maps decimal category-id strings to item counts. Null means no count filter and no count
   * labels.
   */
  private Map<String, Integer> countMap;

  private String categoryUiType = "";

  public RefineCategoryAdapter(Context context, int categoryId, int rootCategoryId, Map<String, Integer> countMap, String type) {
    this.context = context;
    this.countMap = countMap;
    this.categoryUiType = type;
    // Copies the tree's children of categoryId, so the in-place filters below leave the tree's own
    // list untouched.
    categories = new ArrayList<GMCategoryListResult>(
        CategoryTree.INSTANCE.getChildCategories(categoryId));
    filterRestricted();
    this.rootCategoryId = rootCategoryId;
    filterByCountMap();
  }

  /**
   * Only show categories that have item count markers.
   */
  private void filterByCountMap() {
    // Ids are compared as decimal strings: category 101 stays only if countMap has the key "101".
    if (countMap != null) {
      Iterator<GMCategoryListResult> iterator = categories.iterator();
      Set<String> keySet = countMap.keySet();
      GMCategoryListResult category;
      while (iterator.hasNext()) {
        category = iterator.next();
        if (!keySet.contains(Integer.toString(category.getRakutenCategoryId()))) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Remove any categories that are considered restricted.
   */
  private void filterRestricted() {
    Iterator<GMCategoryListResult> iterator = categories.iterator();
    GMCategoryListResult category;
    while (iterator.hasNext()) {
      category = iterator.next();
      // Adult categories are removed only when the mall config reports restrictions. With no
      // restrictions every entry is kept, null ones included.
      if (MallConfigManager.INSTANCE.getMallConfig().getRestrictions() != null) {
        if (category != null && CategoryTree.INSTANCE.isAdultCategory(context, ""+category.getRakutenCategoryId())) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * The given list itself becomes the adapter's data and is filtered in place; both callers in the
   * activity pass fresh copies. notifyDataSetChanged then redraws the list.
   */
  public final void setCategories(List<GMCategoryListResult> newCategories) {
    categories = newCategories;
    filterByCountMap();
    filterRestricted();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  public final GMCategoryListResult getCategory(int position) {
    return categories.get(position);
  }

  @Override
  public Object getItem(final int position) {
    return getCategory(position);
  }

  @Override
  public long getItemId(final int position) {
    // The row id comes from the entry's hashCode, not from its category id.
    return getCategory(position).hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only a new row picks a layout: CATEGORY_UI and any unknown type share one layout, and
    // RANKING_UI uses another. Recycled rows keep theirs, which works because categoryUiType is
    // set only in the constructor.
    if (convertView == null) {
      if (categoryUiType.equals(RankingCategorySelectActivityAB.CATEGORY_UI)) {
        convertView = LayoutInflater.from(context).inflate(2130903210, parent, false);
      } else if (categoryUiType.equals(RankingCategorySelectActivityAB.RANKING_UI)) {
        convertView = LayoutInflater.from(context).inflate(2130903212, parent, false);
      } else {
        convertView = LayoutInflater.from(context).inflate(2130903210, parent, false);
      }
    }

    Holder holder = Holder.from(convertView);

    GMCategoryListResult category = getCategory(position);
    String name = category.getName().getText(Locale.getDefault());
    // The count label is reset to hidden first so a recycled row never keeps an old count. It
    // reappears as "(12)" for a count of 12 and stays hidden for 0 or a missing key.
    holder.count.setVisibility(View.GONE);
    if (countMap != null) {
      Integer count = countMap.get(Integer.toString(category.getRakutenCategoryId()));
      if (count != null && count != 0) {
        holder.count.setVisibility(View.VISIBLE);
        holder.count.setText("("+count+")");
      }
    }
    holder.title.setText(name);
    holder.check.setVisibility(View.INVISIBLE);
    // Leaves, and every row in ranking mode, lose the arrow and show the check when their id
    // equals rootCategoryId; rows with an arrow never show the check. The cast requires context to
    // be an Activity.
    if (category.getChildren() == null || category.getChildren().isEmpty() ||
       ((Activity) context).getIntent().hasExtra(RankingCategorySelectActivityAB.INTENT_EXTRA_RANKING)){
      holder.arrow.setVisibility(View.GONE);
      if (rootCategoryId == category.getRakutenCategoryId()) {
        holder.check.setVisibility(View.VISIBLE);
      }
    } else {
      holder.arrow.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  static final class Holder {

    TextView title;
    TextView count;
    ImageView arrow;
    ImageView check;

    /**
     * The tag is set before binding so from returns this holder for the same view when the row is
     * reused.
     */
    private Holder(final View view) {
      view.setTag(this);
      ButterKnife.bind(this, view);
    }

    static Holder from(final View view) {
      return (view.getTag() instanceof Holder)
             ? (Holder) view.getTag()
             : new Holder(view);
    }

  }

}
