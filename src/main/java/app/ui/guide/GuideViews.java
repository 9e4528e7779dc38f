/*
 * Static helpers for guide overlays. createOverlay builds the config's view and gives it
 * wrap-content GuideView.LayoutParams holding the config's offsets, anchor and gravity.
 * getViewRect returns a view's window bounds shifted by an origin.
 */
package app.ui.guide;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideViews {

	/**
	 * 用来创建Guide中要显示的view
	 */
	public static View createOverlay(LayoutInflater mInflater, GuideConfig config) {
		View overlay = config.createView(mInflater);
		// The overlay sizes itself, and GuideView places it using the copied offsets, anchor and
		// gravity.
		GuideView.LayoutParams params = new GuideView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.xOffset = config.getXOffset();
		params.yOffset = config.getYOffset();
		params.anchor = config.getAnchor();
		params.gravity = config.getGravity();
		overlay.setLayoutParams(params);
		return overlay;
	}

	public static Rect getViewRect(View view, int offX, int offY) {
		int location[] = new int[2];
		// Uses the window position plus measured size, so a view not yet measured yields a
		// zero-size rect at its position.
		view.getLocationInWindow(location);
		Rect rect1 = new Rect();
		rect1.set(
				location[0],
				location[1],
				location[0] + view.getMeasuredWidth(),
				location[1] + view.getMeasuredHeight()
		);

		// Makes the rect relative to an origin at (offX, offY). For example, a 50x20 view at
		// window (100,300) with offsets (0,80) gives (100,220)-(150,240).
		rect1.offset(-offX, -offY);

		return rect1;
	}
}
