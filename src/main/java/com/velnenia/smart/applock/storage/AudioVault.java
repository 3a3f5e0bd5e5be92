/*
 * Moves audio files into a hidden directory and back, and records each hidden file as a row in a
 * database that initDao opens once from the constructor. hideAudio renames the file, stores a row
 * and removes the file's entry from the device media index. restoreAudio renames the file back,
 * drops the row and inserts a fresh index entry, while deleteAudio drops the row and erases the
 * hidden file. queryDeviceAudio reads the media index to build MediaItem candidates for hiding,
 * and loadByGroup reads one group's rows and clears those returned by
 * FileListUtils.removeMissingAudio. Every DAO use is skipped when the DAO field is null.
 */
package com.velnenia.smart.applock.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.HideAudio;
import com.velnenia.smart.applock.data.HideAudioDao.HideAudioDao;
import com.velnenia.smart.applock.data.HideAudioDao.HideAudioDaoMaster;
import com.velnenia.smart.applock.data.HideAudioDao.HideAudioDaoSession;
import com.velnenia.smart.applock.bean.MediaItem;
import com.velnenia.smart.applock.util.DebugLog;
import com.velnenia.smart.applock.util.DeviceUtils;
import com.velnenia.smart.applock.util.FileListUtils;
import com.velnenia.smart.applock.util.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioVault {
    /**
     * Used both for the content resolver calls and for building the database path in initDao.
     */
    private Context context;
    private String tag = "";

    /**
     * Both DAO fields stay null until initDao runs; the constructor runs it, and every other
     * method checks hideAudioDao before use.
     */
    private HideAudioDaoSession daoSession = null;
    private HideAudioDao hideAudioDao = null;

    public AudioVault(Context _context) {
        context = _context;

        initDao();

        DebugLog.logWarning("dana", tag);
    }

    /**
     * Returns the rows whose GroupId equals groupId, or an empty list when there is no DAO.
     */
    public List<HideAudio> loadByGroup(int groupId) {
        List<HideAudio> list = new ArrayList<>();
        if (hideAudioDao != null) {
            list = hideAudioDao.queryBuilder().where(HideAudioDao.Properties.GroupId.eq(groupId)).list();
            // Entries returned here are passed to deleteAudio below, which drops both the row and
            // the hidden file.
            final List<HideAudio> toDelete = FileListUtils.removeMissingAudio(list);
            if (toDelete.size() > 0) {
                // The deletions run on a new thread, so this method returns before they finish,
                // and a count() called right away may still include those rows.
                new Thread() {
                    @Override
                    public void run() {
                        for (HideAudio item : toDelete) {
                            deleteAudio(item);
                        }
                    }
                }.start();
            }
        }
        return list;
    }

    /**
     * Guarded on the DAO field, so repeated calls keep the first session; getWritableDatabase
     * opens the database at the path StorageUtils.resolveStoragePath builds for the name
     * "hideiaudio".
     */
    public void initDao() {
        if (hideAudioDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "hideiaudio");
            HideAudioDaoMaster.DevOpenHelper helper = new HideAudioDaoMaster.DevOpenHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            HideAudioDaoMaster daoMaster = new HideAudioDaoMaster(db);
            daoSession = daoMaster.newSession();
            hideAudioDao = daoSession.getHideAudioDao();
        }
    }

    /**
     * Returns true only when the file exists, a hidden directory is known, the rename succeeds and
     * the row insert gives a non-negative id; every other case returns false.
     */
    public boolean hideAudio(MediaItem item, int group) { //move file to another directory
        File file = new File(item.getPath());
        if (file.exists()) {
            String hideDir = StorageUtils.getHiddenDirectory(item.getPath());
            if (!hideDir.isEmpty()) {
                // The directory string is joined without a separator, so getHiddenDirectory must
                // return it with a trailing one; for "/a/h/" and "song.mp3" the target is
                // "/a/h/song.mp3" followed by the lock suffix.
                File dest = new File(hideDir + item.getDisplayName() + StorageUtils.getLockSuffix());

                if (file.renameTo(dest) && hideAudioDao != null) {
                    // The row keeps both item.getPath() and dest.getPath(), which restoreAudio and
                    // deleteAudio later read back; the duration is stored as text and the time as
                    // milliseconds from Date.getTime().
                    long id = hideAudioDao.insertOrReplace(new HideAudio(
                            null
                            , group
                            , item.getTitle()
                            , item.getAlbum()
                            , item.getArtist()
                            , item.getPath()
                            , item.getDisplayName()
                            , item.getMimeType()
                            , String.valueOf(item.getDuration())
                            , dest.getPath()
                            , item.getSize()
                            , new Date().getTime()));

                    if (id >= 0) {
                        // The media index entry is removed only after the row is saved, using the
                        // _ID that queryDeviceAudio put into the item.
                        removeFromMediaStore(item);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The file is moved back first; only then is the row deleted and the media index entry added,
     * so the index gets the file's real size and date.
     */
    public boolean restoreAudio(HideAudio item) {
        if (item != null) {
            File from = new File(item.getHiddenPath());
            File to = new File(item.getOriginalPath());

            // File.renameTo reports failure by returning false, not by throwing, so a failed move
            // leaves the row and the index unchanged and returns false; a successful move returns
            // true even without a DAO.
            if(from.renameTo(to)) {
                if (hideAudioDao != null) {
                    hideAudioDao.delete(item);
                    insertIntoMediaStore(item);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the external audio entry whose _ID matches the item's id, so id 42 gives the
     * selection "_id=?" with the argument "42"; the count of deleted rows is not checked, so an id
     * with no match changes nothing.
     */
    private void removeFromMediaStore(MediaItem mediaItem) {
        ContentResolver resolver = context.getContentResolver();
        long origId = mediaItem.getId();
        String where = MediaStore.Audio.Media._ID + "=?";
        String[] selectionArgs = new String[]{
                String.valueOf(origId)
        };

        // Remove from content provider
        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where,
                selectionArgs);
    }

    /**
     * Reads size and date from the file at the original path, so it must run after the rename in
     * restoreAudio.
     */
    private void insertIntoMediaStore(HideAudio item) {
        ContentResolver resolver = context.getContentResolver();
        File file = new File(item.getOriginalPath());

        ContentValues values = new ContentValues();

        // title is the display name without its extension, or the whole name when it has none
        int dot = item.getDisplayName().lastIndexOf(".");
        // "track.mp3" gives the title "track", "notes" gives "notes", and ".mp3" gives an empty
        // title.
        values.put(MediaStore.Audio.Media.TITLE,
                dot >= 0 ? item.getDisplayName().substring(0, dot) : item.getDisplayName());
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, item.getDisplayName());
        values.put(MediaStore.Audio.Media.DATA, item.getOriginalPath());
        // File.lastModified is in milliseconds and the column takes seconds, so 5000 ms becomes 5;
        // a missing file gives 0 here and for the size.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        values.put(MediaStore.Audio.Media.MIME_TYPE, item.getMimeType());

        Uri result = resolver
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        values);

        // When insert gives back a URI, the id parsed from its last segment is set on the item
        // object only, because restoreAudio deleted the item's row before this call.
        if (result != null) {
            item.setId(ContentUris.parseId(result));
        }
    }

    /**
     * Returns null when the context or the cursor is null; otherwise it returns a list, possibly
     * empty, of the index's audio rows minus the skipped ones.
     */
    public List<MediaItem> queryDeviceAudio() {
        // Paths on the removable card are skipped only when DeviceUtils.isKitKat() is true and a
        // card root is found; with no card root the filter is off.
        boolean filterSdCard = DeviceUtils.isKitKat();
        String SDCardRoot = DeviceUtils.getExtSdCardPath();
        if (SDCardRoot == null) //No Sdcard
            filterSdCard = false;

        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // A null projection, selection and sort order fetch every column of every row, in the
            // provider's default order.
            Cursor cur = resolver.query(uri, null, null, null, null);

            if (cur != null) {
                List<MediaItem> list = new ArrayList<>();

                MediaItem song;

                while (cur.moveToNext()) {
                    int id = cur.getInt(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = cur.getString(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
                    String album = cur
                            .getString(cur
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = cur
                            .getString(cur
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = cur.getString(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String displayName = cur.getString(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String mimeType = cur.getString(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    // The duration column is read as an int and then widened to long.
                    long duration = cur.getInt(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = cur.getLong(cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

                    // A row is skipped when FileNameUtils.isHiddenFile flags its display name, or
                    // when the card filter is on and its path contains the card root anywhere as a
                    // substring.
                    boolean bIgnore = false;

                    if(FileNameUtils.isHiddenFile(displayName))
                        bIgnore = true;

                    if(filterSdCard && path.contains(SDCardRoot))
                        bIgnore = true;

                    if(!bIgnore) {
                        song = new MediaItem(id, title, album, artist, path, displayName, mimeType,
                                duration, size);

                        list.add(song);
                    }
                }

                cur.close();

                return list;
            }
        }

        return null;
    }



    /**
     * Deletes the row even when deleting the file later fails. The media index entry went when
     * the file was hidden, so no index row is touched.
     */
    public boolean deleteAudio(HideAudio item) {
        // A null or empty hidden path returns false and leaves the row in place.
        if(item.getHiddenPath() != null && !item.getHiddenPath().isEmpty()) {
            File file = new File(item.getHiddenPath());
            if (file != null) {
                if (hideAudioDao != null)
                    hideAudioDao.delete(item);

                // Returns true only when the file itself is deleted; by this point the row is
                // already gone either way.
                if (file.delete()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts rows across every group by loading all of them, and gives 0 without a DAO.
     */
    public int count() {
        if (hideAudioDao != null)
            return hideAudioDao.loadAll().size();

        return 0;
    }
}
