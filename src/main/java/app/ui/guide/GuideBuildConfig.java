/*
 * Fixed build constants for the guide module: a release build with debugging off.
 */
package app.ui.guide;

public final class GuideBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.binioter.guideview";
  public static final String BUILD_TYPE = "release";
}
