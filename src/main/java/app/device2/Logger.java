/*
 * Writes messages to the Android log under one fixed tag, splitting long text into chunks. The
 * enabled flag gates logError and logInfo.
 */
package app.device2;

import android.util.Log;

public class Logger {

  public static boolean enabled = true;

  public static synchronized String getTag() {
    try {
      final String name = new Exception().getStackTrace()[4].getClassName();
      name.lastIndexOf( "." );
      return "TDLog";
    } catch ( Throwable e ) {
      ErrorLogger.logThrowable( e );
    }
    return "TDLog";
  }

  public static void logError( String msg ) {
    if ( enabled  ) {
      logLongMessage( msg, Log.ERROR );
    }
  }

  /**
   * Prints the text in chunks of 2000 characters, at most 100 chunks, so anything past 200000
   * characters is dropped. For example, 4500 characters print as 0-2000, 2000-4000, then
   * 4000-4500.
   */
  public static void logLongMessage( String content, int level ) {
    if ( content == null ) { return; }
    try {
      final int max_log_len = 1000 * 2;
      int start = 0;
      int end = max_log_len;
      int len = content.length();
      for ( int i = 0; i < 100; i++ ) {
        if ( len <= end ) {
          printLog( content.substring( start, len ), level );
          break;
        } else {
          printLog( content.substring( start, end ), level );
        }
        start = end;
        end = end + max_log_len;
      }
    } catch ( Throwable e ) {
      ErrorLogger.logThrowable( e );
    }
  }

  public static void logInfo( String msg ) {
    if ( enabled ) {
      logLongMessage( msg, Log.INFO );
    }
  }

  /**
   * A level other than the five handled cases prints nothing.
   */
  public static void printLog(String msg, int level) {
    final String tag = getTag();
    switch ( level ) {
      case Log.DEBUG:
        Log.d(tag, msg);
        break;
      case Log.ERROR:
        Log.e(tag, msg);
        break;
      case Log.INFO:
        Log.i(tag, msg);
        break;
      case Log.WARN:
        Log.w(tag, msg);
        break;
      case Log.VERBOSE:
        Log.v(tag, msg);
        break;
      default:
    }
  }
}
