/*
 * Checks that each of the six launcher tiles starts its own screen. Both arrays are walked in
 * step, so the tile at index i must be paired with the screen class at the same index.
 */
package com.velnenia.smart.applock;

import com.obnomex.smart.applock.R;
import com.velnenia.smart.applock.activity.AudioHideActivity;
import com.velnenia.smart.applock.activity.FileHideActivity;
import com.velnenia.smart.applock.activity.PicHideActivity;
import com.velnenia.smart.applock.activity.VideoHideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each home tile opens its screen at once (the ad stand-in never loads). */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void tilesOpenTheirScreens() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int[] tiles = {R.id.app, R.id.photo, R.id.video, R.id.audio, R.id.file, R.id.setting};
        Class<?>[] screens = {com.obnomex.smart.applock.activities.MainActivity.class, PicHideActivity.class,
                VideoHideActivity.class, AudioHideActivity.class, FileHideActivity.class, setting.class};
        for (int i = 0; i < tiles.length; i++) {
            // The click only queues the start intent. getNextStartedActivity then takes it off the
            // queue, so each assertion sees only the intent from its own tile.
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
