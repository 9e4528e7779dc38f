/*
 * Lays out guide components around a target area. The normal FrameLayout pass places and measures
 * every child first; then each child carrying GuideView.LayoutParams is moved next to targetRect
 * according to its anchor and gravity. Other children keep their FrameLayout positions.
 * setTargetRect must be called before a layout pass for the components to land at the right place.
 */
package app.ui.guide;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.app.mobile.ui.core.DialogHelperKt;

/**
 * The overlay that holds a guide's component views, each placed around the target area by its {@link LayoutParams}:
 * anchor 1 left of it, 2 above, 3 right of it, 4 below, 5 over it; gravity 16 aligns the component with the target's
 * start, 32 with its centre, 48 with its end; then the offsets move it by that many dp.
 */
public class GuideView extends FrameLayout {
	/**
	 * Copied in by setTargetRect, so later changes to the caller's Rect don't move the guide; it
	 * is read on the next layout pass.
	 */
	private final Rect targetRect = new Rect();

	public GuideView(Context context) {
		super(context);
	}

	/** The area the guide points at, in this view's coordinates. */
	public void setTargetRect(Rect rect) {
		targetRect.set(rect);
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public int xOffset;
		public int yOffset;
		public int anchor = GuideConfig.ALIGN_BOTTOM;
		public int gravity = GuideConfig.ALIGN_CENTER;

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Children are laid out again here after super has placed them, so this position replaces
		// the FrameLayout one.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			// Gravity is computed for both axes first; the anchor then replaces x or y, or both.
			int x = align(params.gravity, targetRect.left, targetRect.right, width);
			int y = align(params.gravity, targetRect.top, targetRect.bottom, height);
			// Anchors 1 and 3 set only x and keep the gravity y. Anchors 2 and 4 set only y and
			// keep the gravity x. Any other value, not just 5, centres the child on the target and
			// ignores gravity.
			switch (params.anchor) {
				case 1: x = targetRect.left - width; break;
				case 2: y = targetRect.top - height; break;
				case 3: x = targetRect.right; break;
				case 4: y = targetRect.bottom; break;
				default:
					x = targetRect.centerX() - width / 2;
					y = targetRect.centerY() - height / 2;
			}
			// Offsets are given in dp and converted to pixels on every layout pass, then added
			// after the anchor placement.
			x += DialogHelperKt.dpToPx(getContext(), params.xOffset);
			y += DialogHelperKt.dpToPx(getContext(), params.yOffset);
			child.layout(x, y, x + width, y + height);
		}
	}

	/**
	 * With start 100, end 300 and size 50: gravity 16 gives 100, gravity 48 gives 250, and any
	 * other value centres to (100 + 300 - 50) / 2 = 175, with integer division rounding down.
	 */
	private static int align(int gravity, int start, int end, int size) {
		if (gravity == 16) return start;
		if (gravity == 48) return end - size;
		return (start + end - size) / 2;
	}
}
