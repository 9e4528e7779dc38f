package com.b.w.mobile.ui.gchat;

public final class R {
    public static final class string {
        public static final int gchatString1 = 2131689715;
        public static final int gchatString2 = 2131689738;
        public static final int gchatString3 = 2131689739;
    }

    public static final class layout {
        public static final int gchatLayout1 = 2131427381;
        public static final int gchatLayout2 = 2131427626;
        public static final int gchatLayout3 = 2131427655;
        public static final int gchatLayout4 = 2131427656;
    }

    public static final class id {
        public static final int gchatId1 = 2131231524;
        public static final int gchatId10 = 2131232927;
        public static final int gchatId11 = 2131232928;
        public static final int gchatId12 = 2131232929;
        public static final int gchatId13 = 2131232970;
        public static final int gchatId14 = 2131232971;
        public static final int gchatId15 = 2131232972;
        public static final int gchatId16 = 2131233488;
        public static final int gchatId2 = 2131231525;
        public static final int gchatId3 = 2131231526;
        public static final int gchatId4 = 2131231527;
        public static final int gchatId5 = 2131231556;
        public static final int gchatId6 = 2131231557;
        public static final int gchatId7 = 2131232464;
        public static final int gchatId8 = 2131232678;
        public static final int gchatId9 = 2131232683;
    }

    public static final class drawable {
        public static final int gchatDrawable1 = 2131165550;
        public static final int gchatDrawable2 = 2131165551;
        public static final int gchatDrawable3 = 2131165552;
        public static final int gchatDrawable4 = 2131165935;
        public static final int gchatDrawable5 = 2131165936;
        public static final int gchatDrawable6 = 2131165976;
        public static final int gchatDrawable7 = 2131166212;
        public static final int gchatDrawable8 = 2131166213;
        public static final int gchatDrawable9 = 2131166214;
        public static final int red_packet_closed = 2131166215;
        public static final int red_packet_opened = 2131166216;
    }

    public static final class color {
        public static final int gchatColor1 = 2131034193;
    }
}
