/*
 * Abstract base for a list layout with a recycler view, a constraint group, and title and subtitle
 * text views, bound to a ChatListViewModel through setViewModel. It reserves one local observable
 * field, which ListItemBinding uses to watch the view model's loading LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.list.ChatListViewModel;

public abstract class GroupRecyclerBinding extends androidx.databinding.ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final androidx.constraintlayout.widget.Group group;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView subtitleView;
	/**
	 * Null until setViewModel runs; ListItemBinding reads it on each bind pass.
	 */
	@Nullable
	public ChatListViewModel viewModel;

	public GroupRecyclerBinding(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.constraintlayout.widget.Group group, @NonNull TextView titleView, @NonNull TextView subtitleView) {

		super(binding, view, 1);
		this.recyclerView = recyclerView;
		this.group = group;
		this.titleView = titleView;
		this.subtitleView = subtitleView;

	}

	public abstract void setViewModel(@Nullable ChatListViewModel viewModel);

}
