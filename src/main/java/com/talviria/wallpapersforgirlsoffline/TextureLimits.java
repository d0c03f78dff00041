/*
 * Mutable bounds for unsized decodes in ImageCache; both start at 2048 pixels.
 */
package com.talviria.wallpapersforgirlsoffline;

/** The largest bitmap the canvas draws; MaxTextureSizeLinearLayout reads the real limits. */
public final class TextureLimits
{
	public static int maxBitmapWidth = 2048;
	public static int maxBitmapHeight = 2048;
}
