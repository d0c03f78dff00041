/*
 * Callback that receives the position of a tapped photo.
 */
package com.talviria.wallpapersforgirlsoffline;

public interface PhotoClickListener
{
	void onItemClick(int position);
}
