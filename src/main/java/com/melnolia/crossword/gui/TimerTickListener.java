/*
 * Formats the crossword timer as zero-padded mm:ss on each tick, stores it in elapsedTime and
 * shows it on the chronometer. While running, the time is measured from the timer's base to now,
 * and the tick time is saved in lastTickTime. While timerPaused is set, the frozen lastTickTime is
 * used instead, so the display stops advancing.
 */
package com.melnolia.crossword.gui;

import android.os.SystemClock;
import android.widget.Chronometer;

final class TimerTickListener implements Chronometer.OnChronometerTickListener
{
  final CrosswordActivity_wooden crosswordActivity;

  TimerTickListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}
  
  public final void onChronometerTick(Chronometer chronometer)
  {
    if (!this.crosswordActivity.timerPaused)
    {
      // For example, 125000 ms since base gives 125 s, which is 2 minutes and 5 seconds, shown as
      // 02:05. Minutes are not capped at 59, so 6000 s shows as 100:00.
      long minutes = (SystemClock.elapsedRealtime() - this.crosswordActivity.timer.getBase()) / 1000L / 60L;
      long seconds = (SystemClock.elapsedRealtime() - this.crosswordActivity.timer.getBase()) / 1000L % 60L;
      this.crosswordActivity.elapsedTime = String.valueOf(String.format("%02d", new Object[] { Long.valueOf(minutes) })) + ":" + String.format("%02d", new Object[] { Long.valueOf(seconds) });
      chronometer.setText(this.crosswordActivity.elapsedTime);
      this.crosswordActivity.lastTickTime = SystemClock.elapsedRealtime();
    }
    else
    {
      // while paused, the shown time stays at the last recorded tick
      long minutes = (this.crosswordActivity.lastTickTime - this.crosswordActivity.timer.getBase()) / 1000L / 60L;
      long seconds = (this.crosswordActivity.lastTickTime - this.crosswordActivity.timer.getBase()) / 1000L % 60L;
      this.crosswordActivity.elapsedTime = String.valueOf(String.format("%02d", new Object[] { Long.valueOf(minutes) })) + ":" + String.format("%02d", new Object[] { Long.valueOf(seconds) });
      chronometer.setText(this.crosswordActivity.elapsedTime);
    }
  }
}
