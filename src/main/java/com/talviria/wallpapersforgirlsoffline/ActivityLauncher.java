/*
 * Opens a section of the app by class name. open loads the class by reflection: an Activity is
 * started through launch, with the optional page as an extra, and any other class is built with
 * its no-argument constructor and handed the context through runIntent.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's screens. A section is opened by its class name: an Activity is started, any
 * other class (Market303890) gets a new instance and its runIntent(Context) call.
 */
public final class ActivityLauncher
{
	public static final String NAVIGATION_PAGE = "com.talviria.wallpapersforgirlsoffline.NAVIGATION_PAGE";

	public static void launch(Context context, Intent intent)
	{
		context.startActivity(intent);
	}

	/** Returns false when there is no such class, or it can't be opened. */
	public static boolean open(Context context, String className, String page)
	{
		try
		{
			Class<?> cls = Class.forName(className);
			if (Activity.class.isAssignableFrom(cls))
			{
				Intent intent = new Intent(context, cls);
				if (page != null)
					intent.putExtra(NAVIGATION_PAGE, page);
				launch(context, intent);
			}
			else
			{
				cls.getMethod("runIntent", Context.class).invoke(cls.newInstance(), context);
			}
			return true;
		}
		catch (Exception e)
		{
			// Every failure lands here and gives false: an unknown class, no public runIntent or
			// constructor, an exception thrown by runIntent, or a start that nothing resolves.
			return false;
		}
	}
}
