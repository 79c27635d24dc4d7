/*
 * Abstract binding base for a toolbar, an avatar image, a ViewPager2 and a lazily inflated stub.
 * It observes no local fields, and ViewPagerBinding supplies the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerToolbarBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView avatarImage;
    /**
     * ViewStubProxy wraps the ViewStub so the view and binding it inflates can be reached
     * afterwards; before inflation its binding is null.
     */
    public final androidx.databinding.ViewStubProxy stubBinding;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewPagerToolbarBinding(androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            AppCompatImageView avatarImage,
            androidx.databinding.ViewStubProxy stubBinding,
            Toolbar toolbar,
            ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.stubBinding = stubBinding;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}
