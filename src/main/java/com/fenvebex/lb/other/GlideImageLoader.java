/*
 * Adapter that lets the banner library display each image by passing the path object and target
 * view to Glide, bound to the given context.
 */
package com.fenvebex.lb.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Desc: 图片加载
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)    .load(path)
                .into(imageView);
    }

}
