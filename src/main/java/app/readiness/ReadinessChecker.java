/*
 * Refreshes the ad SDK's activity host, then returns the readiness flag held in app settings.
 */
package app.readiness;

import app.session.AdSdk;
import app.settings.AppSettings;

public final class ReadinessChecker {

    public static boolean checkReady() {
        AdSdk.activityHost().refresh();
        return AppSettings.isReady();
    }
}
