package app.ui.guide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The overlay that holds a guide's component views, each placed by its {@link LayoutParams}.
 */
public class GuideView extends FrameLayout {

	public GuideView(Context context) {
		super(context);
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
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
			if (params instanceof LayoutParams) {
				getChildAt(i).offsetLeftAndRight(((LayoutParams) params).xOffset);
				getChildAt(i).offsetTopAndBottom(((LayoutParams) params).yOffset);
			}
		}
	}
}
