/*
 * Shared loader of bitmaps from the app's assets. loadBitmap answers from an LRU memory cache or
 * queues a decode on one background thread. The result is posted back to the main thread, cached,
 * and set on the requesting view if its tag still names the same path. The decode size is taken
 * from the view's layout params when the request is made.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset images off the main thread and keeps them in memory. A decode is downsampled to
 * the view's layout size, or to TextureLimits when the view has none.
 */
public class ImageCache
{
	private static ImageCache instance;
	private final Resources resources;
	private final AssetManager assets;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * The limit is an eighth of the heap in bytes, matched by sizeOf: with a 256 MB heap, about 32
	 * MB of bitmaps stay before the least recently used are evicted.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8))
	{
		@Override
		protected int sizeOf(String key, BitmapDrawable value)
		{
			return value.getBitmap().getByteCount();
		}
	};

	private ImageCache(Context context)
	{
		resources = context.getResources();
		assets = context.getAssets();
	}

	public static synchronized ImageCache getInstance(Context context)
	{
		// The application context is kept, so the shared cache does not hold on to the first
		// screen that asked.
		if (instance == null)
			instance = new ImageCache(context.getApplicationContext());
		return instance;
	}

	/**
	 * Returns the cached drawable, or null after starting a decode. When the decode ends the
	 * drawable is cached, and set on the view only if its tag still holds assetPath.
	 */
	public BitmapDrawable loadBitmap(final String assetPath, final ImageRequest request)
	{
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null)
			return cached;
		ViewGroup.LayoutParams params = request.imageView.getLayoutParams();
		// Only positive sizes count; wrap-content or match-parent params, or none at all, fall
		// back to the texture limits.
		final boolean sized = params != null && params.width > 0 && params.height > 0;
		final int width = sized ? params.width : TextureLimits.maxBitmapWidth;
		final int height = sized ? params.height : TextureLimits.maxBitmapHeight;
		// A single thread runs the decodes one after another, in request order.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = decode(assetPath, width, height, sized);
				// The view is touched only on the main thread; a failed decode caches nothing, so
				// a later request tries again.
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (bitmap == null)
							return;
						BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
						cache.put(assetPath, drawable);
						if (assetPath.equals(request.imageView.getTag()))
						{
							request.imageView.setImageDrawable(drawable);
							request.imageView.setTag(null);
						}
					}
				});
			}
		});
		return null;
	}

	/** A view's size is a target to reach; the texture limits are a bound not to pass. */
	private Bitmap decode(String assetPath, int width, int height, boolean fill)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decodeStream(assetPath, options);
			options.inSampleSize = 1;
			// With fill, the sample doubles while one more halving still covers the target:
			// 1600x1200 for a 200x200 target stops at 4, giving 400x300. Without fill, it doubles
			// until the image is within the bound: 4000x3000 for 2048x2048 stops at 2, giving
			// 2000x1500.
			while (fill ? options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height
					: options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height)
				options.inSampleSize *= 2;
			options.inJustDecodeBounds = false;
			return decodeStream(assetPath, options);
		}
		catch (IOException e)
		{
			// An asset that can't be opened gives null, which the main-thread step ignores.
			return null;
		}
	}

	private Bitmap decodeStream(String assetPath, BitmapFactory.Options options) throws IOException
	{
		InputStream in = assets.open(assetPath);
		try
		{
			return BitmapFactory.decodeStream(in, null, options);
		}
		finally
		{
			in.close();
		}
	}
}
