/*
 * Keeps the running Application in a static field for code that has no Context; getInstance
 * returns null until onCreate has run.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.Application;

/**
 * The application object; FileAssetProvider reads its strings through getInstance().
 */
public class AndromoApplication extends Application
{
	private static AndromoApplication instance;

	public static AndromoApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
