package com.velnenia.smart.applock.storage;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.velnenia.smart.applock.bean.FolderItem;
import com.velnenia.smart.applock.bean.ItemCategory;
import com.velnenia.smart.applock.bean.MediaItem;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.entity.HiddenMediaItem;
import com.velnenia.smart.applock.entity.HideImageExt;
import com.velnenia.smart.applock.entity.LargeFileItem;
import com.velnenia.smart.applock.entity.VideoRecord;
import com.velnenia.smart.applock.util.FileOpener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the vault jobs rest on, through each store's own API with real files: hiding moves a file
 * to "<dir>/.<name>.lock" and records it, the list copies lead back to the right files, restoring
 * moves it back, deleting removes the hidden file, and records of lost files drop out (V5).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultStoresTest {
    private static final long MB3 = 3 * 1024 * 1024;
    private Activity activity;
    private File dir;
    private Media media;

    /**
     * The device's media index, as far as the stores touch it: it records deletes and inserts.
     */
    public static class Media extends ContentProvider {
        final List<Uri> deleted = new ArrayList<>();
        final List<ContentValues> inserted = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, 100 + inserted.size());
        }

        public int delete(Uri uri, String where, String[] args) {
            deleted.add(Uri.withAppendedPath(uri, args[0]));
            return 1;
        }
    }

    @Before
    public void setUp() {
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(Environment.getExternalStorageDirectory(), "Media");
        assertTrue(dir.mkdirs() || dir.isDirectory());
    }

    private File file(String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    private static void assertHidden(File original, String hiddenPath) {
        assertFalse(original.exists());
        assertEquals(new File(original.getParent(), "." + original.getName() + ".lock").getPath(), hiddenPath);
        assertTrue(new File(hiddenPath).exists());
    }

    private static void awaitZero(Callable<Integer> count) throws Exception {
        for (int i = 0; i < 100 && count.call() != 0; i++) Thread.sleep(20);
        assertEquals(0, (int) count.call());
    }

    @Test
    public void audioIsHiddenListedWithSizeRestoredAndDeleted() throws IOException {
        AudioVault vault = new AudioVault(activity);
        File a = file("a.mp3"), b = file("b.mp3");
        assertTrue(vault.hideAudio(new MediaItem(7, "a", "al", "ar", a.getPath(), "a.mp3", "audio/mpeg", 5000, MB3), -1));
        assertTrue(vault.hideAudio(new MediaItem(8, "b", "al", "ar", b.getPath(), "b.mp3", "audio/mpeg", 5000, MB3), -1));

        List<HiddenMediaItem> items = HiddenMediaItem.fromList(vault.loadByGroup(-1));
        assertEquals(2, items.size());
        assertHidden(a, items.get(0).getHiddenPath());
        assertEquals("3.00MB", items.get(0).sizeText());

        assertTrue(vault.restoreAudio(items.get(0)));
        assertTrue(a.exists());
        assertTrue(vault.deleteAudio(items.get(1)));
        assertFalse(new File(items.get(1).getHiddenPath()).exists());
        assertFalse(b.exists());
        assertEquals(0, vault.count());
    }

    @Test
    public void videoIsHiddenListedWithSizeOpenedRestoredAndDeleted() throws IOException {
        VideoHideManager manager = new VideoHideManager(activity);
        File a = file("a.mp4"), b = file("b.mp4");
        assertTrue(manager.hideVideo(new VideoItem(7, "a", "al", "ar", "a.mp4", "video/mp4", a.getPath(), MB3, 5000), -1));
        assertTrue(manager.hideVideo(new VideoItem(8, "b", "al", "ar", "b.mp4", "video/mp4", b.getPath(), MB3, 5000), -1));

        List<LargeFileItem> items = LargeFileItem.fromList(manager.getVideosByType(-1));
        assertEquals(2, items.size());
        assertHidden(a, items.get(0).getHiddenPath());
        assertEquals("3.00MB", items.get(0).sizeText());

        FileOpener.getInstance().openFile(activity, items.get(0).getHiddenPath());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("video/mp4", opened.getType());
        assertEquals(Uri.fromFile(new File(items.get(0).getHiddenPath())), opened.getData());

        assertTrue(manager.restoreVideo(items.get(0)));
        assertTrue(a.exists());
        assertTrue(manager.deleteVideo(items.get(1)));
        assertFalse(new File(items.get(1).getHiddenPath()).exists());
        assertEquals(0, manager.countVideos());
    }

    @Test
    public void fileCopiesKeepOriginalAndHiddenPathsApart() throws IOException {
        FileVault vault = new FileVault(activity);
        File a = file("a.txt"), b = file("b.txt");
        for (File f : new File[]{a, b}) {
            ItemCategory item = new ItemCategory(f.getName(), f.getPath(), 0);
            assertTrue(vault.hideFile(item, -1));
        }

        List<VideoRecord> items = VideoRecord.fromList(vault.loadByGroup(-1));
        assertEquals(2, items.size());
        assertEquals("a.txt", items.get(0).getTitle());
        assertHidden(a, items.get(0).getArtist());

        assertTrue(vault.restoreFile(items.get(0)));
        assertTrue(a.exists());
        assertTrue(vault.deleteFile(items.get(1).getArtist()));
        vault.restoreFile(items.get(1));
        assertFalse(b.exists());
        assertEquals(0, vault.count());
    }

    @Test
    public void imageIsHiddenOutOfTheMediaIndexRestoredAndDeleted() throws IOException {
        AppStore store = new AppStore(activity);
        File a = file("a.jpg"), b = file("b.jpg");
        assertTrue(store.hideImage(new FolderItem(41, "a.jpg", a.getPath(), a.getPath(), dir.getPath(), 0), -1));
        assertTrue(store.hideImage(new FolderItem(42, "b.jpg", b.getPath(), b.getPath(), dir.getPath(), 0), -1));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 42), media.deleted.get(1));

        List<HideImageExt> items = HideImageExt.fromList(store.getImagesByGroup(-1));
        assertEquals(2, items.size());
        assertHidden(a, items.get(0).getDisplayName());

        assertTrue(store.restoreImage(items.get(0)));
        assertTrue(a.exists());
        assertEquals(a.getPath(), media.inserted.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertTrue(store.deleteImage(items.get(1)));
        assertFalse(new File(items.get(1).getDisplayName()).exists());
        assertFalse(b.exists());
        assertEquals(0, store.count());
    }

    @Test
    public void recordsOfLostHiddenFilesDropOutWhenTheirListLoads() throws Exception {
        final AudioVault audio = new AudioVault(activity);
        final VideoHideManager video = new VideoHideManager(activity);
        final FileVault files = new FileVault(activity);
        final AppStore images = new AppStore(activity);
        File a = file("a.mp3"), v = file("v.mp4"), f = file("f.txt"), i = file("i.jpg");
        audio.hideAudio(new MediaItem(1, "a", "", "", a.getPath(), "a.mp3", "audio/mpeg", 1, 1), -1);
        video.hideVideo(new VideoItem(2, "v", "", "", "v.mp4", "video/mp4", v.getPath(), 1, 1), -1);
        files.hideFile(new ItemCategory("f.txt", f.getPath(), 0), -1);
        images.hideImage(new FolderItem(3, "i.jpg", i.getPath(), i.getPath(), dir.getPath(), 0), -1);
        for (File lost : dir.listFiles()) assertTrue(lost.delete());

        assertEquals(0, audio.loadByGroup(-1).size());
        assertEquals(0, video.getVideosByType(-1).size());
        assertEquals(0, files.loadByGroup(-1).size());
        assertEquals(0, images.getImagesByGroup(-1).size());
        awaitZero(new Callable<Integer>() { public Integer call() { return audio.count(); } });
        awaitZero(new Callable<Integer>() { public Integer call() { return video.countVideos(); } });
        awaitZero(new Callable<Integer>() { public Integer call() { return files.count(); } });
        assertEquals(0, images.count());
    }

    @Test
    public void openerTypesByTheRealExtensionAndSurvivesNoViewer() throws IOException {
        shadowOf(activity.getApplication()).checkActivities(true);
        FileOpener.getInstance().openFile(activity, new File(dir, ".song.mp3.lock").getPath());
        shadowOf(activity.getApplication()).checkActivities(false);
        FileOpener.getInstance().openFile(activity, new File(dir, ".notes.txt.lock").getPath());
        assertEquals("text/plain", shadowOf(activity).getNextStartedActivity().getType());
    }
}
