/*
 * Checks the home screen and its taps. Two titled, colored tabs each show a four-column grid of
 * their playlist's pictures in order; a tap opens the player with that tile's idCancao and idLista
 * and title. The tap counting is read from the preferences file: a tap 0 ms after another is
 * dropped, the ninth counted tap makes the app bind the in-app review service, and nothing is
 * counted once rateApp is true.
 */
package bnc.technology.cancoesdeninar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bnc.technology.cancoesdeninar.ui.detalhescancao.DetalhesCancaoFragment;
import bnc.technology.cancoesdeninar.ui.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

public class HomeScreenTest extends AppTest {

    @Test
    public void opensOnTwoTitledTabs() {
        assertTrue(screen() instanceof HomeFragment);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.cancoes_de_ninar_titulo), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.ruidos_brancos_titulo), tabs.getTabAt(1).getText());
        // The cast throws unless the tab strip's background is a plain ColorDrawable.
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.colorOnTextTab), tabs.getTabTextColors().getDefaultColor());
    }

    @Test
    public void eachTabShowsItsPlaylistAsAFourColumnGrid() {
        // Expected drawable per tab and position; the row lengths, eight lullabies and seven
        // sounds, also fix each adapter's item count.
        int[][] pictures = {
                {R.drawable.bebe01, R.drawable.bebe02, R.drawable.bebe03, R.drawable.bebe04,
                        R.drawable.bebe05, R.drawable.bebe06, R.drawable.bebe07, R.drawable.raposa},
                {R.drawable.aspirador, R.drawable.secador, R.drawable.trem, R.drawable.maquina,
                        R.drawable.chuva, R.drawable.passaros, R.drawable.ondas}};
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView grid = grid(tab);
            assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(pictures[tab].length, grid.getAdapter().getItemCount());
            for (int i = 0; i < pictures[tab].length; i++) {
                RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
                ImageView picture = tile.itemView.findViewById(R.id.iv_cancao);
                // Every tile must show the picture of its own position, so the playlists' order is
                // checked too.
                assertEquals(pictures[tab][i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void aTapOpensThatSongOnceAndBackReturnsHome() {
        tap(0, 5);
        assertSong(5, 0, R.string.cancao_de_ninar_5);
        back();
        assertTrue(screen() instanceof HomeFragment);

        // One tile taken after the pause is clicked twice, so the second click falls inside the
        // adapter's drop window.
        View tile = tile(1, 3);
        tile.performClick();
        tile.performClick();
        idle(0);
        assertSong(3, 1, R.string.ruidos_brancos_maquina_lavar);
        // The second tap, 0 ms after the first, was neither counted nor navigated.
        assertEquals(3, preferences().getLong("saveUseMetric", 0));
        // Two counted taps leave 3 stored, so the stored value runs one ahead of the counted taps.
        back();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void theNinthCountedTapAsksTheStoreForAReview() throws InterruptedException {
        ShadowApplication application = shadowOf(activity.getApplication());
        // Makes the bind to the Play Store review service fail instead of reaching a real service;
        // the test only checks that a bind was attempted.
        application.declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        for (int count = 1; count <= 9; count++) {
            // No bind before any of taps 1 to 8, so none of them asks for a review.
            assertTrue(application.getBoundServiceConnections().isEmpty());
            // count % 2 alternates the tabs and count % 7 keeps the position below seven, valid on
            // both tabs; count 9, for example, taps tab 1, position 2.
            tap(count % 2, count % 7);
            assertTrue(screen() instanceof DetalhesCancaoFragment);
            back();
        }
        // The bind can come only after real time passes, so the loop sleeps and idles up to 50
        // times, 5 s at most.
        for (int wait = 0; wait < 50 && application.getBoundServiceConnections().isEmpty(); wait++) {
            Thread.sleep(100);
            idle(0);
        }
        assertFalse(application.getBoundServiceConnections().isEmpty());
        // Nine counted taps leave 10, one ahead, as two taps left 3 above.
        assertEquals(10, preferences().getLong("saveUseMetric", 0));
    }

    @Test
    public void noTapIsCountedOnceTheAppIsRated() {
        // commit writes synchronously, so the flag is stored before the tap is handled.
        preferences().edit().putBoolean("rateApp", true).commit();
        tap(0, 0);
        assertTrue(screen() instanceof DetalhesCancaoFragment);
        // The counter key is never written at all, not even as zero.
        assertFalse(preferences().contains("saveUseMetric"));
    }

    private SharedPreferences preferences() {
        // The file whose rateApp and saveUseMetric keys the tap counting uses, opened in private
        // mode.
        return activity.getSharedPreferences("rateApp_JohnDoe", Context.MODE_PRIVATE);
    }

    private void assertSong(int idCancao, int idLista, int title) {
        // Checks the destination is the player, its navigation arguments and the title shown in
        // textNome.
        assertTrue(screen() instanceof DetalhesCancaoFragment);
        assertEquals(idCancao, screen().getArguments().getInt("idCancao"));
        assertEquals(idLista, screen().getArguments().getInt("idLista"));
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.textNome)).getText());
    }
}
