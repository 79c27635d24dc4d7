/*
 * Wires the views of a BaseSearchActivity layout into the activity's package-visible fields and
 * attaches its listeners. bind looks up each required view by id through the finder, stores it on
 * the target, and hooks a text watcher to the search box and a click listener to the category
 * button. Each edit first reaches requestSuggestions and then hideEmptySuggestions, so typing both
 * fetches suggestions and hides the list once the box is empty. unbind nulls the same six fields
 * so the activity stops holding the views.
 */
package com.valvilio.shopping.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the layout, so
        // every lookup in bind is mandatory.
        view = (View) finder.findRequiredView(source, 2131690125, "field 'mSearchBox', method 'onTextChanged', and method 'afterTextChanged'");
        target.searchBox = (ClearableEditText) ButterKnife.Finder.a(view);
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Runs on every change before afterTextChanged, so suggestions for the new text
                // are requested before the empty check below.
                target.requestSuggestions(text);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also clears suggestionsSuppressed on every edit, so a suppression set elsewhere
                // lasts only until the next keystroke.
                target.hideEmptySuggestions((CharSequence) ButterKnife.Finder.a(editable));
            }
        });
        // The suggestion list uses the platform list id rather than an app id.
        view = (View) finder.findRequiredView(source, android.R.id.list, "field 'mSuggestList'");
        target.suggestList = (ListView) ButterKnife.Finder.a(view);
        view = (View) finder.findRequiredView(source, 2131690165, "field 'mListBottomDivider'");
        target.listBottomDivider = view;
        view = (View) finder.findRequiredView(source, 2131690162, "field 'mCategoryButton' and method 'categoriesBtnOnClicked'");
        target.categoryButton = (Button) ButterKnife.Finder.a(view);
        // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not open the
        // category picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.categoriesBtnOnClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, 2131690164, "field 'mSearchModeToggleButton'");
        target.searchModeToggle = (CustomToggleButton) ButterKnife.Finder.a(view);
        view = (View) finder.findRequiredView(source, 2131689673, "field 'mSearchInterface'");
        target.searchInterface = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind; the listeners attached to the views are not
        // removed.
        target.searchBox = null;
        target.suggestList = null;
        target.listBottomDivider = null;
        target.categoryButton = null;
        target.searchModeToggle = null;
        target.searchInterface = null;
    }
}
