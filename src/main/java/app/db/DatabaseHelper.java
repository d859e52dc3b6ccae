package app.db;

/**
 * Told when the database's storage is full.
 */
public interface DatabaseHelper {

    void onStorageFull();
}
