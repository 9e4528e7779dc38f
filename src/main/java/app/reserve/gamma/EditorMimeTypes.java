/*
 * Stores the given array reference in the EditorInfo's contentMimeTypes field, so later edits to
 * the array still show through.
 */
package app.reserve.gamma;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeTypes {

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
