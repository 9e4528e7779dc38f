package com.dravorio.mobile.ui.crossword;

public final class R {

    public static final class id {

        public static final int idSlot1 = 2131231160;
        public static final int idSlot2 = 2131231161;
        public static final int idSlot3 = 2131231162;
        public static final int idSlot4 = 2131231326;
        public static final int idSlot5 = 2131231327;
        public static final int idSlot6 = 2131231328;
        public static final int idSlot7 = 2131231329;
        public static final int idSlot8 = 2131231330;
        public static final int idSlot9 = 2131231331;
        public static final int idSlot10 = 2131231332;
        public static final int idSlot11 = 2131231333;
        public static final int idSlot12 = 2131231334;
        public static final int idSlot13 = 2131231335;
        public static final int idSlot14 = 2131231474;
        public static final int idSlot15 = 2131231536;
        public static final int idSlot16 = 2131231537;
        public static final int idSlot17 = 2131231538;
        public static final int idSlot18 = 2131231539;
        public static final int idSlot19 = 2131232481;
        public static final int idSlot20 = 2131232679;
        public static final int idSlot21 = 2131232680;
        public static final int idSlot22 = 2131232940;
        public static final int idSlot23 = 2131232941;
        public static final int idSlot24 = 2131232942;
        public static final int idSlot25 = 2131232943;
        public static final int idSlot26 = 2131232944;
        public static final int idSlot27 = 2131232945;
        public static final int idSlot28 = 2131232946;
        public static final int idSlot29 = 2131232947;
        public static final int idSlot30 = 2131233490;
    }

    public static final class color {

        public static final int colorSlot1 = 2131034233;
        public static final int colorSlot2 = 2131034234;
    }

    public static final class string {

        public static final int stringSlot1 = 2131689724;
        public static final int stringSlot2 = 2131689725;
        public static final int stringSlot3 = 2131689726;
        public static final int stringSlot4 = 2131689727;
        public static final int stringSlot5 = 2131689728;
    }

    public static final class layout {

        public static final int layoutSlot1 = 2131427616;
        public static final int layoutSlot2 = 2131427634;
        public static final int layoutSlot3 = 2131427635;
    }

    public static final class drawable {
        public static final int drawableSlot1 = 2131165557;
        public static final int drawableSlot2 = 2131165558;
        public static final int drawableSlot3 = 2131165559;
        public static final int drawableSlot4 = 2131165560;
        public static final int drawableSlot5 = 2131165561;
        public static final int drawableSlot6 = 2131165562;
        public static final int drawableSlot7 = 2131165563;
        public static final int drawableSlot8 = 2131165564;
        public static final int drawableSlot9 = 2131165565;
        public static final int drawableSlot10 = 2131165776;
        public static final int drawableSlot11 = 2131165777;
        public static final int drawableSlot12 = 2131165778;
        public static final int drawableSlot13 = 2131165948;
        public static final int drawableSlot14 = 2131165949;
        public static final int drawableSlot15 = 2131165950;
        public static final int drawableSlot16 = 2131165951;
        public static final int drawableSlot17 = 2131165952;
        public static final int drawableSlot18 = 2131165953;
        public static final int drawableSlot19 = 2131165954;
    }
}
