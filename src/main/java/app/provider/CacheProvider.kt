/*
 * A ContentProvider used only for its onCreate hook, which passes the provider's context to
 * AppContextHolder at startup. Every data operation does nothing and returns null or zero.
 */
package app.provider

import app.bridge.AppContextHolder
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class CacheProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Throws if the provider has no context yet; returning true reports that creation
        // succeeded.
        val context = context!!
        AppContextHolder.setAppContext(context)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
