/*
 * Builds one string from the prefix, then the Fragment's toString text, then the suffix.
 */
package app.text;

import androidx.fragment.app.Fragment;

public final class ConcatWithFragment {

    public static String concatWithFragment(String prefix, Fragment fragment,
            String suffix) {
        // Seeding the builder with a null prefix throws, whereas null arguments passed to append
        // become "null".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(fragment);
        sb.append(suffix);
        return sb.toString();
    }
}
