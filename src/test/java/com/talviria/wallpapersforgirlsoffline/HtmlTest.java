/*
 * Checks the Html132228 web screen: which asset page it loads, where its WebViewClient sends each
 * kind of link, and how a load error, the retry dialog and refresh lead back to the failed
 * address.
 */
package com.talviria.wallpapersforgirlsoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HtmlTest
{
	/**
	 * A null intent means no page extra, so the section's index page loads.
	 */
	static Html132228 start(Intent intent)
	{
		return Robolectric.buildActivity(Html132228.class, intent).setup().get();
	}

	static String loaded(Html132228 activity)
	{
		return shadowOf(activity.webView).getLastLoadedUrl();
	}

	@Test
	public void loadsThePageOrTheNavigationPage()
	{
		// The page extra is a path appended to the section's asset folder.
		assertEquals("file:///android_asset/Html132228/index.html", loaded(start(null)));
		Intent intent = new Intent().putExtra(ActivityLauncher.NAVIGATION_PAGE, "/help.html");
		assertEquals("file:///android_asset/Html132228/help.html", loaded(start(intent)));
	}

	@Test
	public void routesEachKindOfLink()
	{
		Html132228 activity = start(null);
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// Each row holds the link, the expected action and the expected data, where null means the
		// link unchanged; only tel is reformatted, with its separators stripped.
		String[][] links = {
				{ "tel:+1 (555) 123-4567", Intent.ACTION_DIAL, "tel:+15551234567" },
				{ "mailto:me@example.com", Intent.ACTION_VIEW, null },
				{ "geo:60.17,24.94", Intent.ACTION_VIEW, null },
				{ "market://details?id=x", Intent.ACTION_VIEW, null },
				{ "vnd.youtube:abc", Intent.ACTION_VIEW, null },
				{ "sms:5551234", Intent.ACTION_VIEW, null },
				{ "smsto:5551234", Intent.ACTION_SENDTO, null } };
		for (String[] link : links)
		{
			// True means the app handled the link and the WebView does not load it.
			assertTrue(link[0], client.shouldOverrideUrlLoading(activity.webView, link[0]));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(link[0], link[1], started.getAction());
			assertEquals(link[2] == null ? link[0] : link[2], started.getDataString());
		}
		// Web addresses are left for the WebView to load.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/"));

		// An andromo link starts the named class of this app, with its path as the page extra.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "andromo://Html132228/help.html"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Html132228.class.getName(), started.getComponent().getClassName());
		assertEquals("/help.html", started.getStringExtra(ActivityLauncher.NAVIGATION_PAGE));
		// A class that doesn't exist is still consumed, and a toast names the address.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "andromo://Nowhere"));
		assertEquals(activity.getString(R.string.failed_to_open_url, "andromo://Nowhere"), ShadowToast.getTextOfLatestToast());

		// Where no app takes the intent, that scheme's toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		client.shouldOverrideUrlLoading(activity.webView, "tel:123");
		assertEquals(activity.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadErrorShowsTheDialogWhoseRetryReloads()
	{
		Html132228 activity = start(null);
		WebView webView = activity.webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		String url = "https://example.com/news";
		// Starting a load expands the refresh item's action view until the page finishes.
		client.onPageStarted(webView, url, null);
		assertTrue(activity.refreshItem.isActionViewExpanded());

		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
		// On an error the WebView is pointed at a blank page, and the dialog's retry reloads the
		// address that failed.
		assertEquals("about:blank", loaded(activity));
		client.onPageFinished(webView, "about:blank");
		assertFalse(activity.refreshItem.isActionViewExpanded());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, loaded(activity));

		// Refresh also goes back to the page that failed, not to the blank one.
		webView.loadUrl("about:blank");
		// Refresh reloads the failed address, not the blank page now showing.
		shadowOf(activity).clickMenuItem(R.id.refresh);
		assertEquals(url, loaded(activity));
	}
}
