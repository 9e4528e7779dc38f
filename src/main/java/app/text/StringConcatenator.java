/*
 * Joins four strings in order; a null first argument throws, and a null later argument appends
 * "null".
 */
package app.text;

public final class StringConcatenator {

    public static String concatFour(String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d);
        return sb.toString();
    }
}
