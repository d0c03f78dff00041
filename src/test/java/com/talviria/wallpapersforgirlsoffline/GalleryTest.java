/*
 * Checks the photo grid and the full-screen viewer under Robolectric. Each cell must show its own
 * thumbnail at the cell's size, and a repeated bind must be served from ImageCache. A tap must
 * open the viewer at that photo, with an image bounded by TextureLimits.
 */
package com.talviria.wallpapersforgirlsoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/**
 * Native graphics decodes real pixels, so the centre-colour comparisons below can tell photos
 * apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest
{
	static final String FOLDER = "Gallery194458/gallery_929646_548182_194458/";

	/** Runs the main looper until the background decodes have reached every view. */
	static void awaitImages(ImageView... views) throws InterruptedException
	{
		// Up to 1000 rounds of 10 ms, about ten seconds; on timeout it returns quietly, and the
		// caller's checks fail instead.
		for (int i = 0; i < 1000; i++)
		{
			// Idling runs the posted main-thread steps that set decoded images on their views.
			shadowOf(Looper.getMainLooper()).idle();
			boolean done = true;
			for (ImageView view : views)
				done &= view.getDrawable() != null;
			if (done)
				return;
			Thread.sleep(10);
		}
	}

	static int assetColor(String path) throws Exception
	{
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		// The centre pixel of the full asset, compared with that of a shown bitmap to tell which
		// photo a view holds.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static Bitmap bitmapOf(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void cellsShowTheirThumbnailsDownsampledToTheCell() throws Exception
	{
		Gallery194458 activity = Robolectric.buildActivity(Gallery194458.class).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		String[] thumbs = activity.getResources().getStringArray(R.array.Gallery194458_photo_index_files);
		ImageView[] cells = new ImageView[thumbs.length];
		for (int i = 0; i < cells.length; i++)
			cells[i] = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
		awaitImages(cells);

		for (int i = 0; i < cells.length; i++)
		{
			int cell = cells[i].getLayoutParams().width;
			Bitmap bitmap = bitmapOf(cells[i]);
			// The fill rule of ImageCache.decode keeps the width at least the cell and below twice
			// it, because one more halving would undershoot.
			assertTrue(bitmap.getWidth() + " for a cell of " + cell, cell <= bitmap.getWidth() && bitmap.getWidth() < 2 * cell);
			assertEquals(assetColor(FOLDER + thumbs[i]), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
			assertNull(cells[i].getTag());
		}
		// A later bind of the same path is served from the cache at once.
		RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
		BitmapDrawable first = (BitmapDrawable) cells[0].getDrawable();
		cells[0].setImageDrawable(null);
		// Rebinding position 0 must give back the very same cached drawable, not a new decode.
		activity.photoAdapter.onBindViewHolder(holder, 0);
		assertSame(first, cells[0].getDrawable());
	}

	@Test
	public void tapOpensTheViewerAtThatPhoto() throws Exception
	{
		Gallery194458 activity = Robolectric.buildActivity(Gallery194458.class).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// The third cell, at position 2, should pass index 2 to the viewer.
		grid.getChildAt(2).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Gallery194458_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));

		Gallery194458_Content viewer = Robolectric.buildActivity(Gallery194458_Content.class, started).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		ImageView page = null;
		// The shown page is the child whose left edge sits at the pager's scroll offset;
		// neighbouring pages are laid out too.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				page = (ImageView) pager.getChildAt(i);
		awaitImages(page);
		Bitmap bitmap = bitmapOf(page);
		// Pager pages have no positive size, so only the texture limits bound this decode.
		assertTrue(bitmap.getWidth() <= TextureLimits.maxBitmapWidth && bitmap.getHeight() <= TextureLimits.maxBitmapHeight);
		assertEquals(assetColor(FOLDER + "photo_3.jpg"), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

		// Up finishes the viewer, which returns to the grid.
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		assertTrue(viewer.isFinishing());
	}
}
