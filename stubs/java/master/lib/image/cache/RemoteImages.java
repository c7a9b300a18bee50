package master.lib.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bundle's image library (master.lib.image), which no registry serves: loads an
 * image url over http on a background thread, keeps it in a memory cache and shows it in the
 * ImageView on the main thread; the default bitmap shows until then and when loading fails.
 */
public class RemoteImages {
	private static RemoteImages instance;
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/** The url each view waits for, so that a recycled row shows only its own image. */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final ExecutorService loaders = Executors.newFixedThreadPool(3, r -> {
		Thread thread = new Thread(r, "RemoteImages");
		thread.setDaemon(true);
		return thread;
	});

	public static synchronized RemoteImages getInstance(Context context) {
		if (instance == null) {
			instance = new RemoteImages();
		}
		return instance;
	}

	public void display(final ImageView view, final String url, Bitmap defaultBitmap) {
		Bitmap cached = url == null ? null : cache.get(url);
		wanted.put(view, url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (defaultBitmap != null) {
			view.setImageBitmap(defaultBitmap);
		}
		if (url == null) {
			return;
		}
		loaders.execute(() -> {
			final Bitmap bitmap = load(url);
			new Handler(Looper.getMainLooper()).post(() -> {
				if (bitmap != null) {
					cache.put(url, bitmap);
					if (url.equals(wanted.get(view))) {
						view.setImageBitmap(bitmap);
					}
				}
			});
		});
	}

	/** Drops the url's image from the cache, so that the next display loads it again. */
	public void evict(String url) {
		cache.remove(url);
	}

	private static Bitmap load(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
