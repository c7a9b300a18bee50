package master.lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import master.lib.image.cache.RemoteImages;

/**
 * Stand-in for the bundle's image loader (master.lib.image), which no registry serves: shows a
 * url's image through {@link RemoteImages} and its memory cache.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final RemoteImages images;

	private ImageLoader(Context context) {
		images = RemoteImages.getInstance(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public void displayImage(ImageView view, String url) {
		displayImage(view, url, null);
	}

	public void displayImage(ImageView view, String url, Bitmap defaultBitmap) {
		images.display(view, url, defaultBitmap);
	}
}
