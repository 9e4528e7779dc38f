package com.b.w.mobile.ui.flop;

public final class R {
    public static final class string {
        public static final int flopString1 = 2131689737;
    }

    public static final class layout {
        public static final int flopLayout1 = 2131427356;
        public static final int flopLayout2 = 2131427618;
        public static final int flopLayout3 = 2131427637;
    }

    public static final class id {
        public static final int flopId1 = 2131231106;
        public static final int flopId10 = 2131232965;
        public static final int flopId11 = 2131232966;
        public static final int flopId12 = 2131233491;
        public static final int flopId2 = 2131231265;
        public static final int flopId3 = 2131231424;
        public static final int flopId4 = 2131231425;
        public static final int flopId5 = 2131231551;
        public static final int flopId6 = 2131231552;
        public static final int flopId7 = 2131232682;
        public static final int flopId8 = 2131232842;
        public static final int flopId9 = 2131232964;
    }

    public static final class drawable {
        public static final int flopDrawable1 = 2131165574;
        public static final int flopDrawable2 = 2131165973;
        public static final int flopDrawable3 = 2131165974;
        public static final int flopDrawable4 = 2131165975;
    }
}
