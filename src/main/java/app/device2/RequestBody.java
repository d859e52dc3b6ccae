package app.device2;

/**
 * The bytes a request sends and their media type (its Content-Type).
 */
public class RequestBody {

    public enum MediaType {
        JSON("application/json; charset=utf-8");

        public final String value;

        MediaType(String value) {
            this.value = value;
        }
    }

    public final MediaType mediaType;
    public final byte[] content;

    public RequestBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }
}
