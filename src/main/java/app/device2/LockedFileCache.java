/*
 * Loads cached event records from per-event folders under the app's files directory. A record
 * whose checksum matches is kept in a per-event sorted set; a corrupt record is deleted on a
 * single background thread. The constructor creates each event's folder and opens one lock file
 * per event number. It then sets up the sets, the executor and one CRC32 that loadFiles reuses.
 * loadFiles, addFile and CacheCleanTask.run all synchronize on the instance, so that reuse and the
 * set changes they make never overlap. CacheCleanTask drains an event's set and removes the
 * matching files from two possible folders.
 */
package app.device2;

import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

public class LockedFileCache {
  public static LockedFileCache instance;

  /**
   * Lock files opened by the constructor, keyed by event number; they are kept open for the life
   * of the instance.
   */
  public Map<Integer, RandomAccessFile> lockFiles = null;
  public HashMap<Integer, TreeSet<CacheEntry>> fileSets = null;
  public ExecutorService executor = null;
  public CRC32 crc = null;

  public LockedFileCache() {
    final ReentrantLock mutex = new ReentrantLock();
    lockFiles = new HashMap<Integer, RandomAccessFile>();
    final Map<Integer, FileLock> filelocks = new HashMap<Integer, FileLock>();

    try {
      for ( final EventType event_type : EventType.values() ) {

        final File operationFolder = new File( new File( AppContext.context.getFilesDir(), event_type.getGroup() ), event_type.getName() );
        if ( !operationFolder.exists() ) {
          if ( !operationFolder.mkdirs() ) {
            // A folder that cannot be created ends the loop, so later event types get no lock
            // file. An exception likewise stops the loop and is logged.
            break;
          }
        }

        // create the lock file if not exists
        final File lockfile = new File( new File( AppContext.context.getFilesDir(), event_type.getGroup() ), "Lock" + event_type.num );
        final RandomAccessFile raf = new RandomAccessFile( lockfile, "rw" );
        lockFiles.put( event_type.num, raf );
      }
    } catch ( Throwable t0 ) {
      ErrorLogger.logThrowable( t0 );
    }

    // event num -> cached files
    fileSets = new HashMap<Integer, TreeSet<CacheEntry>>();
    // Every event type gets a set even when folder setup failed above, so a known event number
    // always maps to a set.
    for ( final EventType event_type : EventType.values() ) {
      fileSets.put( event_type.num, new TreeSet<CacheEntry>() );
    }
    // A single worker thread runs file deletions one at a time, in submission order.
    executor = Executors.newSingleThreadExecutor();
    crc = new CRC32();
  }

  /**
   * Reads up to maxLoadFiles files from the event folder, in the order File.list returns them.
   * Empty files and files locked by another holder are skipped. It returns the event's whole set,
   * which may also hold entries added earlier.
   */
  public synchronized TreeSet<CacheEntry> loadFiles(EventType event_type, int maxLoadFiles, String optionalFolder) {
    File baseFolder = AppContext.context.getFilesDir();
    if ( optionalFolder != null ) {
      baseFolder = new File( baseFolder, optionalFolder );
    }
    final File operationFolder = new File( baseFolder, event_type.getName() );
    if ( !operationFolder.exists() ) {
      final String message = "operationFolder is not exists: " + operationFolder;
    } else {
      final String files[] = operationFolder.list();
      if ( files != null && files.length > 0 ) {
        int loadFileCount = files.length;
        // A maxLoadFiles of zero or less loads nothing. For example, 7 files with a limit of 5
        // read only the first five names.
        if ( maxLoadFiles < loadFileCount ) {
          loadFileCount = maxLoadFiles;
        }
        for ( int i = 0; i < loadFileCount; i++ ) {
          RandomAccessFile raf = null;
          FileLock lock = null;
          CacheEntry lockedfile = null;
          try {
            final File cachefile = new File( operationFolder, files[i] );
            if ( cachefile.length() != 0 ) {
              lockedfile = new CacheEntry( files[i] );
              raf = new RandomAccessFile( cachefile, "rw" );
              // try to get lock
              lock = raf.getChannel().tryLock();
              if ( lock == null ) {
                // locked by someone else
                raf.close();
              } else {
                // Record layout: one leading byte that is skipped, a 4-byte CRC32, a 4-byte
                // length, then that many data bytes.
                raf.seek( 1 );
                // read crc32 code
                final int crc32 = raf.readInt();
                final int length = raf.readInt();
                // A negative length, a length too large to allocate, or a file shorter than the
                // length throws here. The catch below then schedules deletion of the file.
                final byte buffer[] = new byte[length];
                raf.readFully( buffer );
                crc.reset();
                crc.update( buffer );
                // getValue lies in 0..2^32-1 as a long; the int cast keeps the low 32 bits so it
                // can be compared with the stored int.
                final int datacrc = (int) crc.getValue();
                if ( crc32 != datacrc ) {
                  executor.execute( new FileDeleteTask( lockedfile, event_type, optionalFolder ) );
                } else {
                  lockedfile.load( buffer );
                  addFile( lockedfile, event_type );
                }
              }
            }
          } catch ( Throwable t1 ) {
            executor.execute( new FileDeleteTask( lockedfile, event_type, optionalFolder ) );
          } finally {
            // The lock is released before the file is closed. Both steps run for every file that
            // got this far, so handles do not pile up across the loop.
            try {
              if ( lock != null ) {
                lock.release();
                lock = null;
              }
              if ( raf != null ) {
                raf.close();
                raf = null;
              }
            } catch ( Throwable t2 ) {
            }
          }
        }
      }
    }
    if ( fileSets != null ) {
      return fileSets.get( event_type.num );
    }
    return null;
  }

