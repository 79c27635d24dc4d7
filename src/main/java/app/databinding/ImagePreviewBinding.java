package app.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ortiz.touchview.TouchImageView;

/**
 * Base for the image preview screen (activity_image_preview): a zoomable image viewer with a
 * placeholder and a close button.
 */
public abstract class ImagePreviewBinding extends androidx.databinding.ViewDataBinding {
    public Uri mImageUri;
    public final ImageView closeButton;
    public final ImageView placeholderImage;
    public final TouchImageView zoomImage;

    public ImagePreviewBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final ImageView placeholderImage, final TouchImageView zoomImage,
            final ImageView closeButton) {
        super(_bindingComponent, _root, 0);
        this.placeholderImage = placeholderImage;
        this.zoomImage = zoomImage;
        this.closeButton = closeButton;
    }

    /**
     * Subclasses store the URI and schedule a rebind.
     */
    public abstract void setImageUri(Uri Uri);

}
