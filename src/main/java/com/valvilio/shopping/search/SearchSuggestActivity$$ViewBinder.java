/*
 * Wires the search-suggestion screen's views and listeners onto a SearchSuggestActivity after the
 * base search binder has run. It then clears the same two view fields on unbind.
 */
package com.valvilio.shopping.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchSuggestActivity$$ViewBinder<T extends SearchSuggestActivity>
        extends BaseSearchActivity$$ViewBinder<T> {

    /**
     * Calls super first so the base activity's fields are bound before this screen's own views.
     * The cancel button goes through a debouncing listener, so rapid repeated taps are collapsed
     * into one call to onClickButtonCancel.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.rootView = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689671, "field 'mRootView'"));
        View view = (View) finder.a(source, 2131690163, "field 'mCancelButton' and method 'onClickButtonCancel'");
        target.cancelButton = (Button) ButterKnife.Finder.a(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View clickedView) {
                target.onClickButtonCancel(clickedView);
            }
        });
        ((TextView) (View) finder.a(source, 2131690125, "method 'onEditorAction'"))
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    // Only the text view and action id are forwarded and the key event is dropped.
                    // The returned boolean tells the platform whether the editor action was
                    // consumed.
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        return target.onSearchSubmit(textView, actionId);
                    }
                });
        ((AdapterView) (View) finder.a(source, 16908298, "method 'onItemClick'"))
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The row id is not forwarded. The target reads the tapped row itself from the
                    // adapter by position.
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        target.onSuggestionItemClick(parent, itemView, position);
                    }
                });
    }

    /**
     * Only the two view fields are nulled here. The listeners attached in bind stay on their
     * views.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.rootView = null;
        target.cancelButton = null;
    }
}
