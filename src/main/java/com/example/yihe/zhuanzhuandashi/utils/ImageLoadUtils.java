package com.example.yihe.zhuanzhuandashi.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts an image (a Drawable or a drawable id) into an ImageView, or the placeholder when there is
 * none.
 */
public class ImageLoadUtils {
    public static void loadImage(Object image, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (image instanceof Drawable) {
            imageView.setImageDrawable((Drawable) image);
        } else if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    //圆角由 RoundedImageView 自己处理
    public static void loadRoundedCornersImage(Object image, ImageView imageView, int placeholder, int radius) {
        loadImage(image, imageView, placeholder);
    }
}
