/*
 * Abstract base for a video tag layout with two web views, a player view, an identity tag view, an
 * icon and two linear layouts; inflate builds the concrete VideoTagBindingImpl from the inflated
 * root using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.viewhelper.ProductIdentityTagView;

public abstract class VideoTagBinding extends androidx.databinding.ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final LinearLayout container;
	@NonNull
	public final WebView webView;
	@NonNull
	public final LinearLayout layout;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final ProductIdentityTagView identityTag;
	@NonNull
	public final WebView webViewExtra;
	@NonNull
	public final YouTubePlayerView youTubePlayer;

	public VideoTagBinding(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull LinearLayout container, @NonNull WebView webView, @NonNull LinearLayout layout, @NonNull ImageView icon, @NonNull ProductIdentityTagView identityTag, @NonNull WebView webViewExtra, @NonNull YouTubePlayerView youTubePlayer) {

		super(binding, view, 0);
		this.container = container;
		this.webView = webView;
		this.layout = layout;
		this.icon = icon;
		this.identityTag = identityTag;
		this.webViewExtra = webViewExtra;
		this.youTubePlayer = youTubePlayer;

	}

	@NonNull
	public static VideoTagBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToRoot false, so layout params from parent are applied but the view
		// is not added; adding happens explicitly below when requested.
		View root = inflater.inflate(R.layout.video_tag, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, since addView is called on
			// it directly.
			parent.addView(root);
		}
		// Built directly rather than through DataBindingUtil.inflate, so the returned binding is
		// always the impl class.
		return new VideoTagBindingImpl(DataBindingUtil.getDefaultComponent(), root);
	}

}
