package app.device2;

/**
 * The methods SdkUtils.executeRequest sends; doOutput is true for those that carry a body.
 */
public enum HttpMethod {
    GET(false),
    POST(true);

    public final boolean doOutput;

    HttpMethod(boolean doOutput) {
        this.doOutput = doOutput;
    }
}
