/*
 * Build-wide switches and link helpers. The three flags are fixed to false. Store links are tried
 * in order, with a toast as the last resort, and andromo addresses become class names for
 * ActivityLauncher.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** This is the wallpaper app's Play build: wallpapers on, no Amazon or alternate store. */
public final class BuildFlags
{
	public static boolean isWallpaperDisabled()
	{
		return false;
	}

	public static boolean isAmazonBuild()
	{
		return false;
	}

	public static boolean isAlternateStore()
	{
		return false;
	}

	/** The id value of "details?id=...", "" if none. */
	public static String extractId(String sublink)
	{
		String id = Uri.parse(sublink).getQueryParameter("id");
		return id == null ? "" : id;
	}

	/** The alternate store's link, "" without an id. */
	public static String getAlternateStoreLink(Context context, String sublink)
	{
		String id = extractId(sublink);
		return id.length() == 0 ? "" : "samsungapps://ProductDetail/" + id;
	}

	/** Views the uri, else the fallback, else tells that the store can't be opened. */
	public static void openLink(Context context, String uri, String fallbackUrl)
	{
		// Only ActivityNotFoundException moves on to the fallback; any other failure propagates.
		try
		{
			openUrl(context, uri);
		}
		catch (ActivityNotFoundException e)
		{
			try
			{
				openUrl(context, fallbackUrl);
			}
			catch (ActivityNotFoundException e2)
			{
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static Intent createIntent(Uri uri, String scheme)
	{
		// Only smsto is sent; sms and every other scheme are viewed.
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** andromo://ClassName[/page] opens that class of this app; false when there is none. */
	public static boolean launchUri(Context context, Uri uri)
	{
		return ActivityLauncher.open(context, context.getPackageName() + "." + uri.getHost(), uri.getPath());
	}
}
