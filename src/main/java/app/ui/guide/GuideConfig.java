/*
 * Describes one guide overlay. An implementer supplies the view, anchor, gravity and x/y offsets,
 * and GuideViews.createOverlay copies these into GuideView layout params. The constants are the
 * allowed values.
 */
package app.ui.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideConfig {
	int POSITION_NONE = 0;
	int POSITION_START = 1;

	int ALIGN_LEFT = 1;
	int ALIGN_RIGHT = 2;
	int ALIGN_TOP = 48;
	int ALIGN_BOTTOM = 32;
	int ALIGN_CENTER = 16;
	int ALIGN_BELOW = 3;
	int ALIGN_OVER = 5;

	int ARROW_TOP = 1<<2;

	int getAnchor();
	int getGravity();
	View createView(LayoutInflater mInflater);
	int getXOffset();
	int getYOffset();
}
