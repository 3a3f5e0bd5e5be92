/*
 * Runs the photo, video, audio and file vault screens end to end under Robolectric. Each test
 * seeds real files under the app's external storage path, plus MediaIndex rows for media, then
 * moves between screens as the system would. next takes the intent the previous screen started and
 * sets up that activity. pause and resume bracket the picker so the hide screen comes back showing
 * its new list. Clicks and presses are followed by idle so work posted on the main looper runs
 * before the assertions. Several tests set up or check records through the vault stores directly,
 * polling with real sleeps for counts that change after the list does.
 */
package com.velnenia.smart.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.smart.applock.R;
import com.velnenia.smart.applock.LauncherActivity;
import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.bean.FolderItem;
import com.velnenia.smart.applock.bean.ItemCategory;
import com.velnenia.smart.applock.bean.MediaItem;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.dialog.ConfirmDialog;
import com.velnenia.smart.applock.storage.AppStore;
import com.velnenia.smart.applock.storage.AudioVault;
import com.velnenia.smart.applock.storage.FileVault;
import com.velnenia.smart.applock.storage.VideoHideManager;
import com.velnenia.smart.applock.widget.ActionView;
import com.velnenia.smart.applock.widget.CloseAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vault screens as a user reaches them: a launcher tile opens a hide screen, "+" opens the
 * picker of the device's items, checked items are hidden, listed, opened, restored and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultScreensTest {
    /**
     * 1536 KiB, which is 1.5 times 1048576 bytes, shown by the screens as "1.50MB".
     */
    private static final int MB1_5 = 1536 * 1024;
    private MediaIndex media;
    private File root;

    @Before
    public void setUp() {
        // A fresh index for every test, so ids restart at 1 and no rows carry over.
        media = MediaIndex.register();
        root = new File(StorageUtils.getExternalStoragePath());
    }

    private File file(String folder, String name, int size) throws IOException {
        File dir = new File(root, folder);
        // mkdirs returns false when the folder already exists, which is allowed here because tests
        // put several files in one folder.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The files hold size zero bytes; only their length and name matter to the screens.
            out.write(new byte[size]);
        }
        return f;
    }

    private static File hidden(File f) {
        // The name a hidden file gets in its own folder: DCIM/a.jpg becomes DCIM/.a.jpg.lock.
        return new File(f.getParent(), "." + f.getName() + ".lock");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        // The 1000 ms idle between DOWN and UP lets the long-press callback queued on the main
        // looper fire while the finger is still down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static View row(Activity screen, int position) {
        idle();
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hide_view_list);
        // Only rows on screen have child views. For a row off screen, setSelection scrolls it into
        // view, and the child index is taken relative to the first visible position: position 5
        // with first visible 3 is child 2.
        if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
            list.setSelection(position);
            idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static View row(Activity screen, String title) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hide_view_list);
        // Checks every position, scrolling as needed, and returns the first row whose title
        // matches. It fails with AssertionError when no row matches.
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(text(row(screen, i), R.id.pre_preView_txt))) {
                return row(screen, i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static int count(Activity screen) {
        return ((AdapterView<?>) screen.findViewById(R.id.hide_view_list)).getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The resource id the icon's drawable was inflated from, so tests can compare it with
        // R.drawable values.
        return shadowOf(((ImageView) row.findViewById(R.id.img_pre_preview)).getDrawable()).getCreatedFromResId();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Starts the screen that the given screen asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> next(Activity from) throws ClassNotFoundException {
        // Taking the intent removes it from the queue, so each started screen is built exactly
        // once. setup runs the activity through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
    }

    private static ActivityController<Activity> fromLauncher(int tile) throws ClassNotFoundException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(launcher.findViewById(tile));
        return next(launcher);
    }

    private static void confirm() {
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        idle();
    }

    /** "+", tap the given rows of the picker, "hide", and back on the hide screen. */
    private static Activity hideThroughPicker(ActivityController<Activity> hide, int... rows) throws Exception {
        click(hide.get().findViewById(R.id.hide_btn_add));
        // The hide screen is paused before the picker opens and resumed after the picker finishes,
        // as under a real activity on top. The tests then check the list the hide screen shows
        // after resuming.
        Activity picker = next(hide.pause().get()).get();
        for (int i : rows) {
            click(row(picker, i));
        }
        click(picker.findViewById(R.id.preview_btn_hide));
        assertTrue(picker.isFinishing());
        return hide.resume().get();
    }

    /** In edit mode, restores the first listed item, then deletes the next first one; gives the restored name. */
    private static String restoreFirstThenDeleteFirst(Activity screen) {
        // Expects exactly two listed items; the title is read before the list changes. The preview
        // button toggles edit mode, so it is pressed again before the delete.
        String restored = text(row(screen, 0), R.id.pre_preView_txt);
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        click(row(screen, 0));
        click(screen.findViewById(R.id.pic_hide_img_recovery));
        confirm();
        assertEquals(1, count(screen));
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        click(row(screen, 0));
        click(screen.findViewById(R.id.pic_hide_img_del));
        confirm();
        assertEquals(0, count(screen));
        // With the list empty, the bottom tips show again.
        assertEquals(View.VISIBLE, visibility(screen, R.id.file_bottom_layout_tips));
        return restored;
    }

    /** Hidden items are restored first: every index row is still there and the restored one has its real size and date. */
    private void assertIndexed(Uri table, File... files) {
        // Rows are compared in order. In the video test a, kept and b get ids 1, 2 and 3; hiding a
        // and b removes rows 1 and 3, and restoring a inserts id 4 at the end, giving [kept, a].
        assertEquals(files.length, media.rows(table).size());
        for (int i = 0; i < files.length; i++) {
            assertEquals(files[i].getPath(), media.rows(table).get(i).getAsString("_data"));
            assertEquals(files[i].length(), (long) media.rows(table).get(i).getAsLong("_size"));
            // The restored file must be re-indexed with its length and its modification time in
            // seconds as they are on disk.
            assertEquals(files[i].lastModified() / 1000, (long) media.rows(table).get(i).getAsLong("date_modified"));
        }
    }

    private static void assertOpens(Activity screen, File hiddenFile, String type) {
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The viewer is given the hidden file's own URI with an explicit MIME type; nothing is
        // restored to open it.
        assertEquals(Uri.fromFile(hiddenFile), opened.getData());
        assertEquals(type, opened.getType());
    }

    @Test
    public void photosAreHiddenPagedRestoredAndDeleted() throws Exception {
        File a = media.add(MediaIndex.IMAGES, file("DCIM", "a.jpg", 64), "image/jpeg");
        File b = media.add(MediaIndex.IMAGES, file("DCIM", "b.jpg", 64), "image/jpeg");
        ActivityController<Activity> hide = fromLauncher(R.id.photo);
        assertEquals(PicHideActivity.class, hide.get().getClass());
        assertEquals(View.VISIBLE, visibility(hide.get(), R.id.file_bottom_layout_tips));

        click(hide.get().findViewById(R.id.hide_btn_add));
        Activity picker = next(hide.pause().get()).get();
        assertEquals(2, count(picker));
        // Tapping the row's picture checks the row, and item_file_ok marks the checked state.
        click(row(picker, 0).findViewById(R.id.item_file_pic));
        click(row(picker, 1).findViewById(R.id.item_file_pic));
        assertEquals(View.VISIBLE, row(picker, 1).findViewById(R.id.item_file_ok).getVisibility());
        click(picker.findViewById(R.id.preview_btn_hide));
        assertTrue(picker.isFinishing());
        assertTrue(hidden(a).exists() && hidden(b).exists() && !a.exists() && !b.exists());
        // Hiding removes both files' index rows, so the gallery no longer lists them.
        assertEquals(0, media.rows(MediaIndex.IMAGES).size());

        Activity screen = hide.resume().get();
        assertEquals(2, count(screen));
        assertEquals(View.GONE, visibility(screen, R.id.file_bottom_layout_tips));
        click(row(screen, 1));
        Activity pager = next(screen).get();
        ViewPager pages = (ViewPager) pager.findViewById(R.id.file_preview_viewpager);
        // Tapping the second row opens the pager on page 1, the item that was tapped.
        assertEquals(1, pages.getCurrentItem());

        // Restore acts on the current page (b): b returns to its path with a new index row, and
        // one page remains.
        click(pager.findViewById(R.id.pic_hide_img_recovery));
        confirm();
        assertTrue(b.exists());
        assertEquals(b.getPath(), media.rows(MediaIndex.IMAGES).get(0).getAsString("_data"));
        assertEquals(1, pages.getAdapter().getCount());
        click(pager.findViewById(R.id.pic_hide_img_del));
        confirm();
        assertFalse(hidden(a).exists() || a.exists());
        assertEquals(0, pages.getAdapter().getCount());
        // A third delete with no pages left goes through the dialog without error, and the store
        // stays empty.
        click(pager.findViewById(R.id.pic_hide_img_del));
        confirm();
        assertEquals(0, new AppStore(pager).count());

        // b is back in DCIM and indexed beside c, so the picker lists two rows and both are hidden
        // again.
        File c = media.add(MediaIndex.IMAGES, file("DCIM", "c.jpg", 64), "image/jpeg");
        click(hide.get().findViewById(R.id.hide_btn_add));
        picker = next(hide.pause().get()).get();
        click(row(picker, 0).findViewById(R.id.item_file_pic));
        click(row(picker, 1).findViewById(R.id.item_file_pic));
        click(picker.findViewById(R.id.preview_btn_hide));
        screen = hide.resume().get();
        assertTrue(hidden(b).exists() && hidden(c).exists());
        assertEquals(2, count(screen));
        assertEquals(2, new AppStore(pager).count());
    }

    @Test
    public void videosAreHiddenListedWithSizeOpenedRestoredAndDeleted() throws Exception {
        File a = media.add(MediaIndex.VIDEO, file("Movies", "a.mp4", MB1_5), "video/mp4");
        File kept = media.add(MediaIndex.VIDEO, file("Movies", "kept.mp4", 10), "video/mp4");
        File b = media.add(MediaIndex.VIDEO, file("Movies", "b.mp4", MB1_5), "video/mp4");
        ActivityController<Activity> hide = fromLauncher(R.id.video);
        assertEquals(VideoHideActivity.class, hide.get().getClass());

        // Rows 0 and 2 are a and b, so kept.mp4 stays in place and indexed.
        Activity screen = hideThroughPicker(hide, 0, 2);
        assertTrue(hidden(a).exists() && hidden(b).exists() && !a.exists());
        assertIndexed(MediaIndex.VIDEO, kept);
        assertEquals(2, count(screen));
        assertEquals("a.mp4", text(row(screen, 0), R.id.pre_preView_txt));
        assertEquals("1.50MB", text(row(screen, 0), R.id.tv_detail));

        click(row(screen, 0));
        assertOpens(screen, hidden(a), "video/mp4");
        restoreFirstThenDeleteFirst(screen);
        assertTrue(a.exists());
        assertIndexed(MediaIndex.VIDEO, kept, a);
        assertFalse(hidden(b).exists() || b.exists());
    }

    @Test
    public void audioIsHiddenListedWithSizePlayedRestoredAndDeleted() throws Exception {
        File a = media.add(MediaIndex.AUDIO, file("Music", "a.mp3", MB1_5), "audio/mpeg");
        File kept = media.add(MediaIndex.AUDIO, file("Music", "kept.mp3", 10), "audio/mpeg");
        File b = media.add(MediaIndex.AUDIO, file("Music", "b.mp3", MB1_5), "audio/mpeg");
        ActivityController<Activity> hide = fromLauncher(R.id.audio);
        assertEquals(AudioHideActivity.class, hide.get().getClass());

        Activity screen = hideThroughPicker(hide, 0, 2);
        assertTrue(hidden(a).exists() && hidden(b).exists() && !a.exists());
        assertEquals(2, count(screen));
        assertEquals("a.mp3", text(row(screen, 0), R.id.pre_preView_txt));
        assertEquals("1.50MB", text(row(screen, 0), R.id.tv_detail));

        click(row(screen, 0));
        assertOpens(screen, hidden(a), "audio/mpeg");
        // A long press on a row starts nothing; the earlier open was already taken off the queue
        // by assertOpens.
        longPress(row(screen, 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
        restoreFirstThenDeleteFirst(screen);
        assertTrue(a.exists());
        assertIndexed(MediaIndex.AUDIO, kept, a);
        assertFalse(hidden(b).exists() || b.exists());
    }

    @Test
    public void filesAreBrowsedHiddenListedOpenedRestoredAndDeleted() throws Exception {
        File a = file("Docs", "a.txt", 10);
        File b = file("Docs", "b.txt", 10);
        assertTrue(new File(root, "Empty").mkdir());
        ActivityController<Activity> hide = fromLauncher(R.id.file);
        assertEquals(FileHideActivity.class, hide.get().getClass());

        click(hide.get().findViewById(R.id.hide_btn_add));
        Activity picker = next(hide.pause().get()).get();
        // At the top level the picker lists the storage folders. A folder row has no checkbox and
        // shows the folder icon, while file rows inside get both.
        View docs = row(picker, "Docs");
        assertEquals(View.GONE, docs.findViewById(R.id.item_file_checkbox).getVisibility());
        assertEquals(R.drawable.folder, icon(docs));
        click(docs);
        assertEquals(2, count(picker));
        assertEquals(View.VISIBLE, row(picker, "a.txt").findViewById(R.id.item_file_checkbox).getVisibility());
        assertEquals(R.drawable.file_1, icon(row(picker, "a.txt")));
        click(picker.findViewById(R.id.btn_back));
        // An empty folder lists no rows, and back returns to the level above.
        click(row(picker, "Empty"));
        assertEquals(0, count(picker));
        click(picker.findViewById(R.id.btn_back));
        row(picker, "Docs");
        // Back at the top level leaves the picker.
        click(picker.findViewById(R.id.btn_back));
        assertTrue(picker.isFinishing());

        click(hide.get().findViewById(R.id.hide_btn_add));
        // The hide screen is not paused this time; the later resume still brings back the two
        // hidden files.
        picker = next(hide.get()).get();
        click(row(picker, "Docs"));
        click(row(picker, "a.txt"));
        click(row(picker, "b.txt"));
        click(picker.findViewById(R.id.preview_btn_hide));
        assertTrue(hidden(a).exists() && hidden(b).exists() && !a.exists() && !b.exists());

        Activity screen = hide.resume().get();
        assertEquals(2, count(screen));
        click(row(screen, "a.txt"));
        assertOpens(screen, hidden(a), "text/plain");
        // Whichever file is first gets restored and the other is deleted, so the test works out
        // which is which from the returned name.
        File kept = new File(a.getParent(), restoreFirstThenDeleteFirst(screen));
        File gone = kept.equals(a) ? b : a;
        assertTrue(kept.exists() && !hidden(kept).exists());
        assertFalse(hidden(gone).exists() || gone.exists());
    }

    @Test
    public void hiddenFileMovedBackOutsideDropsOutOfItsListAndIsLeftAlone() throws Exception {
        File a = file("Docs", "a.txt", 10);
        FileVault vault = new FileVault(Robolectric.setupActivity(Activity.class));
        ActivityController<FileHideActivity> hide = Robolectric.buildActivity(FileHideActivity.class).setup();
        hide.pause();
        Activity picker = Robolectric.buildActivity(FilePreViewActivity.class).setup().get();
        click(row(picker, "Docs"));
        click(row(picker, "a.txt"));
        click(picker.findViewById(R.id.preview_btn_hide));
        Activity screen = hide.resume().get();
        assertEquals(1, count(screen));

        // The hidden file is moved back to its plain name from outside the app. A pause and resume
        // makes the screen reload.
        assertTrue(hidden(a).renameTo(a));
        hide.pause().resume();
        assertEquals(0, count(screen));
        assertEquals(View.VISIBLE, visibility(screen, R.id.file_bottom_layout_tips));
        // The record is polled with real-time sleeps, up to 100 times 20 ms, since looper idling
        // does not wait for it. A further 100 ms gives any late change time to show.
        for (int i = 0; i < 100 && vault.count() > 0; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(0, vault.count());
        assertTrue(a.exists());
    }

    @Test
    public void lostHiddenAudioVideoAndImagesDropOutOfTheirListsAndRecords() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final AudioVault audio = new AudioVault(activity);
        final VideoHideManager video = new VideoHideManager(activity);
        AppStore images = new AppStore(activity);
        // Each item is hidden straight through its store under group -1, then every file left in
        // the folder is deleted.
        File a = file("Lost", "a.mp3", 1), v = file("Lost", "v.mp4", 1), i = file("Lost", "i.jpg", 1);
        assertTrue(audio.hideAudio(new MediaItem(1, "a", "", "", a.getPath(), "a.mp3", "audio/mpeg", 1, 1), -1));
        assertTrue(video.hideVideo(new VideoItem(2, "v", "", "", "v.mp4", "video/mp4", v.getPath(), 1, 1), -1));
        assertTrue(images.hideImage(new FolderItem(3, "i.jpg", i.getPath(), i.getPath(), i.getParent(), 0), -1));
        for (File lost : a.getParentFile().listFiles()) {
            assertTrue(lost.delete());
        }

        // Loading a group with missing files returns nothing for all three kinds, and the stored
        // records are then expected to disappear too.
        assertEquals(0, audio.loadByGroup(-1).size());
        assertEquals(0, video.getVideosByGroup(-1).size());
        assertEquals(0, images.getImagesByGroup(-1).size());
        for (int n = 0; n < 100 && audio.count() + video.countVideos() > 0; n++) {
            Thread.sleep(20);
        }
        assertEquals(0, audio.count() + video.countVideos() + images.count());
    }

    @Test
    public void openingAHiddenFileWithNoViewerLeavesTheScreenUp() throws Exception {
        File a = file("Docs", "a.txt", 10);
        FileVault vault = new FileVault(Robolectric.setupActivity(Activity.class));
        vault.hideFile(new ItemCategory("a.txt", a.getPath(), 0), -1);
        Activity screen = Robolectric.buildActivity(FileHideActivity.class).setup().get();
        // With activity checking on, a start intent that no installed activity resolves throws
        // instead of being recorded. The screen must survive that and record no start.
        shadowOf(screen.getApplication()).checkActivities(true);
        click(row(screen, "a.txt"));
        assertFalse(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fileThatCannotGoBackStaysHiddenAndListed() throws Exception {
        File a = file("Stuck", "a.txt", 10);
        new FileVault(Robolectric.setupActivity(Activity.class)).hideFile(new ItemCategory("a.txt", a.getPath(), 0), -1);
        // A directory now occupies the original path, so restore cannot move the file back; it
        // must stay hidden and listed.
        assertTrue(a.mkdir());
        Activity screen = Robolectric.buildActivity(FileHideActivity.class).setup().get();
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        click(row(screen, 0));
        click(screen.findViewById(R.id.pic_hide_img_recovery));
        confirm();
        assertTrue(hidden(a).exists());
        assertEquals(1, count(screen));
    }

    /** Folders come first in every hide screen, open on a tap, and back leaves them. */
    @Test
    public void foldersListFirstAndOpenOnTap() throws Exception {
        File a = file("Trip", "a.txt", 10);
        new FileVault(Robolectric.setupActivity(Activity.class)).hideFile(new ItemCategory("a.txt", a.getPath(), 0), -1);
        Class<?>[] screens = {FileHideActivity.class, VideoHideActivity.class, PicHideActivity.class, AudioHideActivity.class};
        String[] tables = {"groupfile", "groupvideo", "groupimage", "groupaudio"};
        for (int i = 0; i < screens.length; i++) {
            ActivityController<? extends Activity> hide = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            SQLiteDatabase db = hide.get().openOrCreateDatabase(StorageUtils.resolveStoragePath(hide.get(), tables[i]), 0, null);
            // A top-level folder (parent -1) named "Trips" is written straight into each screen's
            // group table; "groupfile" becomes table GROUP_FILE. The resume reloads the list.
            db.execSQL("INSERT INTO " + tables[i].toUpperCase().replace("GROUP", "GROUP_") + " (PARENT_ID, PATH, TIME) VALUES (-1, 'Trips', 0)");
            db.close();
            hide.pause().resume();
            // Only the file screen also holds a.txt, so it lists two rows while the others list
            // just the folder. The folder icon is checked on the first three screens.
            assertEquals(i == 0 ? 2 : 1, count(hide.get()));
            if (i < 3) {
                assertEquals(R.drawable.folder, icon(row(hide.get(), 0)));
            }
        }
        Activity files = Robolectric.buildActivity(FileHideActivity.class).setup().get();
        // On a newly built file screen the folder lists ahead of the file. Opening it shows
        // nothing, since no item was hidden inside it.
        assertEquals("Trips", text(row(files, 0), R.id.pre_preView_txt));
        click(row(files, 0));
        assertEquals(0, count(files));
        // Back inside a folder returns to the top level instead of closing the screen.
        files.onBackPressed();
        assertFalse(files.isFinishing());
        assertEquals(2, count(files));
    }

    @Test
    public void editModeNeedsItemsAndBackLeavesItBeforeTheScreen() throws Exception {
        ActivityController<FileHideActivity> hide = Robolectric.buildActivity(FileHideActivity.class).setup();
        Activity screen = hide.get();
        ActionView back = (ActionView) screen.findViewById(R.id.btn_back);
        // With nothing hidden the edit button is dimmed, and tapping it does not enter edit mode.
        assertEquals(0.3f, screen.findViewById(R.id.pic_hide_btn_preview).getAlpha(), 0f);
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        assertEquals(View.GONE, visibility(screen, R.id.pic_hide_btn_edit));

        file("Docs", "a.txt", 10);
        hide.pause();
        Activity picker = Robolectric.buildActivity(FilePreViewActivity.class).setup().get();
        click(row(picker, "Docs"));
        click(row(picker, "a.txt"));
        click(picker.findViewById(R.id.preview_btn_hide));
        hide.resume();

        // With an item listed, edit mode shows the edit bar, hides "+", turns the back button into
        // a close action and shows a checkbox on each row.
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        assertEquals(View.VISIBLE, visibility(screen, R.id.pic_hide_btn_edit));
        assertEquals(View.GONE, visibility(screen, R.id.hide_btn_add));
        assertTrue(back.getAction() instanceof CloseAction);
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.item_file_checkbox).getVisibility());

        // The first back leaves edit mode only; the screen finishes only on a back from normal
        // mode.
        click(back);
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, visibility(screen, R.id.hide_btn_add));
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.item_file_checkbox).getVisibility());
        click(screen.findViewById(R.id.pic_hide_btn_preview));
        assertEquals("Edit files", text(screen.getWindow().getDecorView(), R.id.file_hide_txt_title));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, visibility(screen, R.id.hide_btn_add));
        click(back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void longPressAndSelectAllCheckPhotosAndEnableRestoreAndDelete() throws Exception {
        AppStore store = new AppStore(Robolectric.setupActivity(Activity.class));
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = file("DCIM", name, 64);
            assertTrue(store.hideImage(new FolderItem(1, name, f.getPath(), f.getPath(), f.getParent(), 0), -1));
        }
        Activity screen = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        View recovery = screen.findViewById(R.id.pic_hide_img_recovery);
        // Restore is dimmed while nothing is checked.
        assertEquals(0.3f, recovery.getAlpha(), 0f);

        // A long click checks only the pressed row and enables restore. Tapping the same row again
        // unchecks it, dimming delete.
        row(screen, 0).performLongClick();
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.item_file_ok).getVisibility());
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.item_file_ok).getVisibility());
        assertEquals(1.0f, recovery.getAlpha(), 0f);
        click(row(screen, 0));
        assertEquals(0.3f, screen.findViewById(R.id.pic_hide_img_del).getAlpha(), 0f);

        // The first view with this id in the screen's tree is not a row's box: tapping it checks
        // every row.
        click(screen.findViewById(R.id.item_file_checkbox));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.item_file_ok).getVisibility());
        assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.item_file_ok).getVisibility());
        assertEquals(1.0f, recovery.getAlpha(), 0f);
    }

    @Test
    public void pickerHidesOnlyWhileSomethingIsChecked() throws Exception {
        File a = media.add(MediaIndex.AUDIO, file("Music", "a.mp3", 64), "audio/mpeg");
        media.add(MediaIndex.AUDIO, file("Music", "b.mp3", 64), "audio/mpeg");
        Activity picker = Robolectric.buildActivity(AudioPreViewActivity.class).setup().get();
        View hideButton = picker.findViewById(R.id.preview_btn_hide);
        // With nothing checked, hide does nothing: the picker stays open and the file is
        // untouched.
        click(hideButton);
        assertFalse(picker.isFinishing());
        assertTrue(a.exists());

        click(picker.findViewById(R.id.item_file_checkbox_all));
        assertEquals(1.0f, hideButton.getAlpha(), 0f);
        // Unchecking one of two rows keeps the hide button enabled; unchecking the last dims it.
        click(row(picker, 0));
        assertEquals(1.0f, hideButton.getAlpha(), 0f);
        click(row(picker, 1));
        assertEquals(0.3f, hideButton.getAlpha(), 0f);
        click(row(picker, 1));
        // Only b is checked, so a stays in place while b is moved out of its folder.
        click(hideButton);
        assertTrue(picker.isFinishing());
        assertTrue(a.exists());
        assertFalse(new File(a.getParent(), "b.mp3").exists());
    }
}
