/*
 * Resolves the launcher entry point from the manifest and checks that it is the gallery, that it
 * has the right title and that the grid has one cell per thumbnail.
 */
package com.talviria.wallpapersforgirlsoffline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way the launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	@SuppressWarnings("unchecked")
	public void launcherStartsGalleryWithOneCellPerPhoto() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The package manager resolves the MAIN/LAUNCHER filter, so the test follows the manifest
		// instead of naming the class.
		ActivityInfo info = context.getPackageManager().resolveActivity(main, 0).activityInfo;
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
		// The same intent, now with its class set, is what the activity receives, as when it is
		// launched from the home screen.
		Activity activity = Robolectric.buildActivity(cls, main.setClassName(context, info.name)).setup().get();

		assertEquals(Gallery194458.class, activity.getClass());
		assertEquals(context.getString(R.string.Gallery194458_activity_title), activity.getTitle().toString());
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// Every thumbnail is laid out at once, so the child count must equal the file count.
		assertEquals(context.getResources().getStringArray(R.array.Gallery194458_photo_index_files).length, grid.getChildCount());
	}
}
