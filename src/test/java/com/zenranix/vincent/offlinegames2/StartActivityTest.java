/*
 * Checks what StartActivity does at launch, based on the saved solved counts. Below a total of
 * four it starts the tutorial at the level number equal to that total and ignores the back key.
 * From four on it stays put, and its buttons open the difficulty and options screens. The last
 * test also checks that counts reach the data file and are read back from it.
 */
package com.zenranix.vincent.offlinegames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void newInstallOpensFirstTutorialLevelAndIgnoresBack() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        Intent tutorial = shadowOf(start).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals("beginner", tutorial.getStringExtra("difficulty"));
        assertEquals(0, tutorial.getIntExtra("number", -1));

        // The back key does not finish the start screen, so the tutorial cannot be skipped from
        // here.
        start.onBackPressed();
        assertFalse(start.isFinishing());
    }

    @Test
    public void tutorialOpensAtSolvedTotalAndStopsAtFour() {
        this.app().solved = new int[]{3, 0, 0, 0};
        this.app().save();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A stored total of 3 resumes the tutorial at level number 3, the fourth tutorial level.
        assertEquals(3, shadowOf(start).getNextStartedActivity().getIntExtra("number", -1));

        // four in all, though not all beginner, ends the tutorial
        this.app().solved = new int[]{1, 2, 0, 1};
        this.app().save();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenDifficultiesAndOptions() {
        // A total of 4 keeps the start screen from jumping into the tutorial, so its buttons can
        // be pressed.
        this.app().solved = new int[]{4, 0, 0, 0};
        this.app().save();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.findViewById(R.id.button_difficulties).performClick();
        assertEquals(DifficultyActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.button_options).performClick();
        assertEquals(OptionsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressIsWrittenToDataFileAndReadBackAtStart() throws Exception {
        this.app().solved = new int[]{4, 1, 0, 2};
        this.app().save();
        BufferedReader data = new BufferedReader(new InputStreamReader(this.app().openFileInput("data.txt")));
        // save writes one count per line in difficulty order.
        assertEquals("4 1 0 2", data.readLine() + " " + data.readLine() + " " + data.readLine() + " " + data.readLine());

        // as after a restart: nothing in memory, only the file
        this.app().solved = new int[4];
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No tutorial starts because the file's total of 4 + 1 + 0 + 2 = 7 is read back before the
        // decision.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(7, this.app().getSolved());
    }
}
