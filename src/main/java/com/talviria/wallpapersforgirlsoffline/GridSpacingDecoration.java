/*
 * Adds the same padding on all four sides of every RecyclerView cell.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Half the gap on every side of a cell, so neighbouring cells stand the whole gap apart. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private final int halfGap;

	public GridSpacingDecoration(Context context, float dp)
	{
		// The dp value is converted to pixels, halved, then rounded: 3 dp at density 1 gives 2 px
		// a side, so neighbours stand 4 px apart and the grid's outer edge gets half a gap.
		halfGap = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.set(halfGap, halfGap, halfGap, halfGap);
	}
}
