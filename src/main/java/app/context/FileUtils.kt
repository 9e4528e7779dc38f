/*
 * Wraps common file tasks: copying one file to another with an overwrite choice, deleting a file
 * by File or by path, and handing a file to another app to view. Deleting by path checks the
 * string and then delegates to the File-based delete, so both share one rule for missing files.
 * Opening a file builds a content URI through the app's FileProvider, picks a MIME type by testing
 * the file's path against a chain of matchers, then starts an external activity with read
 * permission granted on that URI.
 */
package app.context

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.logging.Logger
import matching.StringMatcher
import strings.Strings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** Utility object for file operations such as copying, deleting, and opening. */
object FileUtils {
    /** Copies a file from [src] to [dest]. Returns true if successful. */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            // Only a readable regular file can be copied; a missing source, a directory or an
            // unreadable file returns false before anything is done at the destination.
            if (!src.exists() || !src.canRead() || !src.isFile()) return false
            // Creates the destination's parent directory when it is absent, so that the output
            // stream can be opened inside it.
            if (!dest.getParentFile().exists()) dest.getParentFile().mkdir()
            // An existing destination is left untouched and the copy refused unless overWrite is
            // set; with overWrite it is deleted first and then written anew.
            if (dest.exists() && !overWrite) return false
            if (dest.exists() && overWrite) dest.delete()
            val fis = FileInputStream(src)
            val out = FileOutputStream(dest)
            var byteRead: Int
            val buffer = ByteArray(1024)
            // Copies in chunks of up to 1024 bytes; read returns -1 at end of stream, which ends
            // the loop, and each pass writes exactly byteRead bytes, so a final short chunk of 300
            // bytes writes only those 300.
            while (fis.read(buffer).also { byteRead = it } > 0) {
                out.write(buffer, 0, byteRead)
            }
            out.close()
            fis.close()
            // True is returned only after every chunk has been written and both streams closed.
            return true
        } catch (e: Exception) {
            // Any exception from the checks, directory creation or copying is logged with both
            // absolute paths, and the copy is reported as failed.
            Logger.error(
                Strings.decrypt("", ""),
                Strings.decrypt("", "") + src.absolutePath +
                    Strings.decrypt("", "") + dest.absolutePath +
                    Strings.decrypt("", ""),
                e
            )
        }
        return false
    }

    /** Deletes the file at [file] if it exists. Returns true if deleted or already absent. */
    fun deleteFile(file: File?): Boolean {
        // A null file fails; a file that does not exist counts as success; an existing path
        // succeeds only if it is a regular file and delete returns true, so a directory always
        // yields false.
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    /** Deletes the file at [path] if it exists. Returns true if deleted or already absent. */
    fun deleteFileByPath(path: String?): Boolean {
        // Null, empty or whitespace-only paths return false without touching the file system; any
        // other path is wrapped in a File and given to deleteFile.
        if (path == null || path.isBlank()) return false
        return deleteFile(File(path))
    }

    /** Opens [url] in an external activity, with a MIME type chosen from its path. */
    fun openFile(context: Context, url: File) {
        // The provider authority used is the package name, so a FileProvider must be declared with
        // that authority; getUriForFile throws IllegalArgumentException for a file outside its
        // configured paths, and that exception is not caught here.
        val uri: Uri = FileProvider.getUriForFile(context, context.packageName, url)
        val intent = Intent(Strings.decrypt("", ""))
        // Each branch tests the file's path with StringMatcher.matches; the first one that matches
        // sets the URI together with that branch's MIME type, and later branches are not checked.
        if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        } else {
            // When no matcher accepts the path a fallback type is set, so the intent always
            // carries both the URI and a type.
            intent.setDataAndType(uri, Strings.decrypt("", ""))
        }
        // NEW_TASK lets startActivity work from a context that is not an Activity; the read grant
        // lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            // If no activity can handle the intent, the exception is caught below, so the caller
            // sees neither an error nor any result.
            context.startActivity(intent)
        } catch (e: Exception) {
            // No activity could open the file; ignored.
        }
    }
}
