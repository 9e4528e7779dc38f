package anim;

// The attributes of AssetFontTextView and StripeProgressView under the names they read them by.
public final class R {
    public static final class styleable {
        public static final int[] AnnnnA751n5 = neo.android.ctscroge.tjb.R.styleable.AssetFontTextView;
        public static final int AqA651q1qqq = neo.android.ctscroge.tjb.R.styleable.AssetFontTextView_fontPath;
        public static final int Ap7795pAppp = neo.android.ctscroge.tjb.R.styleable.AssetFontTextView_fontStyle;

        public static final int[] A188uAuu5uu = neo.android.ctscroge.tjb.R.styleable.StripeProgressView;
        public static final int A668oAoooo1 = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeProgress;
        public static final int A647ssA5sss = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeMax;
        public static final int A443tt1tAtt = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeCornerRadius;
        public static final int A7wwwAww818 = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeWidth;
        public static final int A7nnnnA956n = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeSkew;
        public static final int A929wwAw5ww = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeInset;
        public static final int A336jj7jjAj = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeAutoStart;
        public static final int A266Aq6qqqq = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeDuration;
        public static final int A6Amm996mmm = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeEvenColor;
        public static final int A753qq1qqAq = neo.android.ctscroge.tjb.R.styleable.StripeProgressView_stripeOddColor;
    }

    public static final class dimen {
        public static final int A443tt1tAtt = neo.android.ctscroge.tjb.R.dimen.A443tt1tAtt;
    }
}
