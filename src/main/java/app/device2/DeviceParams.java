/*
 * Gathers app identity fields into the inherited JSON object once, in the constructor: display
 * label, package name, version name and code, and install and update times. The class also exposes
 * a lazily created shared instance. Each lookup swallows its own failures, so one missing value
 * does not stop the others. Null results are dropped by putValue, while the numeric fallbacks of
 * -1 are still stored.
 */
package app.device2;

import android.content.Context;

import app.utils.SdkUtils;

import java.util.HashMap;

public class DeviceParams extends JsonBuilder{
  public static volatile DeviceParams instance = null;
  public static HashMap<String, Object> staticParams_ = new HashMap<String, Object>();
  public static HashMap<String, Object> extraParams = new HashMap<String, Object>();

  public DeviceParams() {

    String displayName = null;
    final Context labelContext = AppContext.context;
    if ( labelContext != null ) {
      try {
        displayName = labelContext.getApplicationInfo().loadLabel( labelContext.getPackageManager() ).toString();
      } catch ( Throwable e ) {
      }
    }
    this.putValue( "displayName", displayName );

    // globalId
    String globalId = "";
    final Context packageContext = AppContext.context;
    try {
      // A null context yields null here, which putValue then skips, so the key is left out.
      globalId = packageContext == null ? null : packageContext.getPackageName();
    } catch ( Throwable e ) {
    }
    this.putValue( "globalId", globalId );

    this.putValue( "versionName", SdkUtils.getAppVersionName() );

    int versionCode = -1;
    try {
      long additionalVersionCode = -1;
      if ( AppContext.context != null ) {
        try {
          additionalVersionCode = SdkUtils.getLongPref( AppContext.context, "TDpref_longtime", "TDadditionalVersionCode",
              -1L );
        } catch ( Throwable e ) {
        }
      }// prefer to use the custom version code
      // A stored custom code other than -1 takes precedence over the versionCode in the package
      // info.
      if ( additionalVersionCode != -1 ) {
        long val = -1;
        if ( AppContext.context != null ) {
          try {
            val = SdkUtils.getLongPref( AppContext.context, "TDpref_longtime", "TDadditionalVersionCode", -1L );
          } catch ( Throwable e ) {
          }
        }
        // Integer.parseInt throws for a stored value outside int range; the outer catch then
        // leaves versionCode at -1.
        versionCode = Integer.parseInt( String.valueOf( val ) );
      } else {
        final PackageInfoHelper pkgHelper = PackageInfoHelper.getInstance();
        if ( null != AppContext.context && pkgHelper.loadPackageInfo( AppContext.context ) ) {
          versionCode = pkgHelper.packageInfo.versionCode;
        }
      }
    } catch ( Throwable e ) {
    }
    this.putValue( "versionCode", versionCode );

    // install time
    this.putValue( "installTime", PackageInfoHelper.getInstance().getFirstInstallTime( AppContext.context ) );

    this.putValue( "updateTime", PackageInfoHelper.getInstance().getLastUpdateTime( AppContext.context ) );
  }


  /**
   * Double-checked locking on the volatile field builds the instance at most once. The lock object
   * is ParamsLock.class rather than this class.
   */
  public static DeviceParams getInstance() {
    if ( instance == null ) {
      synchronized ( ParamsLock.class ) {
        if ( instance == null ) {
          instance = new DeviceParams();
        }
      }
    }
    return instance;
  }

}
