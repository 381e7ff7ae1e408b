/*
 * Receives a loaded drawable and sets it as a view background in the binding, with the view chosen
 * by mode. Mode 0 targets the image view and every other mode targets the background view.
 * Clearing the load changes nothing for any mode.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import app.binding.ContentBinding;

import target.ResourceTarget;

public final class DrawableTarget extends ResourceTarget {

    public final int mode;
    public final ContentBinding binding;

    public DrawableTarget(ContentBinding contentBinding, int mode) {
        this.mode = mode;
        this.binding = contentBinding;
    }

    // A line-by-line row: its header image and the header behind it.
    public DrawableTarget(app.binding.LineByLineItemBinding row, int mode) {
        this(new ContentBinding(row.headerImage, row.headerContainer), mode);
    }

    private final void clearImage(Drawable drawable) {
    }

    private final void subs(Drawable drawable) {
    }

    private final void surs(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        // Mode 1 and the default branch do the same thing, so only 0 versus non-zero matters.
        switch (this.mode) {
            case 0:
                // obj is cast to Drawable, so a resource of another type throws ClassCastException
                // here.
                this.binding.imageView.setBackground((Drawable) obj);
                break;
            case 1:
                this.binding.backgroundView.setBackground((Drawable) obj);
                break;
            default:
                this.binding.backgroundView.setBackground((Drawable) obj);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        switch (this.mode) {
            default:
                return;
        }
    }
}
