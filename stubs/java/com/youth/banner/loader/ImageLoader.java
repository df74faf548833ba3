// Stand-in for the banner library: puts one image (any model the app's loader accepts,
// e.g. a drawable id, URL or file) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

}
