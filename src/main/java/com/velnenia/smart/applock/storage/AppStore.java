/*
 * Hides gallery images by moving them into lock files and brings them back later. The constructor
 * opens the hideimage database through HideImageDaoMaster.DevOpenHelper and keeps one session and
 * DAO; queryLocalImages lists MediaStore images, hideImage moves one and stores a HideImage, and
 * restoreImage and deleteImage act on the stored paths. Each method leaves the table alone when
 * the DAO is null.
 */
package com.velnenia.smart.applock.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.bean.FolderItem;
import com.velnenia.smart.applock.data.HideImage;
import com.velnenia.smart.applock.data.HideImageDao.HideImageDao;
import com.velnenia.smart.applock.data.HideImageDao.HideImageDaoMaster;
import com.velnenia.smart.applock.data.HideImageDao.HideImageDaoSession;
import com.velnenia.smart.applock.util.FileListUtils;
import com.velnenia.smart.applock.util.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps a record of images moved into hidden files, and takes them out of or puts them back into
 * the system media index. A record's displayName holds the hidden file's path.
 */
public class AppStore {
    private Context context;
    private HideImageDaoSession daoSession = null;
    private HideImageDao imageDao = null;

    public AppStore(Context context) {
        this.context = context;
        initDao();
    }

    public void initDao() {
        // Repeat calls return here, so no second helper or connection is opened.
        if (imageDao != null) return;
        HideImageDaoMaster.DevOpenHelper helper = new HideImageDaoMaster.DevOpenHelper(context, StorageUtils.resolveStoragePath(context, "hideimage"), null);
        // Opening writable runs DevOpenHelper.onCreate for a new file or onUpgrade after a version
        // change.
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        daoSession = new HideImageDaoMaster(sqLiteDatabase).newSession();
        imageDao = daoSession.getHideImageDao();
    }

    public int count() {
        // Loads every row just to count them, so the cost grows with the table.
        return imageDao != null ? imageDao.loadAll().size() : 0;
    }

    /**
     * Records whose hidden file is gone are left out and deleted.
     */
    public List<HideImage> getImagesByGroup(int groupId) {
        List<HideImage> images = new ArrayList<>();
        if (imageDao != null) {
            images = imageDao.queryBuilder().where(HideImageDao.Properties.GroupId.eq(groupId)).list();
            for (HideImage image : FileListUtils.removeMissingFiles(images)) {
                // Each record FileListUtils reports is removed from the table too.
                imageDao.delete(image);
            }
        }
        return images;
    }

    public List<FolderItem> queryLocalImages() {
        List<FolderItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        // No selection or sort order, so every external image row comes back; a null cursor gives
        // an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[2]));
                if (!FileNameUtils.isHiddenFile(name)) {
                    // The path fills two arguments and its parent directory a third; DATE_MODIFIED
                    // is stored by MediaStore in seconds.
                    items.add(new FolderItem(cursor.getInt(cursor.getColumnIndexOrThrow(columns[0])), name, path, path,
                            new File(path).getParent(), cursor.getLong(cursor.getColumnIndexOrThrow(columns[3]))));
                }
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Moves the image to "<dir>/.<name>.lock", records it and removes its media index row.
     */
    public boolean hideImage(FolderItem item, int groupId) {
        File file = new File(item.getPath());
        if (!file.exists() || imageDao == null) return false;
        File hiddenFile = new File(StorageUtils.getHiddenDirectory(item.getPath()) + item.getDisplayName() + StorageUtils.getLockSuffix());
        // A failed rename returns before any record is written, so the table never names a file
        // that did not move.
        if (!file.renameTo(hiddenFile)) return false;
        // A null id lets SQLite assign the key; title keeps the original name for restoreImage,
        // and dateAdded is the hide time in milliseconds.
        imageDao.insertOrReplace(new HideImage(null, groupId, item.getDisplayName(), item.getParentPath(), null,
                item.getPath(), hiddenFile.getPath(), new Date().getTime(), item.getLastModified()));
        // The MediaStore row is matched by the item's folder id, bound as a string to _ID=?.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(item.getFolderId())});
        return true;
    }

    /**
     * Moves the file back first; only then is the record dropped and the media index row added.
     */
    public boolean restoreImage(HideImage image) {
        File originalFile = new File(image.getOriginalPath());
        // If the file cannot be moved back, false is returned and the record stays.
        if (imageDao == null || !new File(image.getDisplayName()).renameTo(originalFile)) return false;
        imageDao.delete(image);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, image.getTitle());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getTitle());
        values.put(MediaStore.Images.Media.DATA, image.getOriginalPath());
        // File.lastModified is in milliseconds and DATE_MODIFIED in seconds, so 5250 ms becomes 5.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, originalFile.lastModified() / 1000);
        values.put(MediaStore.Images.Media.SIZE, originalFile.length());
        ContentResolver resolver = context.getContentResolver();
        // A fresh row is inserted, so the image comes back under a new MediaStore id.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }

    public boolean deleteImage(HideImage image) {
        if (imageDao != null) {
            imageDao.delete(image);
        }
        // The record is gone either way; the result reports only whether the hidden file was
        // deleted.
        return new File(image.getDisplayName()).delete();
    }
}
