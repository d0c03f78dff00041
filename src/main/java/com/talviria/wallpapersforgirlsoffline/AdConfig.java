/*
 * Ad placements; CONTENT is the only one AdBannerLoader.loadBanner can receive.
 */
package com.talviria.wallpapersforgirlsoffline;

public final class AdConfig
{
	public enum AdPosition
	{
		CONTENT
	}
}
