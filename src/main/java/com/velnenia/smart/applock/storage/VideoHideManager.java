/*
 * Moves videos between the device media index and a hidden folder, and records each hidden video
 * as a HiddenVideo row in a database opened at construction. hideVideo renames the file into the
 * hidden directory with a lock suffix, stores a row, then deletes the media and thumbnail rows.
 * restoreVideo renames the file back, deletes the row and inserts a new media entry.
 * getVideosByGroup reads the rows for a group and deletes those whose files are missing on a
 * background thread. queryLocalVideos lists media-store videos for hiding.
 */
package com.velnenia.smart.applock.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.data.HiddenVideo;
import com.velnenia.smart.applock.data.HideVideoDao.HideVideoDao;
import com.velnenia.smart.applock.data.HideVideoDao.HideVideoDaoMaster;
import com.velnenia.smart.applock.data.HideVideoDao.HideVideoDaoSession;
import com.velnenia.smart.applock.util.DebugLog;
import com.velnenia.smart.applock.util.DeviceUtils;
import com.velnenia.smart.applock.util.FileListUtils;
import com.velnenia.smart.applock.util.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频相关的隐藏处理方法
 *
 */
public class VideoHideManager {

    private Context context;
    private String message = "";
    /**
     * Both are set only by initDao, and each database step first checks videoDao for null.
     */
    private HideVideoDaoSession daoSession = null;
    private HideVideoDao videoDao = null;

    /**
     * Takes a full-size frame for the given kind, logs its size, then scales and center-crops it
     * to width by height; OPTIONS_RECYCLE_INPUT frees the intermediate bitmap. Returns null when
     * no frame can be read.
     */
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (thumbnail == null)
            return null;
        DebugLog.logWarning("devtag", "w" + thumbnail.getWidth());
        DebugLog.logWarning("devtag", "h" + thumbnail.getHeight());
        return ThumbnailUtils.extractThumbnail(thumbnail, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Opens the database synchronously through initDao, so construction performs disk I/O.
     */
    public VideoHideManager(Context context) {
        this.context = context;
        initDao();
        DebugLog.logWarning("devtag", message);
    }

    /**
     * Deletes by the media-store id in the VideoItem: first the video row, then the thumbnail rows
     * whose VIDEO_ID matches it. A delete that matches nothing is not an error, and the row counts
     * are ignored.
     */
    private void deleteVideoFromMediaStore(VideoItem videoItem) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media._ID + "=?",
                new String[]{String.valueOf(videoItem.getId())});

