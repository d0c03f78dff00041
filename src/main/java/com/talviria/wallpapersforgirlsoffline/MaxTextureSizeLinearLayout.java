/*
 * A layout that reads the maximum bitmap width and height of a hardware-accelerated canvas during
 * its first draw and stores them in static fields of TextureLimits, so other code can read them.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so this flag must be cleared or the limits are never
        // read.
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Get the sizes of the hardware accelerated canvas
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
            }
        }
		// After one draw the flag is set again, so onDraw stops running. On a canvas without
		// hardware acceleration the limits stay unset.
		setWillNotDraw(true);
	}
}
