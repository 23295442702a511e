/*
 * Loads images into ImageViews with Picasso. Each method loads only when called on the main thread
 * and otherwise returns without loading anything. Every call catches and drops a
 * NullPointerException, so a null context or view ends the call quietly. The methods differ in
 * their placeholder and error drawables, their resizing and their caching.
 */
package com.solvanex.wellbet.util;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class PicassoUtil {

    public static void loadToBannerImageView(Context context, ImageView imageView, String url) {
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                // The banner background color is set before the request starts, whether or not the
                // image later loads.
                imageView.setBackgroundColor(context.getResources().getColor(R.color.banner_background));

                Picasso.with(context).load(url).placeholder(R.drawable
                        .loading_banner).error(R.drawable.error_banner).into(imageView);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }

    public static void loadToGameIconImageView(Context context, ImageView view, String url) {
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                // getDimension returns pixels as a float. The cast truncates it, and the icon is
                // resized to that square size.
                int dimension = (int) context.getResources().getDimension(R.dimen.profile_picture_size);

                Picasso.with(context).load(url).placeholder(R.drawable.game_icon_idle)
                        .resize(dimension, dimension)
                        .error(R.drawable.game_icon_error).into(view);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }

    public static void loadResourceIdToImageView(Context context, ImageView imageView, int resource) {
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                // Loads a drawable resource id instead of a URL, with no placeholder or error
                // image.
                Picasso.with(context).load(resource).into(imageView);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }

    public static void loadImageUrlToImageViewDimens(Context context, int dimen, ImageView imageView, String url){
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                // A height of 0 makes Picasso keep the aspect ratio while scaling the width to
                // dimen pixels.
                Picasso.with(context).load(url).resize(dimen , 0).error(R.drawable.game_icon_error).into(imageView);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }

    public static void loadImageUrlToImageView(Context context, ImageView imageView, String url) {
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                Picasso.with(context).load(url).placeholder(R.drawable.game_icon_idle)
                        .error(R.drawable.game_icon_error).into(imageView);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }

    public static void loadImageUrlToImageViewCaptcha(Context context, ImageView imageView, String url){
        boolean isOnUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isOnUiThread) {
            try {
                // Skipping the memory cache on both read and write means no call reuses a bitmap
                // that Picasso held in memory for this URL.
                Picasso.with(context).load(VolleyWorkerImpl.serverUrl(url)).placeholder(R.drawable.game_icon_idle)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageView);
            } catch (NullPointerException e) {
                //ignore
            }
        }
    }
}
