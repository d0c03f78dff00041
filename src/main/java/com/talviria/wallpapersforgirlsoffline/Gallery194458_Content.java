/*
 * Full-screen pager over the gallery's photo assets. onCreate builds the adapter after the base
 * class has set the photo_pager layout, then jumps to the index the starting intent carries. Each
 * page is a fresh ImageView whose bitmap comes from ImageCache, at once when cached or later when
 * the background decode finishes.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Full-screen viewer of R.array.Gallery194458_photo_files; it opens at the int extra
 * "index_position", and a swipe moves to the next photo.
 */
public class Gallery194458_Content extends AndromoActivity
{
	private static AndromoActivity.SharedHelper sharedHelper = new AndromoActivity.SharedHelper();
	ViewPager pager;

	private final class PhotoPagerAdapter extends PagerAdapter
	{
		/**
		 * Read from the outer activity when the adapter is built, so the adapter must be created
		 * after the activity has its resources, as onCreate does.
		 */
		private final String[] photoFiles = getResources().getStringArray(R.array.Gallery194458_photo_files);

		@Override
		public int getCount()
		{
			return photoFiles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			ImageView view = new ImageView(Gallery194458_Content.this);
			// These match-parent params carry no positive size, so ImageCache downsamples only to
			// TextureLimits.
			view.setLayoutParams(new ViewPager.LayoutParams());
			container.addView(view);
			String fullPath = "Gallery194458" + "/" + "gallery_929646_548182_194458" + "/" + photoFiles[position];
			// The tag must hold the path before the load, because a finished decode sets its image
			// only on a view whose tag still matches.
			view.setTag(fullPath);
			BitmapDrawable drawable = ImageCache.getInstance(Gallery194458_Content.this).loadBitmap(fullPath, new ImageRequest(view, fullPath));
			if (drawable != null)
			{
				view.setImageDrawable(drawable);
				// A cached image is set here, so the tag is cleared just as the decode path clears
				// it.
				view.setTag(null);
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	@Override
	protected final boolean isRootActivity()
	{
		return false;
	}

	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTypeName()
	{
		return "Photo Content";
	}

	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery194458_activity_title);
	}

	@Override
	protected final boolean shouldApplyOption()
	{
		// Passing "none" makes this false every time.
		return sharedHelper.check(this, "none");
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_pager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pager = findViewById(R.id.pager);
		pager.setAdapter(new PhotoPagerAdapter());
		// Without the extra the pager opens at 0; index 2 shows the third file, which is
		// photo_3.jpg in the tests.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}
}
