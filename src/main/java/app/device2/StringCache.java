package app.device2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The host each thread's HTTPS request is meant for, by thread id (SdkUtils.executeRequest).
 */
public class StringCache {
    public static final Map<Long, String> cache = Collections.synchronizedMap(new HashMap<Long, String>());
}
