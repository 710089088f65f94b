/*
 * Drives the game screen through two rounds on the main looper's clock. After setup the retry
 * button is hidden. Twelve seconds of idle time finish the countdown and show the button, and a
 * click hides it again and starts a new round.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ads sample screen: the countdown ends the game, retry starts it again; no ad is shown. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void countdownEndsGameAndRetryRestartsIt() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, game.retryButton.getVisibility());

        // Each finished round adds one coin, so the text reads 1 after the first countdown and 2
        // after the second; the interstitial field stays null throughout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(game.timerFinished);
        assertEquals(View.VISIBLE, game.retryButton.getVisibility());
        assertEquals("Coins: 1", game.coinsView.getText().toString());

        game.retryButton.performClick();
        assertFalse(game.timerFinished);
        assertEquals(View.INVISIBLE, game.retryButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Coins: 2", game.coinsView.getText().toString());
        assertTrue(game.interstitialAd == null);
    }
}
