/*
 * Loads and caches this app's PackageInfo in a lazily created shared instance, then reads install
 * and update times from it. Both time getters return -1 for a null context, a failed load, or an
 * SDK below Gingerbread.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageInfoHelper  {

  public static volatile PackageInfoHelper instance = null;

  public PackageInfo packageInfo = null;

  public static PackageInfoHelper getInstance() {
    if(instance == null){
      synchronized ( PackageInfoHelper.class ) {
        if(instance == null){
          instance = new PackageInfoHelper();
        }
      }
    }

    return instance;
  }

  public long getFirstInstallTime( Context context ) {
    if(context == null) {
      return -1;
    }

    try {
      if(loadPackageInfo( context )){
        if(PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)){
          return packageInfo.firstInstallTime;
        }
      }
    } catch ( Throwable e ) {
    }

    return -1;
  }


  public long getLastUpdateTime( Context context ) {
    if( context == null ) {
      return -1;
    }

    try {
      if(loadPackageInfo( context )){
        if(PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)){
          return packageInfo.lastUpdateTime;
        }
      }
    } catch ( Throwable e ) {
    }

    return -1;
  }

  /**
   * Fetches PackageInfo once, with signatures, and keeps it. Later calls return true without
   * asking the package manager again. A failure leaves packageInfo null, so the next call retries.
   */
  public final synchronized boolean loadPackageInfo( Context context ){
    try {
      if(packageInfo == null){
        packageInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), PackageManager.GET_SIGNATURES );
      }
      return true;
    }
    catch ( Throwable e ) {
      return false;
    }
  }

}
