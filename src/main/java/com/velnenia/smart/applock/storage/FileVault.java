/*
 * Hides arbitrary files by renaming them into a hidden directory and recording each one in its own
 * database, and lists directory entries so a caller can browse for files to hide. Unlike the audio
 * vault, it never touches the media index. hideFile writes a row after the rename, restoreFile
 * renames the file back and drops the row, and deleteFile only erases a file by path. loadByGroup
 * returns one group's rows and, on a new thread, restores and then deletes the entries that
 * FileListUtils.removeMissingFiles returns.
 */
package com.velnenia.smart.applock.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.HideFile;
import com.velnenia.smart.applock.data.HideFileDao.HideFileDao;
import com.velnenia.smart.applock.data.HideFileDao.HideFileDaoMaster;
import com.velnenia.smart.applock.data.HideFileDao.HideFileDaoSession;
import com.velnenia.smart.applock.bean.ItemCategory;
import com.velnenia.smart.applock.util.DebugLog;
import com.velnenia.smart.applock.util.FileListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileVault {
    private Context context;
    private String tag = "";

    private HideFileDaoSession daoSession = null;
    private HideFileDao hideFileDao = null;

    public FileVault(Context context) {
        this.context = context;

        initDao();

        DebugLog.logWarning("dana", tag);
    }

    /**
     * Returns the rows whose GroupId equals groupId, or an empty list without a DAO; the
     * background work may still be running when the list is returned.
     */
    public List<HideFile> loadByGroup(int groupId) {
        List<HideFile> list = new ArrayList<>();
        if (hideFileDao != null) {
            list = hideFileDao.queryBuilder().where(HideFileDao.Properties.GroupId.eq(groupId)).list();
            final List<HideFile> toRestore = FileListUtils.removeMissingFiles(list);
            if (toRestore.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        for (HideFile item : toRestore) {
                            restoreFile(item);
                            // Runs after restoreFile, and is given the hidden path.
                            deleteFile(item.getArtist());
                        }
                    }
                }.start();
            }
        }
        return list;
    }

    // lists the entries of a directory, or of the system root when no path is given
    public List<ItemCategory> listFiles(String path) {
        List<ItemCategory>  subCate = new ArrayList<>();
        File dirRoot;
        if(path == null || path.isEmpty())
            dirRoot = Environment.getRootDirectory();
        else
            dirRoot = new File(path);
        File[] entries = dirRoot.listFiles();

        if (entries == null || entries.length == 0) {
            subCate = null;
        }
        else {
            ItemCategory node;
            for(File f : entries) {
                node = new ItemCategory();

                // Directories become TYPE_GROUP nodes, and anything for which isDirectory is false
                // becomes TYPE_ITEM.
                if(f.isDirectory())
                    node.setType(ItemCategory.TYPE_GROUP);
                else
                    node.setType(ItemCategory.TYPE_ITEM);

                node.setName(f.getName());
                node.setPath(f.getPath());

                subCate.add(node);
            }
        }

        return subCate;
    }


    /**
     * Guarded on the DAO field, so only the first call opens the database at the path
     * resolveStoragePath builds for the name "hidefile".
     */
    public void initDao() {
        if (hideFileDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "hidefile");
            HideFileDaoMaster.DevOpenHelper helper = new HideFileDaoMaster.DevOpenHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            HideFileDaoMaster daoMaster = new HideFileDaoMaster(db);
            daoSession = daoMaster.newSession();
            hideFileDao = daoSession.getHideFileDao();
        }
    }

    /**
     * Returns true only after a successful rename and a row insert with a non-negative id; the
     * hidden directory string is joined directly with the item name and the lock suffix, so it
     * needs its own trailing separator.
     */
    public boolean hideFile(ItemCategory item, int group) { //move file to another directory
        File file = new File(item.getPath());
        if (file.exists()) {
            String hideDir = StorageUtils.getHiddenDirectory(item.getPath());
            if (!hideDir.isEmpty()) {
                File dest = new File(hideDir + item.getName() + StorageUtils.getLockSuffix());

                if (file.renameTo(dest) && hideFileDao != null) {
                    // The row keeps the item name, item.getPath(), dest.getPath() and the insert
                    // time in milliseconds.
                    long id = hideFileDao.insertOrReplace(new HideFile(
                            null
                            , group
                            , item.getName()
                            , item.getPath()
                            , dest.getPath()
                            , new Date().getTime()));

                    if (id >= 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The row is deleted once the file is back, or when the hidden file is gone. If the rename
     * fails, a file that is still hidden keeps its row.
     */
    public boolean restoreFile(HideFile item) {
        if (item != null) {
            // The file moves from item.getArtist() to item.getAlbum().
            File from = new File(item.getArtist());
            File to = new File(item.getAlbum());

            boolean restored = from.renameTo(to);
            // from.exists() is checked after the rename attempt, so a row whose hidden file is
            // missing is dropped even though the method returns false.
            if (hideFileDao != null && (restored || !from.exists()))
                hideFileDao.delete(item);

            if(restored)
                return true;
        }

        return false;
    }

    /**
     * Counts rows across all groups by loading every one, and gives 0 without a DAO.
     */
    public int count() {
        if (hideFileDao != null)
            return hideFileDao.loadAll().size();

        return 0;
    }

    /**
     * Only deletes the file at the given path and never touches a row; it returns false for a null
     * or empty path, or when File.delete fails, which includes a directory that is not empty.
     */
    public boolean deleteFile(String hiddenPath) {
        boolean result = false;
        if (hiddenPath != null && !hiddenPath.isEmpty()) {
            File file = new File(hiddenPath);
            if (file != null) {
                result = file.delete();
            }
        }
        return result;
    }
}
