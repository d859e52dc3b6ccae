/*
 * Fills the JSON with fixed SDK identity values plus the static framework string. That string must
 * be set before construction to take effect.
 */
package app.device2;

public class SdkParams extends JsonBuilder {
  public static String framework = "";

  public SdkParams() {
    super();

    putValue("version", 4);
    putValue("minorVersion", 0);
    putValue("build", 40);

    String jobNum = "1105";
    // jobNum is added only when PermissionUtils.isSupportedVersion returns false for it.
    if(!PermissionUtils.isSupportedVersion(jobNum)){
      try {
        putValue("jobNum", Integer.parseInt(jobNum));
      } catch ( Throwable e ) {
      }
    }

    putValue("partner", "SaaS");
    putValue("platform", "Android");
    putValue("type", "TalkingData");
    putValue("framework", framework);

    putValue( "from", 1 );
  }
}
