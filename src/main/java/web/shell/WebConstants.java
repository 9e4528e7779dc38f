/*
 * Groups three single keys and arrays of schemes, script names and host names, each decoded once
 * by StringDecoder when the class first loads.
 */
package web.shell;

import strings.StringDecoder;

public class WebConstants {
    public static final String webKey = StringDecoder.decode("","");
    public static final String scriptKey = StringDecoder.decode("","");
    public static final String cookieKey = StringDecoder.decode("","");
    public static final String[] schemes = new String[]{StringDecoder.decode("","")};
    /**
     * Holds two entries, as hostNames does.
     */
    public static final String[] jsNames = new String[]{StringDecoder.decode("","")
                                            ,StringDecoder.decode("","")};
    public static final String[] hostNames = new String[]{StringDecoder.decode("","")
                                            , StringDecoder.decode("","")};



}
