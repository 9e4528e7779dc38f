/*
 * Callback pair notified when a possibly null feed is shown or clicked.
 */
package ad.express

interface ExpressFeedListener
{
    fun onFeedShown(expressFeed: ExpressFeed<*>?)
    fun onFeedClicked(expressFeed: ExpressFeed<*>?)
}
