package app.ui.progress;

// The arc view's attributes under the names it reads them by (the app's styleable ArcProgressView).
public final class R {
    public static final class styleable {
        public static final int[] A188uAuu5uu = neo.android.ctscroge.tjb.R.styleable.ArcProgressView;
        public static final int AAq6q423qqq = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_stroke_width;
        public static final int A336jj7jjAj = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_stroke_cap;
        public static final int A7wwwAww818 = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_radius;
        public static final int AA6xxxx178x = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_start_angle;
        public static final int A929wwAw5ww = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_rotation_angle;
        public static final int AAss6ss186s = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_max_angle;
        public static final int A266Aq6qqqq = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_track_color;
        public static final int AAyy639yyy1 = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_gradient_enabled;
        public static final int A7nnnnA956n = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_gradient_color;
        public static final int A6Amm996mmm = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_animated;
        public static final int A443tt1tAtt = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_anim_duration;
        public static final int A668oAoooo1 = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_max_progress;
        public static final int A753qq1qqAq = neo.android.ctscroge.tjb.R.styleable.ArcProgressView_arc_progress;
    }
}
