package app.reserve.beta;

public final class StringAppender {

    /**
     * Appends two values into a builder and returns the rendered string.
     */
    public static String appendFlagAndChar(StringBuilder builder, boolean flag, char token) {
        // A boolean is written as the word true or false, so an empty builder with true and ':'
        // gives "true:".
        builder.append(flag);
        builder.append(token);
        // The caller's builder keeps both appended values, and the returned string also includes
        // anything it held before.
        return builder.toString();
    }
}