  /**
   * Adds an entry to its event's set; null arguments are ignored. An entry that compares equal to
   * one already in the TreeSet is not added again. An event number with no set causes an
   * exception, which is logged.
   */
  public synchronized void addFile(CacheEntry entry, EventType eventType) {
    if ( eventType == null || entry == null ) {
      return;
    }

    try {
      final TreeSet<CacheEntry> set = fileSets.get( eventType.num );
      set.add( entry );
    } catch ( Throwable e ) {
      ErrorLogger.logThrowable( e );
    }
  }

  /**
   * The class is locked on every call, so only the first caller builds the instance and later
   * callers get the same one.
   */
  public static LockedFileCache getInstance() {
    synchronized ( LockedFileCache.class ) {
      if ( instance == null ) {
        instance = new LockedFileCache();
      }
    }
    return instance;
  }

  /**
   * Deletes one entry's file from filesDir/[optionalFolder/]eventName. The directory path is fixed
   * when the task is built, and the deletion happens when the executor runs it.
   */
  public class FileDeleteTask implements Runnable {

    public final String dirPath;

    public final CacheEntry file;

    public FileDeleteTask(CacheEntry file, EventType eventType, String optionalFolder) {
      String basePath = AppContext.context.getFilesDir().getAbsolutePath();
      if ( !TextUtils.isEmpty( optionalFolder ) ) {
        basePath = new StringBuilder( basePath ).append( File.separator ).append( optionalFolder ).toString();
      }
      this.dirPath = new StringBuilder( basePath ).append( File.separator ).append( eventType.getName() ).toString();
      this.file = file;
    }

    @Override
    public void run() {
      try {
        final File f = new File( dirPath + File.separator + file.fileName );
        if ( f.exists() ) {
          f.delete();
        }
      } catch ( Throwable e ) {
        ErrorLogger.logThrowable( e );
      }
    }

  }

  /**
   * Empties an event's set. For each entry it deletes the file from both filesDir/name and
   * filesDir/group/name, wherever those folders exist.
   */
  public class CacheCleanTask implements Runnable {

    public final String cacheDir;

    public final String groupDir;

    public final TreeSet<CacheEntry> files;

    public CacheCleanTask(EventType eventType) {
      this.cacheDir = AppContext.context.getFilesDir() + File.separator + eventType.getName();
      this.groupDir = AppContext.context.getFilesDir() + File.separator + eventType.getGroup() + File.separator
          + eventType.getName();
      // This is the live set held in fileSets, so run empties the same set that loadFiles returns.
      this.files = fileSets.get( eventType.num );
    }

    public final void deleteCachedFile(String dirPath, CacheEntry file) {
      final String filePath = new StringBuilder( dirPath ).append( File.separator ).append( file.fileName ).toString();
      final File cachedFile = new File( filePath );
      if ( cachedFile.exists() ) {
        cachedFile.delete();
      }
    }

    @Override
    public void run() {
      try {
        if ( files != null ) {
          // Locking the outer instance keeps loadFiles and addFile from changing the set while it
          // is being drained.
          synchronized ( LockedFileCache.this ) {
            while ( !files.isEmpty() ) {
              final CacheEntry file = files.pollFirst();
              if ( file != null ) {
                final File cacheFile = new File( cacheDir );
                if ( cacheFile.exists() ) {
                  deleteCachedFile( cacheFile.getAbsolutePath(), file );
                }

                final File groupFile = new File( groupDir );
                if ( groupFile.exists() ) {
                  deleteCachedFile( groupFile.getAbsolutePath(), file );
                }
              }
            }
            files.clear();
          }
        }
      } catch ( Throwable e ) {
        ErrorLogger.logThrowable( e );
      }
    }

  }
}
