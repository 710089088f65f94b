/*
 * Counts down a round on MainActivity and refreshes the label every 50 ms with the whole seconds
 * left. When time runs out it marks the round lost, adds a coin and shows the retry button.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import tracker.eagle.globaleagletracking.MainActivity;

public final class GameCountdownTimer extends CountDownTimer
{
  public final MainActivity activity;
  public final TextView label;

  public GameCountdownTimer(MainActivity activity, long countdownMs, TextView label)
  {
    super(countdownMs, 50L);
    this.activity = activity;
    this.label = label;
  }

  @Override
  public final void onFinish()
  {
      MainActivity activity = this.activity;
      this.label.setText("You Lose!");
      ++activity.coins;
      String s = "Coins: " + activity.coins;
      activity.coinsView.setText(s);
      activity.retryButton.setVisibility(View.VISIBLE);
      activity.timerFinished=true;
  }

  @Override
  public final void onTick(long remainingMs)
  {
      MainActivity activity = this.activity;
      // Rounds up: 2400 ms gives 2 + 1 = 3 and 999 ms gives 0 + 1 = 1, so the label never reads 0
      // while ticking.
      activity.secondsRemaining = (remainingMs / 1000L + 1L);
      TextView view = this.label;
      String s = new StringBuilder("seconds remaining: ").append(activity.secondsRemaining).toString();
      view.setText(s);
  }
}
