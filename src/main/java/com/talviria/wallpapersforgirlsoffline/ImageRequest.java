/*
 * Pairs the view to fill with the asset path it is meant to show; ImageCache reads the view's
 * layout size and tag.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.widget.ImageView;

/** The view that waits for the image at assetPath. */
public class ImageRequest
{
	final ImageView imageView;
	final String assetPath;

	public ImageRequest(ImageView imageView, String assetPath)
	{
		this.imageView = imageView;
		this.assetPath = assetPath;
	}
}
