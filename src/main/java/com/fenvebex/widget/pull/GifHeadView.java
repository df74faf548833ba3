/*
 * Header view that inflates gif_headview and exposes its GifImageView. A GIF drawable is set on it
 * in a stopped state, and the same drawable is read back as a GifDrawable.
 */
package com.fenvebex.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenvebex.cam.R;

import pl.droidsonroids.gif.GifImageView;

public class GifHeadView extends RelativeLayout {

    private final GifImageView gifImageView;

    public GifHeadView(Context context) {
        this(context, null);
    }

    public GifHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.gif_headview, this, true);
        gifImageView = (GifImageView) findViewById(R.id.giv_anim);
    }

    public void setGifAnim(GifDrawable drawable) {
        gifImageView.setImageDrawable(drawable);
        // The drawable is stopped right after being attached, so the header shows a still frame
        // until a caller starts it.
        drawable.stop();
    }

    public GifDrawable getDrawable() {
        // This cast throws if the image view holds any drawable other than a GifDrawable.
        return (GifDrawable) gifImageView.getDrawable();
    }
}