        contentResolver.delete(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                new String[]{String.valueOf(videoItem.getId())});
    }


    /**
     * restoreVideo calls this after the rename, so lastModified and length read the file at its
     * restored path. lastModified is in milliseconds while DATE_MODIFIED is in seconds, so 5500
     * becomes 5.
     */
    private void insertIntoMediaStore(HiddenVideo hiddenVideo) {
        File file = new File(hiddenVideo.getOriginalPath());
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        String displayName = hiddenVideo.getDisplayName();
        // displayName must not be null. lastIndexOf finds the last dot, so "clip.v1.mp4" gives 7
        // and the title "clip.v1"; with no dot the result is -1.
        int extensionIndex = displayName.lastIndexOf(".");
        // Title is the display name without its extension, if it has one
        values.put(MediaStore.MediaColumns.TITLE, extensionIndex >= 0 ? displayName.substring(0, extensionIndex) : displayName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, hiddenVideo.getDisplayName());
        values.put(MediaStore.MediaColumns.DATA, hiddenVideo.getOriginalPath());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, hiddenVideo.getMimeType());
        Uri newUri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (newUri != null) {
            // Replaces the id on the object passed in with the new media row id; if insert returns
            // null, the id is left as it was.
            hiddenVideo.setId(ContentUris.parseId(newUri));
        }
    }

    //得到隐藏的视频文件夹下面的数据。。。
    public List<HiddenVideo> getVideosByGroup(int groupId) {
        // An empty list is returned when the database is not open.
        List<HiddenVideo> hiddenVideos = new ArrayList<>();
        if (videoDao != null) {
            hiddenVideos = videoDao.queryBuilder().where(HideVideoDao.Properties.BeyondGroupId.eq(groupId)).list();
            // Any HiddenVideo that FileListUtils reports as missing is passed to deleteVideo on a
            // new thread, so this call returns without waiting for those deletions.
            final List<HiddenVideo> missing = FileListUtils.removeMissingFiles(hiddenVideos);
            if (missing.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        for (HiddenVideo video : missing) {
                            deleteVideo(video);
                        }
                    }
                }.start();
            }
        }
        return hiddenVideos;
    }

    public void initDao() {
        // The guard makes repeated calls reuse the open session instead of opening another one.
        if (videoDao != null) return;
        // The database file location comes from StorageUtils.resolveStoragePath with the name
        // "hidevideo".
        HideVideoDaoMaster.DevOpenHelper helper = new HideVideoDaoMaster.DevOpenHelper(context, StorageUtils.resolveStoragePath(context, "hidevideo"), null);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        daoSession = new HideVideoDaoMaster(sqLiteDatabase).newSession();
        videoDao = daoSession.getHideVideoDao();
    }

    //移动本地视频到隐藏文件下
    public boolean hideVideo(VideoItem videoItem, int groupId) {
        // Returns true only when the file exists, a hidden directory is found, the rename succeeds
        // and insertOrReplace returns an id of 0 or more.
        if (videoItem != null) {
            final File videoFile = new File(videoItem.getPath());
            if (videoFile.exists()) {
                String hiddenPath = StorageUtils.getHiddenDirectory(videoItem.getPath());
                // With no hidden directory there is nowhere to move the file, so it is left where
                // it is.
                if (hiddenPath.isEmpty()) return false;
                File hiddenFile = new File(hiddenPath + videoItem.getDisplayName() + StorageUtils.getLockSuffix());

                // renameTo returns false instead of throwing, for example across storage volumes,
                // and in that case nothing else changes.
                if (videoFile.renameTo(hiddenFile)) {
                    if (videoDao != null) {
                        // The id is null, groupId goes in the type slot, and dateAdded is the
                        // current time in milliseconds.
                        long id = videoDao
                                .insertOrReplace(new HiddenVideo(
                                        null,
                                        groupId,
                                        videoItem.getTitle(),
                                        videoItem.getAlbum(),
                                        videoItem.getArtist(),
                                        videoItem.getPath(),
                                        videoItem.getDisplayName(),
                                        videoItem.getMimeType(),
                                        videoItem.getSize(),
                                        hiddenFile.getPath(),
                                        videoItem.getDuration(),
                                        new Date().getTime()));
                        // The media rows are removed only after the database row has been stored.
                        if (id >= 0) {
                            deleteVideoFromMediaStore(videoItem);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    //恢复隐藏的视频 到本地文件夹下，并添加到media 数据库中
    public boolean restoreVideo(HiddenVideo hiddenVideo) {
        if (hiddenVideo != null) {
            File hiddenFile = new File(hiddenVideo.getHiddenPath());
            File originalFile = new File(hiddenVideo.getOriginalPath());

            // The file is moved back before it is indexed, so the index gets its real size and date.
            if (hiddenFile.renameTo(originalFile)) {
                // The row is deleted and the media entry recreated only when videoDao is set, but
                // a successful rename still returns true either way.
                if (videoDao != null) {
                    videoDao.delete(hiddenVideo);
                    insertIntoMediaStore(hiddenVideo);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null when context is null or the query gives no cursor; otherwise it returns a list,
     * which may be empty.
     */
    public List<VideoItem> queryLocalVideos() {
        boolean removeSdCard = DeviceUtils.isKitKat();
        String sdCardsPath = DeviceUtils.getExtSdCardPath();
        // Videos on the SD card are filtered out only when isKitKat is true and an SD card path
        // exists.
        removeSdCard &= sdCardsPath != null;
        if (context != null) {
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                List<VideoItem> itemList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ARTIST));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    // DURATION is read with getInt and then widened to long.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                    // Items whose display name FileNameUtils treats as hidden are skipped.
                    if (!FileNameUtils.isHiddenFile(displayName)) {
                        if (removeSdCard) {
                            // contains is used rather than startsWith, so any path with the SD
                            // card path anywhere in it is left out.
                            if (!data.contains(sdCardsPath))
                                itemList.add(new VideoItem(id, title, album, artist, displayName, mimeType, data, size, duration));
                        } else {
                            itemList.add(new VideoItem(id, title, album, artist, displayName, mimeType, data, size, duration));
                        }
                    }
                }
                cursor.close();
                return itemList;
            }
        }
        return null;
    }

    public boolean deleteVideo(HiddenVideo hiddenVideo) {
        // hiddenVideo must not be null. When hiddenPath is null or empty, the method returns false
        // and does not touch the database.
        if (hiddenVideo.getHiddenPath() != null && !hiddenVideo.getHiddenPath().isEmpty()) {
            File file = new File(hiddenVideo.getHiddenPath());
            if (file != null) {
                if (videoDao != null) {
                    // The row is deleted before the file, so it is gone even if the file delete
                    // then fails.
                    videoDao.delete(hiddenVideo);
                }
                // The method returns true only when the file itself was deleted. Its media index
                // row went when it was hidden.
                if (file.delete()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int countVideos() {
        // loadAll reads every row just to count them, so cost grows with the table; returns 0 when
        // the database is not open.
        return videoDao != null ? videoDao.loadAll().size() : 0;
    }
}
