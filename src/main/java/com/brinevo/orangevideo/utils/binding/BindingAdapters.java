/*
 * Static helpers that put strings, resource ids and URLs into TextViews and ImageViews; the URL
 * variants load through Glide.
 */
package com.brinevo.orangevideo.utils.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters the binding classes call.
 */
public class BindingAdapters {

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindValue(TextView view, String text) {
        view.setText(text);
    }

    public static void bindValue(ImageView view, int imageRes) {
        // A resource id of 0 leaves the image the view already shows.
        if (imageRes != 0) {
            view.setImageResource(imageRes);
        }
    }

    public static void bindValue(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void bindValue(ImageView view, String url, Drawable placeholder) {
        // The same drawable serves as the placeholder while loading and as the error image, so a
        // failed load still shows it.
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        // Glide.with(view.getContext()) ties the request to that context's lifecycle. No
        // placeholder is set here.
        Glide.with(view.getContext()).load(url).into(view);
    }
}
