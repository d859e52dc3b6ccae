package app.device2;

/**
 * One event file LockedFileCache loaded: its name and its checked payload. Entries sort by name.
 */
public class CacheEntry implements Comparable<CacheEntry> {
    public final String fileName;
    public byte[] data;

    public CacheEntry(String fileName) {
        this.fileName = fileName;
    }

    public void load(byte[] data) {
        this.data = data;
    }

    @Override
    public int compareTo(CacheEntry other) {
        return fileName.compareTo(other.fileName);
    }
}
