package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded drawable to onResourceReady(Object).
 */
public abstract class ResourceTarget extends CustomTarget<Drawable> {

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady((Object) resource);
    }
}
