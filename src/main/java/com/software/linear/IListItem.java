/*
 * Lets a list entry report and change whether it is clickable.
 */
package com.software.linear;

public interface IListItem {

	boolean isClickable();
	void setClickable(boolean mClickable);
		
}
