/*
 * Reads a number from the end of the calling activity's class name.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LaunchHelper
{
	private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

	/** The number that ends the activity's class name (194458 for Gallery194458), -1 if none. */
	public static int getAppId(Activity activity)
	{
		Matcher m = TRAILING_NUMBER.matcher(activity.getClass().getSimpleName());
		// Html132228 gives 132228, and Gallery194458_Content gives -1; digits beyond the int range
		// make parseInt throw.
		return m.find() ? Integer.parseInt(m.group(1)) : -1;
	}
}
