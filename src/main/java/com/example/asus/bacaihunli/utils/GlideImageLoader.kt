package com.example.asus.bacaihunli.utils

import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/**
 * Loads the banner's images through the app's image loader.
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        image.ImageLoader.load(context, path.toString(), imageView)
    }
}
