/*
 * Holds the settings passed to the gather initializer, built through a mutable Builder whose
 * values are copied once into read-only properties. Callers chain the setters, each returning the
 * same Builder, then call build(). Reassigning a Builder field afterwards does not change a
 * GatherConfig already built. Nullable fields stay null when never set, while privacyConfig always
 * holds an instance.
 */
package app.bridge

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/**
 * The builder is only a constructor parameter, not a property, so the config keeps no reference to
 * it.
 */
class GatherConfig(builder: Builder) {
    val activityGetter: ActivityProvider?
    val appName: String
    /**
     * The setter accepts null, so this can be cleared as well as set.
     */
    val biddingInfoTransferConfig: FeatureSwitch?
    val channel: String
    /**
     * PangleGatherInitializer.init hands this to GatherEntry only when it is non-null.
     */
    val checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch?
    val defaultStrategy: Boolean
    val gromoreCustomLocalConfig: JSONObject?
    val isDebug: Boolean
    /**
     * Non-null, unlike most fields, because the Builder starts with a base PrivacyConfig.
     */
    val privacyConfig: PrivacyConfig
    val trackListener: TrackListener?

    init {
        activityGetter = builder.activityGetter
        isDebug = builder.isDebug
        defaultStrategy = builder.defaultStrategy
        trackListener = builder.trackListener
        checkPanglePluginVersionExistingSwitch = builder.checkPanglePluginVersionExistingSwitch
        gromoreCustomLocalConfig = builder.gromoreCustomLocalConfig
        biddingInfoTransferConfig = builder.biddingInfoTransferConfig
        privacyConfig = builder.privacyConfig
        appName = builder.appName
        channel = builder.channel
    }

    /**
     * Fields are public vars, so they can be assigned directly as well as through the chaining
     * setters.
     */
    class Builder {
        var activityGetter: ActivityProvider? = null
        var biddingInfoTransferConfig: FeatureSwitch? = null
        var checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        var gromoreCustomLocalConfig: JSONObject? = null
        var trackListener: TrackListener? = null
        var isDebug: Boolean = false
        var defaultStrategy: Boolean = false
        /**
         * A base PrivacyConfig returns empty, false, null or zero values until setPrivacyConfig
         * supplies a subclass.
         */
        var privacyConfig: PrivacyConfig = PrivacyConfig()
        var appName: String = ""
        var channel: String = ""

        /**
         * Takes a non-null provider, so this setter cannot clear a getter set earlier; assign the
         * field directly to reset it.
         */
        fun setActivityGetter(activityGetter: ActivityProvider): Builder {
            this.activityGetter = activityGetter
            return this
        }

        fun setBiddingInfoTransferConfig(biddingInfoTransferConfig: FeatureSwitch?): Builder {
            this.biddingInfoTransferConfig = biddingInfoTransferConfig
            return this
        }

        fun setCheckPanglePluginVersionExistingSwitch(checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch): Builder {
            this.checkPanglePluginVersionExistingSwitch = checkPanglePluginVersionExistingSwitch
            return this
        }

        fun setIsDebug(isDebug: Boolean): Builder {
            this.isDebug = isDebug
            return this
        }

        fun setDefaultStrategy(defaultStrategy: Boolean): Builder {
            this.defaultStrategy = defaultStrategy
            return this
        }

        fun setGromoreCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?): Builder {
            this.gromoreCustomLocalConfig = gromoreCustomLocalConfig
            return this
        }

        fun setPrivacyConfig(privacyConfig: PrivacyConfig): Builder {
            this.privacyConfig = privacyConfig
            return this
        }

        fun setAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun setTrackListener(trackListener: TrackListener): Builder {
            this.trackListener = trackListener
            return this
        }

        /**
         * Each call creates a new GatherConfig from the current Builder values, so one Builder can
         * produce several configs.
         */
        fun build(): GatherConfig {
            return GatherConfig(this)
        }
    }
}
