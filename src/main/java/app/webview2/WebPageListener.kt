/*
 * Callbacks for page start, page finish, title and load errors.
 */
package app.webview2

interface WebPageListener {

    fun onPageFinished(url: String?)

    fun onPageStarted(url: String?)

    fun onError(e: Exception)

    fun onTitleReceived(title: String?)
}
