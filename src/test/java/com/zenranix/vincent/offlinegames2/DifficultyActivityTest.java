/*
 * Drives DifficultyActivity under Robolectric. It checks that the four difficulty rows read their
 * solved counts back from the saved file and tint each row with its difficulty's colour. It checks
 * that tapping a row starts LevelActivity at that difficulty's first unsolved level. It also
 * checks that the back button and the back key both lead to StartActivity.
 */
package com.zenranix.vincent.offlinegames2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DifficultyActivityTest {

    @Test
    public void rowsShowStoredCountsInTheirColoursAndOpenTheFirstUnsolvedLevel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.solved = new int[]{5, 0, 2, 1};
        app.save();
        // Clearing the in-memory counts after save means the counts shown below can only come from
        // what the activity reads back from the data file.
        app.solved = new int[4];
        DifficultyActivity activity = Robolectric.buildActivity(DifficultyActivity.class).setup().get();

        ViewGroup rows = activity.findViewById(R.id.difficulties);
        assertEquals(4, rows.getChildCount());
        String[] titles = {"Beginner", "Intermediate", "Advanced", "Expert"};
        // Each count reads as solved over 500, the per-difficulty total the screen shows.
        String[] counts = {"5 / 500", "0 / 500", "2 / 500", "1 / 500"};
        for (int i = 0; i < 4; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.row_title)).getText().toString());
            assertEquals(counts[i], ((TextView) row.findViewById(R.id.row_solved)).getText().toString());
            assertEquals(new PorterDuffColorFilter(app.getColor(MyApplication.difficulties[i]), PorterDuff.Mode.SRC_ATOP),
                    row.getBackground().getColorFilter());
        }

        // Row 2 is Advanced, whose stored count is 2; levels are numbered from 0, so the first
        // unsolved one is number 2, the value checked in the extra.
        rows.getChildAt(2).performClick();
        Intent level = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("advanced", level.getStringExtra("difficulty"));
        assertEquals(2, level.getIntExtra("number", -1));
    }

    @Test
    public void backButtonAndBackKeyReturnToStart() {
        DifficultyActivity activity = Robolectric.buildActivity(DifficultyActivity.class).setup().get();

        activity.findViewById(R.id.back).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
