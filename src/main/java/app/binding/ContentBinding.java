package app.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * The two views of a row whose backgrounds are loaded: the header image and the header behind it.
 */
public final class ContentBinding {
    public final ImageView imageView;
    public final View backgroundView;

    public ContentBinding(ImageView imageView, View backgroundView) {
        this.imageView = imageView;
        this.backgroundView = backgroundView;
    }
}
