/* Stand-in for the private "gather" library's settings (parseconfig, not served by any registry). */
package parseconfig

object ParseConfig {
    @JvmStatic var debug: Boolean = false
    /** Whether the Pangle plugin version check runs, and the name GDT (YLH) bids under: set by the app at start. */
    @JvmStatic var checkPanglePluginVersionExistingSwitch: Any? = null
    @JvmStatic var ylhBiddingNetworkName: String? = null
}
