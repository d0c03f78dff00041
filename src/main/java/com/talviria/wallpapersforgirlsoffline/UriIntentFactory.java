/*
 * Maps addresses for intents; only asset files are rewritten, so that other apps can read them
 * through FileAssetProvider.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.net.Uri;

public final class UriIntentFactory
{
	private static final String ASSET_PREFIX = "file:///android_asset/";

	/** The Uri that the intent carries is the Uri given; the code is not interpreted. */
	public static Uri transform(Uri uri, int code)
	{
		return uri;
	}

	/** An asset address becomes this app's FileAssetProvider address; any other stays. */
	public static Uri toExternalUri(Uri uri)
	{
		String url = uri.toString();
		if (!url.startsWith(ASSET_PREFIX))
			return uri;
		return Uri.parse("content://com.talviria.wallpapersforgirlsoffline.provider.FileAssetProvider/" + url.substring(ASSET_PREFIX.length()));
	}
}
