/*
 * Reports that neither a set-as action nor a fallback is offered, and starts the system wallpaper
 * picker on request; startActivity throws when nothing handles that action.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.Activity;
import android.content.Intent;

/** The direct WallpaperManager path is the fallback of this build, so no other is offered. */
public final class WallpaperHelper
{
	public static boolean isSetAsSupported()
	{
		return false;
	}

	public static boolean hasFallback()
	{
		return false;
	}

	/** Opens the system wallpaper chooser. */
	public static void runFallback(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
