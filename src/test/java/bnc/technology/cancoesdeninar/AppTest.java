/*
 * Base for the Robolectric tests. Before each test it clears InAppReviewHelper's cached
 * preferences, makes every MediaPlayer report DURATION ms of media, records each player created
 * and launches MainActivity. The helpers then drive the UI: grid selects a tab and returns its
 * page, tile waits out the adapter's tap filter, tap clicks and runs the resulting work, and back
 * pops the navigation stack. Robolectric runs main-looper tasks only when a test idles the looper,
 * so every helper that changes the screen ends with idle.
 */
package bnc.technology.cancoesdeninar;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bnc.technology.cancoesdeninar.activity.MainActivity;
import bnc.technology.cancoesdeninar.helper.InAppReviewHelper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from MainActivity, as Android does, and drives it as a user would. Robolectric's
 * MediaPlayer plays every sound as DURATION ms of media.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * 75.5 s of media: a screen counting whole seconds shows 75, which is the seek bar maximum
     * PlayerScreenTest expects.
     */
    static final int DURATION = 75_500;

    MainActivity activity;
    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void startApp() {
        // A new install: the helper's preferences are opened again from this test's application.
        ReflectionHelpers.setStaticField(InAppReviewHelper.class, "sharedPreferences", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // setup takes the activity through create, start, resume and visible, as a real launch
        // does.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(400);
    }

    void idle(long millis) {
        // Moves Robolectric's clock forward by millis and runs every task due by then; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The fragment of the navigation graph's current destination. */
    Fragment screen() {
        // The NavHostFragment's child manager holds the current destination as its primary
        // navigation fragment, so this gives HomeFragment or DetalhesCancaoFragment as navigation
        // moves.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    RecyclerView grid(int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // A second of looper time lets the tab switch and the page's layout finish.
        idle(1000);
        // ViewPager2's FragmentStateAdapter tags its page fragments "f" plus the item id; the
        // page's root view is cast to the RecyclerView.
        return (RecyclerView) screen().getChildFragmentManager().findFragmentByTag("f" + tab).getView();
    }

    /** A tile, once a user's pause has passed: AdapterCancoes drops taps by the wall clock. */
    View tile(int tab, int position) {
        RecyclerView grid = grid(tab);
        try {
            // A real sleep is needed: idle advances only Robolectric's clock, not the wall clock
            // the adapter checks.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out,
        // and this line then throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int tab, int position) {
        tile(tab, position).performClick();
        // Runs the work the click posted, such as the navigation to the player.
        idle(0);
    }

    void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(400);
    }

    MediaPlayer player() {
        // Throws if no MediaPlayer has been created yet in this test.
        return players.get(players.size() - 1);
    }

    int imageOf(int id) {
        // Gives the resource id the ImageView's current drawable came from, so icon swaps can be
        // compared by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
