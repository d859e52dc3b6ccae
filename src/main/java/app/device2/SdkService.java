package app.device2;

import android.content.Context;

/**
 * What SdkUtils.forwardToImpl hands named events to.
 */
public interface SdkService {
    void track(Context context, String eventId, String label, EventType eventType);
}
