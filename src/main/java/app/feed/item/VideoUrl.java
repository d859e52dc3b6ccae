package app.feed.item;

import java.io.Serializable;

/**
 * Empty serialisable holder for one entry in a video's URL list.
 */
public class VideoUrl implements Serializable {
}
