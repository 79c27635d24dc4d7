/*
 * Feeds an ExpandableListView from a list of TileSection groups and hands each header and item
 * view to the section's TileFactory. A section without a factory falls back to a bare TextView. A
 * contracted section reports only its type's contracted count of children. Its last shown child
 * gets a click listener that calls expandSection, which sets the flag and refreshes the list so
 * the full item count appears. Group and child view types both come from the section Type ordinal.
 */
package com.valvilio.shopping.home.contenttile;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TileAdapter extends BaseExpandableListAdapter implements TileFactory
            .TileStartListener, TileFactory.TileStopListener, TileFactory.TileRefreshListener {

    public List<TileSection> sections;
    public BaseActivity activity;
    public Comparator<TileSection> comparator;
    public boolean plainBackground;

    public TileAdapter(BaseActivity activity, List<TileSection> sections, boolean
            plainBackground) {
        this.sections = sections;
        this.activity = activity;
        this.plainBackground = plainBackground;
    }

    /**
     * Even group positions get the common_background color and odd ones the alternate drawable, so
     * groups 0, 2 and 4 share one look and groups 1 and 3 the other. Children pass their group's
     * position, so they match their header.
     */
    private static void setAlternatingBackground(int position, View view) {
        int colorId;
        if (position % 2 == 0) {
            colorId = R.color.common_background;
            view.setBackgroundColor(view.getContext().getResources().getColor(colorId));
        } else {
            view.setBackgroundResource(R.drawable.bg_section_header_alternate_color);
        }
    }

    /**
     * The flag must be set before notifyDataSetChanged, because the refresh re-reads
     * getChildrenCount. The clicked view is then hidden. For example, a FEATURED_PRODUCTS section
     * with 8 items grows from 5 children to 8.
     */
    public final void expandSection(TileSection tileSection, View expandArrowView) {
        tileSection.setExpanded(true);
        notifyDataSetChanged();
        expandArrowView.setVisibility(View.GONE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getItems().get(childPosition);
    }

    /**
     * Ids are bare positions and hasStableIds returns false, so the list cannot rely on them
     * across changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Recycled views are keyed by section Type ordinal, so any convertView a factory receives came
     * from a section of the same Type.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Object group = getGroup(groupPosition);
        return ((TileSection) group).getType().ordinal();
    }

    @Override
    public int getChildTypeCount() {
        return TileSection.Type.values().length;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View itemView, ViewGroup parent) {
        TileSection section = (TileSection) getGroup(groupPosition);
        TileFactory factory = section.getFactory();
        if (factory != null) {
            // A section left contracted by TileSection's constructor holds more items than its
            // contracted count, so childPosition stays inside the item list.
            final Object item = getChild(groupPosition, childPosition);
            itemView = factory.getChildView(item, itemView, parent, isLastChild);
            // Only the last visible child of a contracted section becomes the expand trigger.
            // Every other child, and every child once the section is expanded, is only prepared.
            if (isLastChild && !section.isExpanded()) {
                factory.bindClickListener(itemView, v -> expandSection(section, v));
            } else {
                factory.prepareView(itemView);
            }
            if (!this.plainBackground) {
                setAlternatingBackground(groupPosition, itemView);
            }
        } else {
            // Without a factory a new empty TextView is returned, and no background is applied.
            itemView = new TextView(parent.getContext());
        }
        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getTileItemCount();
    }

    public Comparator<TileSection> getComparator() {
        return comparator;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        Object group = getGroup(groupPosition);
        return ((TileSection) group).getType().ordinal();
    }

    @Override
    public int getGroupTypeCount() {
        return TileSection.Type.values().length;
    }

    /**
     * Each time a header is drawn its group is forced open, so sections are never shown collapsed.
     * The parent must be an ExpandableListView, or the cast throws.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View sectionView,
            ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);
        TileSection section = (TileSection) getGroup(groupPosition);
        TileFactory factory = section.getFactory();
        if (factory != null) {
            sectionView = factory.getGroupView(section, sectionView, parent);
        } else {
            // The fallback header is the section title in bold.
            TextView titleTV = new TextView(parent.getContext());
            titleTV.setText(section.getTitle());
            titleTV.setTypeface(null, Typeface.BOLD);
            sectionView = titleTV;
        }
        if (!this.plainBackground) {
            setAlternatingBackground(groupPosition, sectionView);
        }
        return sectionView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onTileRefresh() {

    }

    /**
     * Sorts the given list in place. With no comparator set it sorts by Type ordinal through
     * TileSection.compareTo. It does not call notifyDataSetChanged, so a caller sorting the
     * adapter's list must refresh afterwards.
     */
    public void sortSections(List<TileSection> sections) {
        if (this.comparator == null) {
            Collections.sort(sections);
        } else {
            Collections.sort(sections, this.comparator);
        }
    }

    /**
     * A null comparator brings back the Type-ordinal order in sortSections.
     */
    public void setComparator(Comparator<TileSection> comparator) {
        this.comparator = comparator;
    }
}
