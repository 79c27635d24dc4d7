/*
 * Declares the view references for a member-rank intro layout: a five-row table, step icons and
 * labels, dividers, spacers, and rank texts and icons. The class is abstract, and a subclass
 * supplies every view through the single constructor. That constructor passes the binding
 * component, root and observable-slot count to ViewDataBinding and stores each view in a final
 * field. No variables or observers are declared here.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are public, final and annotated non-null, so code holding the binding reaches each view
 * directly without a lookup by id.
 */
public abstract class FragmentMemberRankIntroBinding extends ViewDataBinding {
    @NonNull public final ImageView badgeExtraIcon;
    @NonNull public final View dividerBottom;
    @NonNull public final View dividerMiddle;
    @NonNull public final View dividerTop;
    @NonNull public final View footerView;
    @NonNull public final LinearLayout infoListLayout;
    @NonNull public final ImageView rankBadgeIcon;
    @NonNull public final ConstraintLayout rankContainer;
    @NonNull public final TextView rankLabelText;
    @NonNull public final TextView rankNoteText;
    @NonNull public final TextView rankSubtitleText;
    @NonNull public final TextView rankTitleText;
    /**
     * The table and its five rows are kept as separate fields, so each row can be reached without
     * walking the table's children.
     */
    @NonNull public final TableLayout rankTable;
    @NonNull public final TextView rankValueText;
    @NonNull public final ImageView rankIconCenter;
    /**
     * Step icons run from 1 to 11 and step labels from 1 to 4, so an icon number does not match a
     * label number; for example, stepLabelText3 sits between stepIcon10 and stepIcon11 in the
     * constructor.
     */
    @NonNull public final ImageView stepIcon1;
    @NonNull public final TextView stepLabelText1;
    @NonNull public final ImageView stepIcon2;
    @NonNull public final TextView stepLabelText2;
    @NonNull public final ImageView stepIcon3;
    @NonNull public final ImageView stepIcon4;
    @NonNull public final TextView stepLabelText3;
    @NonNull public final ImageView stepIcon5;
    @NonNull public final TextView stepLabelText4;
    @NonNull public final Space spaceBottom;
    @NonNull public final Space spaceTop;
    @NonNull public final ImageView stepIcon6;
    @NonNull public final ImageView stepIcon7;
    @NonNull public final ImageView stepIcon8;
    @NonNull public final ImageView stepIcon9;
    @NonNull public final ImageView stepIcon10;
    @NonNull public final ImageView stepIcon11;
    @NonNull public final TableRow tableRowFifth;
    @NonNull public final TableRow tableRowFirst;
    @NonNull public final TableRow tableRowFourth;
    @NonNull public final TableRow tableRowSecond;
    @NonNull public final TableRow tableRowThird;
    @NonNull public final TextView footerText;
    @NonNull public final ImageView rankIconLeft;

    /**
     * The parameter order differs from the field order above, so a subclass must pass views in
     * this constructor's order. Swapping two arguments of the same type still compiles but stores
     * the wrong view.
     */
    public FragmentMemberRankIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView badgeExtraIcon, ImageView rankBadgeIcon, ImageView rankIconCenter
            , View dividerTop, View dividerMiddle, ConstraintLayout rankContainer, TextView rankTitleText
            , TextView rankSubtitleText, TextView rankLabelText, TextView rankValueText
            , View dividerBottom, TextView rankNoteText, ImageView stepIcon1, ImageView stepIcon2
            , ImageView stepIcon3, ImageView stepIcon4, ImageView stepIcon5, ImageView stepIcon6
            , ImageView stepIcon7, ImageView stepIcon8, TextView stepLabelText1, TextView stepLabelText2
            , ImageView stepIcon9, ImageView stepIcon10, TextView stepLabelText3
            , ImageView stepIcon11, TextView stepLabelText4, TableRow tableRowFirst
            , TableRow tableRowSecond, TableRow tableRowThird, TableRow tableRowFourth
            , TableRow tableRowFifth, LinearLayout infoListLayout, Space spaceTop
            , ImageView rankIconLeft, Space spaceBottom, View footerView, TableLayout rankTable
            , TextView footerText) {
        // _localFieldCount sets how many observable slots the parent tracks for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores a reference only; the views themselves stay in the inflated tree
        // under _root.
        this.badgeExtraIcon = badgeExtraIcon;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
        this.footerView = footerView;
        this.infoListLayout = infoListLayout;
        this.rankBadgeIcon = rankBadgeIcon;
        this.rankContainer = rankContainer;
        this.rankLabelText = rankLabelText;
        this.rankNoteText = rankNoteText;
        this.rankSubtitleText = rankSubtitleText;
        this.rankTitleText = rankTitleText;
        this.rankTable = rankTable;
        this.rankValueText = rankValueText;
        this.rankIconCenter = rankIconCenter;
        this.stepIcon1 = stepIcon1;
        this.stepLabelText1 = stepLabelText1;
        this.stepIcon2 = stepIcon2;
        this.stepLabelText2 = stepLabelText2;
        this.stepIcon3 = stepIcon3;
        this.stepIcon4 = stepIcon4;
        this.stepLabelText3 = stepLabelText3;
        this.stepIcon5 = stepIcon5;
        this.stepLabelText4 = stepLabelText4;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.stepIcon6 = stepIcon6;
        this.stepIcon7 = stepIcon7;
        this.stepIcon8 = stepIcon8;
        this.stepIcon9 = stepIcon9;
        this.stepIcon10 = stepIcon10;
        this.stepIcon11 = stepIcon11;
        this.tableRowFifth = tableRowFifth;
        this.tableRowFirst = tableRowFirst;
        this.tableRowFourth = tableRowFourth;
        this.tableRowSecond = tableRowSecond;
        this.tableRowThird = tableRowThird;
        this.footerText = footerText;
        this.rankIconLeft = rankIconLeft;
    }

}
