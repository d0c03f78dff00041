/*
 * Stand-in: no ad network is in this build. The banner slot is hidden.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdBannerLoader
{
	/**
	 * Whatever the activity and position, the slot is set GONE so it takes no room in the layout;
	 * a null layout is skipped.
	 */
	public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.AdPosition position)
	{
		if (layout != null)
			layout.setVisibility(View.GONE);
	}
}
