/*
 * Classifies link addresses by scheme and prepares them for dialing or for display.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public final class UriChecker
{
	private static final int MAX_DISPLAY_LENGTH = 40;

	public static boolean isAppUri(Uri uri)
	{
		// Scheme matching is exact, so a capitalised scheme does not match.
		return "andromo".equals(uri.getScheme());
	}

	public static boolean isHttpUri(Uri uri)
	{
		return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
	}

	/** tel: with the number's separators stripped. */
	public static Uri getPhoneUri(Uri uri)
	{
		// tel:+1 (555) 123-4567 becomes tel:+15551234567.
		return Uri.parse("tel:" + PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()));
	}

	/** The address as a person reads it, decoded. */
	public static String getDisplayText(Uri uri)
	{
		return Uri.decode(uri.toString());
	}

	/** Shortened for a toast. */
	public static String formatDisplayText(String text)
	{
		// A 45-character text keeps its first 40 characters and gains an ellipsis, 41 characters
		// in all.
		return text.length() <= MAX_DISPLAY_LENGTH ? text : text.substring(0, MAX_DISPLAY_LENGTH) + "\u2026";
	}
}
