/*
 * Checks that opening PlayVideosLiveEarthMapActivity stops a radio already playing through
 * JcPlayerView, shows the video id taken from the "url" extra, and handles back in two steps: the
 * first leaves full screen, the second finishes the activity.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.jean.jcplayer.general.Origin;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayVideosLiveEarthMapActivityTest {

    @Test
    public void playsTheVideoOfTheUrlStopsTheRadioAndBackLeavesFullScreenFirst() {
        String station = "http://localhost/station.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it can play it: a
        // 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station), new ShadowMediaPlayer.MediaInfo(60000, 0));
        JcPlayerView radio = new JcPlayerView(RuntimeEnvironment.getApplication());
        radio.playAudio(new JcAudio("Station", -1, station, Origin.URL));
        // Running the main looper lets the player reach its playing state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio.isPlaying());

        // A watch URL with a v parameter and a trailing t parameter.
        Intent intent = new Intent().putExtra("url", "https://www.youtube.com/watch?v=qezUjVNQOT8&t=259s");
        Activity activity = Robolectric.buildActivity(PlayVideosLiveEarthMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Starting the video player must have stopped the radio.
        assertFalse(radio.isPlaying());
        TextView player = (TextView) activity.getFragmentManager().findFragmentById(R.id.youtubePlayerFragment).getView();
        // The fragment's view is a TextView showing only the id, without the &t part.
        assertEquals("qezUjVNQOT8", player.getText().toString());
        // The click puts the player in full screen, which the first back press undoes.
        player.performClick();
        activity.onBackPressed();
        // The first back press leaves the activity running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
