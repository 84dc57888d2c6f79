/*
 * Drives the player screen opened by a tile tap: playback of the chosen raw sound, the seek bar
 * following and seeking, play/pause with its icon, next and previous wrapping around the playlist,
 * the end of a song with and without a timer, the sleep timer's countdown, pause and cancel, the
 * release of player and timer on leaving, and the banner. Every sound lasts DURATION ms under
 * AppTest's media info, so the bar runs from 0 to 75 and idling DURATION ends a song. A song
 * change is expected to create a new MediaPlayer, and player() always gives the newest one.
 */
package bnc.technology.cancoesdeninar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bnc.technology.cancoesdeninar.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PlayerScreenTest extends AppTest {

    @Test
    public void playsTheTappedSongAndFollowsItOnTheSeekBar() {
        tap(0, 2);
        assertEquals(activity.getString(R.string.cancao_de_ninar_2), text(R.id.textNome));
        assertPlaying(R.raw.ninar2);
        SeekBar seekBar = activity.findViewById(R.id.seekbarProgresso);
        // The max is DURATION in whole seconds: 75_500 ms gives 75.
        assertEquals(75, seekBar.getMax());

        idle(10_500);
        // 10.5 s of playback shows as 10, so progress counts whole elapsed seconds.
        assertEquals(10, seekBar.getProgress());

        // A drag to the middle of the bar seeks the song there.
        float x = seekBar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x make a tap at mid-width, which the SeekBar reports as a
        // change made by the user.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle(0);
        // Half of 75 is about 37, so the check only asks for a point well past the 10 s reached
        // above.
        assertTrue(seekBar.getProgress() > 30);
        // The player must sit at progress in whole seconds: progress 37 means 37000 ms.
        assertEquals(seekBar.getProgress() * 1000, player().getCurrentPosition());
    }

    @Test
    public void playPauseTogglesPlaybackAndItsIcon() {
        tap(1, 0);
        assertEquals(R.drawable.ic_pause_72dp, imageOf(R.id.imagePlayPause));
        activity.findViewById(R.id.imagePlayPause).performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_72dp, imageOf(R.id.imagePlayPause));
        activity.findViewById(R.id.imagePlayPause).performClick();
        assertPlaying(R.raw.som_aspirador);
        assertEquals(R.drawable.ic_pause_72dp, imageOf(R.id.imagePlayPause));
    }

    @Test
    public void nextAndPreviousWrapAroundThePlaylist() {
        // Position 6 is the last of tab 1's seven sounds, so next wraps to position 0 and previous
        // from there comes back to 6.
        tap(1, 6);
        assertPlaying(R.raw.som_mar);
        MediaPlayer first = player();
        activity.findViewById(R.id.imageCancaoProximo).performClick();
        // The replaced player must have been released, which puts it in state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlaying(R.raw.som_aspirador);
        assertEquals(activity.getString(R.string.ruidos_brancos_aspirador), text(R.id.textNome));
        activity.findViewById(R.id.imageCancaoAnterior).performClick();
        assertPlaying(R.raw.som_mar);
        activity.findViewById(R.id.imageCancaoAnterior).performClick();
        // Previous from position 6 gives position 5.
        assertPlaying(R.raw.som_passarinhos);
    }

    @Test
    public void aFinishedSongStartsTheNextOneOrRepeatsWhileATimerRuns() {
        tap(0, 7);
        idle(DURATION);
        assertPlaying(R.raw.ninar_mozart_beethoven);

        // With a timer running, the song's end must replay it on the same MediaPlayer, so player()
        // stays the same and the position restarts below DURATION.
        chooseTimer(1);
        MediaPlayer repeated = player();
        idle(DURATION);
        assertEquals(repeated, player());
        assertPlaying(R.raw.ninar_mozart_beethoven);
        assertTrue(player().getCurrentPosition() < DURATION);
    }

    @Test
    public void theSleepTimerCountsDownThenPausesAndResets() {
        tap(0, 0);
        chooseTimer(1);
        assertEquals(activity.getString(R.string.temporizador_iniciado), ShadowToast.getTextOfLatestToast());
        // Choice 1 is five minutes; the regex also allows 00:04:59 in case a second has already
        // ticked.
        assertTimer("00:05:00|00:04:59");
        idle(61_000);
        // 61 s later five minutes have fallen to 03:59, or 03:58 with the same one-tick lag.
        assertTimer("00:03:59|00:03:58");

        // 240 s more makes 301 s in all, past the 300 s timer, so the song pauses and the timer
        // text clears.
        idle(240_000);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_72dp, imageOf(R.id.imagePlayPause));
        assertTimer("");
        assertEquals(activity.getString(R.string.temporizador_finalizado), ShadowToast.getTextOfLatestToast());

        // "No timer" ends a running one: its end no longer pauses the song.
        activity.findViewById(R.id.imagePlayPause).performClick();
        chooseTimer(6);
        // Choice 6 is two hours, as 02:00:00 shows.
        assertTimer("02:00:00|01:59:59");
        chooseTimer(0);
        assertTimer("");
        // 7_200_000 ms is the full two hours choice 6 had set.
        idle(7_200_000);
        assertTrue(player().isPlaying());
    }

    @Test
    public void leavingThePlayerReleasesItAndEndsTheTimer() {
        tap(0, 1);
        chooseTimer(2);
        MediaPlayer playing = player();
        back();
        assertTrue(screen() instanceof HomeFragment);
        // Leaving must release the player, state END, and end the timer, whose finished toast is
        // shown.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertEquals(activity.getString(R.string.temporizador_finalizado), ShadowToast.getTextOfLatestToast());
        // Past ViewPager2's one-off 10 s task, nothing is scheduled: the seek bar's loop has ended.
        idle(11_000);
        // The next scheduled task time is Duration.ZERO only when nothing is queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // A paused song is released as well.
        tap(0, 1);
        activity.findViewById(R.id.imagePlayPause).performClick();
        back();
        // player() here is the second player, created by the second tap.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }

    @Test
    public void thePlayerLoadsItsBanner() {
        tap(1, 2);
        // The banner view shows text only once loadAd has filled it, so non-empty text proves the
        // screen called it.
        assertNotEquals("", text(R.id.adView));
    }

    /** Opens the timer dialog, checks its ten choices and picks one. */
    private void chooseTimer(int choice) {
        // Clicking the timer text must open an AlertDialog with a list, the latest dialog
        // ShadowDialog saw.
        activity.findViewById(R.id.textTimer).performClick();
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals(10, choices.getAdapter().getCount());
        // Indexes follow the list: 0 is no timer, 1 five minutes and 6 two hours, as the tests'
        // timer texts show.
        shadowOf(choices).performItemClick(choice);
        idle(0);
    }

    private void assertPlaying(int sound) {
        // getSourceResId is the raw resource the player was created from.
        assertEquals(sound, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
    }

    private void assertTimer(String regex) {
        // matches needs the whole text to fit, so "" passes only when the timer text is empty.
        assertTrue(text(R.id.textTimer).matches(regex));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
