package app.bible.helper;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import sam.bible.kannadafree.R;

/**
 * Image loading through Universal Image Loader, which MainActivity initialises. Images are cached
 * in memory and on disc, and a placeholder shows while loading or when an image cannot be had.
 */
public class AppImages {

    public static DisplayImageOptions.Builder imageConfig = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_placeholder)
            .showImageForEmptyUri(R.drawable.image_placeholder)
            .showImageOnFail(R.drawable.image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true);

    public static DisplayImageOptions displayOptions = imageConfig.build();

    public static void load(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions, listener);
    }
}
