/*
 * Appends three strings to the caller's builder and returns all of its text, so "x" plus
 * "a","b","c" gives "xabc".
 */
package app.text;

public final class BuilderAppender {

    public static String appendThree(StringBuilder sb, String a, String b,
            String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
