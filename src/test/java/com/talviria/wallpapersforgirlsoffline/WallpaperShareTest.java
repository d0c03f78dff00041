/*
 * Drives a grid cell's long-press menu on the gallery screen. Set as wallpaper asks for storage
 * permission first. It then copies the photo asset into a folder under the public Pictures
 * directory and offers a chooser, or sets the wallpaper directly when no chooser resolves. Share
 * sends a FileAssetProvider address whose type, name, size and bytes are checked against the
 * asset; a missing asset must be reported.
 */
package com.talviria.wallpapersforgirlsoffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** The long-press menu of a grid cell: set as wallpaper, and share through FileAssetProvider. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest
{
	/**
	 * Granted or withheld in each test to decide whether the copy may run.
	 */
	static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	static final String PROVIDER = "content://com.talviria.wallpapersforgirlsoffline.provider.FileAssetProvider/";
	/**
	 * Where the copies are expected to land.
	 */
	final File wallpapers = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers For Girls HD");
	final Gallery194458 activity = Robolectric.buildActivity(Gallery194458.class).setup().get();

	/** Long-presses a cell and picks the entry with that title from its context menu. */
	void longPressAndChoose(int position, int title)
	{
		((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
		// The long press shows a list dialog; the entry whose text matches the title is clicked.
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < list.getCount(); i++)
			if (activity.getString(title).equals(list.getItemAtPosition(i).toString()))
				list.performItemClick(null, i, i);
		// Runs the main-thread work the choice has posted before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static byte[] read(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads to the end in 8 KB chunks and closes the stream, so whole files can be compared.
		for (int n; (n = in.read(buffer)) != -1; )
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	byte[] asset(String name) throws Exception
	{
		return read(activity.getAssets().open(GalleryTest.FOLDER + name));
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndStartsTheChooser() throws Exception
	{
		shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
		// Cell 1 is photo_2.jpg; the saved file must equal that asset byte for byte.
		longPressAndChoose(1, R.string.photo_context_menu_wallpaper);

		assertArrayEquals(asset("photo_2.jpg"), read(new FileInputStream(new File(wallpapers, "wallpaper.jpg"))));
		// The chooser wraps an ATTACH_DATA intent whose data is a MediaStore images address.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		assertTrue(attach.getDataString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

		// wallpaper.jpg exists now, so the next copy is expected as wallpaper1.jpg.
		longPressAndChoose(0, R.string.photo_context_menu_wallpaper);
		assertArrayEquals(asset("photo_1.jpg"), read(new FileInputStream(new File(wallpapers, "wallpaper1.jpg"))));
	}

	@Test
	public void wallpaperWaitsForThePermission()
	{
		longPressAndChoose(0, R.string.photo_context_menu_wallpaper);
		// Without the grant the copy waits on a request with code 2, and a denial leaves no file.
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		activity.onRequestPermissionsResult(2, new String[] { PERMISSION }, new int[] { PackageManager.PERMISSION_DENIED });
		assertFalse(new File(wallpapers, "wallpaper.jpg").exists());

		// Where the rationale applies, its dialog asks first; OK requests again, and the grant applies it.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
		Object denied = shadowOf(activity).getLastRequestedPermission();
		longPressAndChoose(0, R.string.photo_context_menu_wallpaper);
		// The same request object means nothing new was asked yet.
		assertSame(denied, shadowOf(activity).getLastRequestedPermission());
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A new request object, again with code 2, shows that OK asked again.
		assertNotSame(denied, shadowOf(activity).getLastRequestedPermission());
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
		activity.onRequestPermissionsResult(2, new String[] { PERMISSION }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(new File(wallpapers, "wallpaper.jpg").exists());
	}

	@Test
	public void withoutAChooserTheWallpaperIsSetDirectly() throws Exception
	{
		shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
		// Unresolved starts now throw, so the chooser can't start and WallpaperManager sets the
		// bitmap itself.
		shadowOf(activity.getApplication()).checkActivities(true);
		longPressAndChoose(2, R.string.photo_context_menu_wallpaper);
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		// The success toast is expected only after the system reports the change by broadcast.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheProviderUriThatReadsTheAsset() throws Exception
	{
		longPressAndChoose(2, R.string.photo_context_menu_share);
		// The chooser carries a SEND intent whose stream is the provider address for the asset's
		// path.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(PROVIDER + GalleryTest.FOLDER + "photo_3.jpg", uri.toString());

		ContentResolver resolver = activity.getContentResolver();
		// The provider answers type, display name and size from the asset, and opens the same
		// bytes.
		assertEquals("image/jpeg", resolver.getType(uri));
		Cursor cursor = resolver.query(uri, null, null, null, null);
		cursor.moveToFirst();
		assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		assertEquals(asset("photo_3.jpg").length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
		cursor.close();
		assertArrayEquals(asset("photo_3.jpg"), read(resolver.openInputStream(uri)));
	}

	@Test
	public void providerReportsAMissingAsset() throws Exception
	{
		Uri uri = Uri.parse(PROVIDER + "missing.jpg");
		Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
		// For a missing asset the cursor has no SIZE column, so getColumnIndex gives -1.
		assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
		cursor.close();
		try
		{
			activity.getContentResolver().openInputStream(uri);
			fail();
		}
		catch (FileNotFoundException e)
		{
			// The exception's message is the unable_to_open_file string with the address filled
			// in.
			assertEquals(activity.getString(R.string.unable_to_open_file, uri), e.getMessage());
		}
	}
}
