package com.drarotra;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Keeps the one layout that holds banners over the Unity view of the current activity.
 */
public class AdvertisingUtilities
{
	public enum ViewPosition { Top, Bottom }

	private static RelativeLayout s_activity_layout = null;

	// Returns the banner layout of the Unity activity with every earlier view taken off
	public static RelativeLayout get_cleaned_activity_layout()
	{
		Activity activity = NativeUtilities.get_activity();
		// A new layout is made when none exists or when the current activity differs from the one
		// that created the layout.
		if (s_activity_layout == null || s_activity_layout.getContext() != activity)
		{
			s_activity_layout = new RelativeLayout(activity);
		}
		// Clearing runs on reuse too, so every caller starts with an empty layout and the earlier
		// banner view is dropped.
		s_activity_layout.removeAllViews();
		return s_activity_layout;
	}

	// Puts the layout over the Unity view unless it is there already
	public static void add_layout_to_unity(RelativeLayout layout)
	{
		// Adding a view that already has a parent throws IllegalStateException, so an attached
		// layout is left where it is.
		if (layout.getParent() == null)
		{
			NativeUtilities.get_activity().addContentView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	// Places the banner centred at the top or bottom edge
	public static void set_layout_position(ViewPosition position)
	{
		// s_activity_layout must already exist: call get_cleaned_activity_layout first, or this
		// throws NullPointerException.
		s_activity_layout.setGravity(Gravity.CENTER_HORIZONTAL | (position == ViewPosition.Top ? Gravity.TOP : Gravity.BOTTOM));
	}

	public static void set_activity_layout_visible(boolean visible)
	{
		// The null check lets hide and show run before any banner was made.
		if (s_activity_layout != null)
		{
			s_activity_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	// Takes the view off the banner layout
	public static void reset_activity_layout(View view)
	{
		if (s_activity_layout != null)
		{
			s_activity_layout.removeView(view);
		}
	}
}
