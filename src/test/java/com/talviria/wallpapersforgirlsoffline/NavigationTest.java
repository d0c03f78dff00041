/*
 * Checks the options menu of the gallery screen: it lists the other sections, opens the web
 * section, and sends the store entry through its chain of market link, web link and toast.
 */
package com.talviria.wallpapersforgirlsoffline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The options menu that leads to the other sections, and the store link among them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
	/**
	 * JUnit builds a new test object for each test, so each test starts with a fresh activity and
	 * menu.
	 */
	final Gallery194458 activity = Robolectric.buildActivity(Gallery194458.class).setup().get();
	/**
	 * A standalone menu, filled by calling onCreateOptionsMenu directly.
	 */
	final Menu menu = new RoboMenu(activity);

	/** Chooses the menu entry with that title. */
	void choose(int title)
	{
		// Selection goes straight to onOptionsItemSelected, so every item whose title matches is
		// chosen.
		for (int i = 0; i < menu.size(); i++)
			if (activity.getString(title).equals(menu.getItem(i).getTitle().toString()))
				activity.onOptionsItemSelected(menu.getItem(i));
	}

	@Test
	public void menuListsTheOtherSectionsAndOpensThem()
	{
		activity.onCreateOptionsMenu(menu);
		// The gallery leaves itself out, so only the other two sections are listed.
		assertEquals(2, menu.size());
		assertEquals(activity.getString(R.string.Html132228_activity_title), menu.getItem(0).getTitle().toString());
		assertEquals(activity.getString(R.string.Market303890_activity_title), menu.getItem(1).getTitle().toString());

		choose(R.string.Html132228_activity_title);
		assertEquals(Html132228.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeLinkFallsBackToTheWebThenToAToast()
	{
		activity.onCreateOptionsMenu(menu);
		String market = "market://details?id=com.talviria.wallpapersforgirlsoffline";
		String web = "http://play.google.com/store/apps/details?id=com.talviria.wallpapersforgirlsoffline";
		// Without activity checks every start is recorded, so the market link itself is the first
		// intent.
		choose(R.string.Market303890_activity_title);
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

		// From here on, unresolved starts throw; only the registered browser resolves the web
		// address, so the fallback is the one started.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		choose(R.string.Market303890_activity_title);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

		// With the browser gone both links fail, and the toast is the last resort.
		shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser");
		choose(R.string.Market303890_activity_title);
		assertEquals(activity.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
	}
}
