/*
 * Base binding holding 22 views, each assigned once in the constructor and exposed as a public
 * final field; it declares no setters, passes 0 observed local fields, and
 * ConstraintRowBindingImpl fills it from the slots of a mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the rank explanation layout (RankInfoFragment): month icons, rank medals and the
 * five rank rule rows; it has no variables.
 */
public abstract class ConstraintRowBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView aug;
    /**
     * background, bottomDivider, divider and topDivider are typed only as View, so only View
     * methods are available on them without a cast.
     */
    public final View background;
    public final View bottomDivider;
    public final ConstraintLayout constraintLayout;
    public final TextView subtitle;
    public final TextView title;
    public final View divider;
    public final ImageView feb;
    public final ImageView march;
    public final ImageView nextRankImg;
    public final TextView valueText;
    public final ImageView oct;
    public final ImageView person;
    public final ImageView previousRankImg;
    public final TextView labelText;
    /**
     * These rows are filled from slots 17 to 21 in an order that differs from their declaration:
     * general 17, bronze 18, silver 19, gold 20, platinum 21.
     */
    public final TableRow rankRuleBronze;
    public final TableRow rankRuleGeneral;
    public final TableRow rankRuleGold;
    public final TableRow rankRulePlatinum;
    public final TableRow rankRuleSilver;
    public final ImageView sept;
    public final View topDivider;

    /**
     * The parameter order is the order the subclass passes slots in, so reordering parameters here
     * means reordering the casts there.
     */
    public ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView aug, View background, View bottomDivider, ConstraintLayout constraintLayout, TextView subtitle, TextView title, View divider, ImageView feb, ImageView march, ImageView nextRankImg, TextView valueText, ImageView oct, ImageView person, ImageView previousRankImg, TextView labelText, TableRow rankRuleBronze, TableRow rankRuleGeneral, TableRow rankRuleGold, TableRow rankRulePlatinum, TableRow rankRuleSilver, ImageView sept, View topDivider) {
        // 0 observed local fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.aug = aug;
        this.background = background;
        this.bottomDivider = bottomDivider;
        this.constraintLayout = constraintLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.divider = divider;
        this.feb = feb;
        this.march = march;
        this.nextRankImg = nextRankImg;
        this.valueText = valueText;
        this.oct = oct;
        this.person = person;
        this.previousRankImg = previousRankImg;
        this.labelText = labelText;
        this.rankRuleBronze = rankRuleBronze;
        this.rankRuleGeneral = rankRuleGeneral;
        this.rankRuleGold = rankRuleGold;
        this.rankRulePlatinum = rankRulePlatinum;
        this.rankRuleSilver = rankRuleSilver;
        this.sept = sept;
        this.topDivider = topDivider;
    }
}
