/*
 * Base screen that each section extends. onCreate runs the subclass hooks in a fixed order. The
 * options menu is built from the classes array each subclass returns, and a chosen entry opens its
 * section through ActivityLauncher. Subclasses find their views after super.onCreate, because the
 * layout is set there.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every screen: lays out the content, shows Up on screens that are not root, sets the
 * title and loads the ads. The options menu lists the other sections of activity_000_classes.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
	/** Tells whether an option of the build applies; "none" never does. */
	public static class SharedHelper
	{
		public boolean check(Context context, String option)
		{
			// Every value but "none" counts, null included; the context is not read.
			return !"none".equals(option);
		}
	}

	protected abstract boolean isRootActivity();

	public abstract String[] getActivityClasses();

	protected abstract String getActivityTypeName();

	protected abstract String getActivityTitle();

	protected abstract boolean shouldApplyOption();

	protected abstract void setContentLayout();

	/** Subclasses add their banner. */
	public void loadAds()
	{
	}

	protected void setTitleResource(int resId)
	{
		setTitle(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is set before loadAds, so the banner's views can already be found.
		setContentLayout();
		if (!isRootActivity() && getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getActivityTitle());
		loadAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item ids are Menu.FIRST plus the index into the parallel classes and titles arrays.
		String[] classes = getActivityClasses();
		String[] titles = getResources().getStringArray(R.array.activity_000_titles);
		for (int i = 0; i < classes.length; i++)
		{
			// The current screen is left out, but its index is skipped rather than closed up, so
			// item ids still map back to both arrays; titles must be at least as long as classes.
			if (!classes[i].equals(getClass().getName()))
				menu.add(Menu.NONE, Menu.FIRST + i, Menu.NONE, titles[i]);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		String[] classes = getActivityClasses();
		int index = item.getItemId() - Menu.FIRST;
		// Ids outside the classes range, such as those a subclass adds, go to the superclass; a
		// section that fails to open returns false.
		if (index >= 0 && index < classes.length)
			return ActivityLauncher.open(this, classes[index], null);
		return super.onOptionsItemSelected(item);
	}
}
