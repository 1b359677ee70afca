/*
 * Plays LevelActivity under Robolectric the way a user would. Levels are opened by intent, and the
 * main looper is advanced so that delayed board building and win handling run. Switches are
 * pressed through the board's own button views. Results are read back from views, from the
 * application's counts and data file, and from private activity fields.
 */
package com.zenranix.vincent.offlinegames2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Saves the given per-difficulty counts, in difficulty order, so that a screen opened
     * afterwards starts from them.
     */
    private void store(int... solved) {
        this.app().solved = solved;
        this.app().save();
    }

    /**
     * Advances the main looper's clock, running any work the activity posted with a delay up to
     * that point; without it the board and the win checks would not have happened yet.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens a level as DifficultyActivity does and waits for its board. */
    private LevelActivity open(String difficulty, int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class);
        intent.putExtra("difficulty", difficulty);
        intent.putExtra("number", number);
        return this.open(intent);
    }

    /** Opens a level from the intent that another screen started and waits for its board. */
    private LevelActivity open(Intent intent) {
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        this.idle(200);
        return activity;
    }

    private Object field(LevelActivity activity, String name) throws Exception {
        Field f = LevelActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(activity);
    }

    private Level level(LevelActivity activity) throws Exception {
        return (Level) this.field(activity, "level");
    }

    private String text(LevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the lamp's current drawable was loaded from, which is how the tests
     * tell which lamp image is showing.
     */
    private int image(Lamp lamp) {
        return shadowOf(lamp.getLayout().getDrawable()).getCreatedFromResId();
    }

    /** Presses the switches of the level's solution, found by trying every set of switches. */
    private void solve(Level level) {
        int n = level.getLamps();
        // Each bitmask from 1 to 2^n - 1 picks a non-empty group of switches, with bit s meaning
        // switch s. For n = 3, set 5 (binary 101) picks switches 0 and 2, and each lamp's feed is
        // the sum of its connection entries over those two switches.
        for (int set = 1; set < 1 << n; set++) {
            boolean exact = true;
            for (int lamp = 0; lamp < n; lamp++) {
                int fed = 0;
                for (int s = 0; s < n; s++) {
                    fed += (set >> s & 1) * level.getSwitches()[s][lamp];
                }
                // A lamp fed twice counts as a miss here, as the broken-lamp test below requires,
                // so only groups that feed every lamp exactly once are pressed.
                exact &= fed == 1;
            }
            if (exact) {
                for (int s = 0; s < n; s++) {
                    if ((set >> s & 1) == 1) level.getButtons()[s].getLayout().performClick();
                }
                return;
            }
        }
        throw new AssertionError("level has no solution");
    }

    @Test
    public void boardHasALampAndSwitchPerRowAndALinePerConnection() throws Exception {
        LevelActivity activity = this.open("beginner", 4);
        Level level = this.level(activity);
        int connections = 0;
        for (int[] row : level.getSwitches()) for (int c : row) connections += c;

        assertEquals(3, level.getLamps());
        // The board holds one lamp view and one switch view per row plus one line view per
        // connection; beginner level 4 has 3 lamps, so the count is 6 plus its connection count.
        assertEquals(2 * 3 + connections, ((ViewGroup) activity.findViewById(R.id.level)).getChildCount());
        // Levels are numbered from 0 but shown from 1, so number 4 is labelled #5.
        assertEquals("#5", this.text(activity, R.id.level_name));
        assertEquals("Beginner", this.text(activity, R.id.difficulty_level));
        // Beginner levels 0 to 3 are the tutorial and show Tutorial instead of the difficulty
        // name; beginner 3 is the last of them.
        assertEquals("Tutorial", this.text(this.open("beginner", 3), R.id.difficulty_level));
        assertEquals("Expert", this.text(this.open("expert", 0), R.id.difficulty_level));
    }

    @Test
    public void eachDifficultysFirstLevelOpenedFromItsRowIsSolvedCountedSavedAndFollowedByTheNext() throws Exception {
        // A stored beginner count of 4 marks the tutorial done, so the Beginner row opens level 4
        // and every other row opens its level 0.
        this.store(4, 0, 0, 0);
        for (int row = 0; row < 4; row++) {
            DifficultyActivity difficulties = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
            ((ViewGroup) difficulties.findViewById(R.id.difficulties)).getChildAt(row).performClick();
            LevelActivity activity = this.open(shadowOf(difficulties).getNextStartedActivity());
            String difficulty = MyApplication.difficulties[row];
            int number = row == 0 ? 4 : 0;
            assertEquals(View.GONE, activity.findViewById(R.id.next).getVisibility());

            this.solve(this.level(activity));
            // Half a second of looper time lets the delayed win handling raise the count and show
            // Next.
            this.idle(500);
            assertEquals(number + 1, this.app().getSolved(difficulty));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.next).getVisibility());

            activity.findViewById(R.id.next).performClick();
            this.idle(150);
            assertEquals("#" + (number + 2), this.text(activity, R.id.level_name));
            assertNotNull(this.level(activity).getLamps_array()[0]);
        }
        BufferedReader data = new BufferedReader(new InputStreamReader(this.app().openFileInput("data.txt")));
        // The data file holds one count per line in difficulty order; each of the four first
        // levels added one, giving 5 1 1 1.
        assertEquals("5 1 1 1", data.readLine() + " " + data.readLine() + " " + data.readLine() + " " + data.readLine());

        // replaying a solved level changes no count
        LevelActivity again = this.open("intermediate", 0);
        this.solve(this.level(again));
        this.idle(500);
        // 8 is 5 + 1 + 1 + 1, the total before the replay.
        assertEquals(8, this.app().getSolved());
    }

    @Test
    public void aLampFedByTwoSwitchesIsBrokenAndWinsNothingAndResetTurnsAllOff() throws Exception {
        // beginner/3.txt: switches 0 and 1 both feed lamp 0
        LevelActivity activity = this.open("beginner", 2);
        Level level = this.level(activity);
        level.getButtons()[0].getLayout().performClick();
        level.getButtons()[1].getLayout().performClick();
        this.idle(500);
        assertEquals(R.mipmap.broken_lamp, this.image(level.getLamps_array()[0]));
        assertEquals(0, this.app().getSolved());

        activity.findViewById(R.id.reset).performClick();
        for (Lamp lamp : level.getLamps_array()) {
            assertFalse(lamp.on());
            assertEquals(R.mipmap.lamp_off, this.image(lamp));
        }
        for (PressButton button : level.getButtons()) assertFalse(button.isOn());
    }

    @Test
    public void theTutorialFromTheFirstStartPlaysThroughToTheDifficulties() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a fresh install StartActivity launches the tutorial, so the level is opened from the
        // intent it started rather than built here.
        LevelActivity activity = this.open(shadowOf(start).getNextStartedActivity());
        for (int number = 0; number < 3; number++) {
            this.solve(this.level(activity));
            this.idle(500);
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.next).performClick();
            this.idle(150);
        }
        assertEquals("#4", this.text(activity, R.id.level_name));
        this.solve(this.level(activity));
        this.idle(500);
        // Winning the fourth tutorial level brings the total to 4, the point where the tutorial
        // ends and the difficulty list opens.
        assertEquals(4, this.app().getSolved());
        assertEquals(DifficultyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previousMovesBackAndRebuildsTheBoard() throws Exception {
        this.store(8, 0, 0, 0);
        LevelActivity activity = this.open("beginner", 5);
        activity.findViewById(R.id.previous).performClick();
        this.idle(150);
        // Previous from number 5 (#6) lands on number 4 (#5), a three-lamp level, so slot 2 of the
        // rebuilt lamp array must be filled.
        assertEquals("#5", this.text(activity, R.id.level_name));
        assertEquals(3, this.level(activity).getLamps());
        assertNotNull(this.level(activity).getLamps_array()[2]);
    }

    @Test
    public void backLeavesALevelForTheDifficultiesButNotTheTutorial() {
        LevelActivity tutorial = this.open("beginner", 3);
        tutorial.onBackPressed();
        tutorial.findViewById(R.id.back).performClick();
        assertNull(shadowOf(tutorial).getNextStartedActivity());

        LevelActivity level = this.open("beginner", 4);
        level.onBackPressed();
        assertEquals(DifficultyActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
        level.findViewById(R.id.back).performClick();
        assertEquals(DifficultyActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atTwentySolvedAMoveAsksForRatingUntilRated() {
        // The counts 8 + 4 + 4 + 4 make a total of 20, where moving between levels asks for a
        // rating.
        this.store(8, 4, 4, 4);
        LevelActivity activity = this.open("beginner", 2);

        activity.findViewById(R.id.next).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Declining only closes the dialog; the next move asks again because nothing was stored as
        // rated.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        this.idle(0);
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.next).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        this.idle(0);
        assertTrue(this.app().rated());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzleapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowAlertDialog.reset();
        // The open descriptors listed in /proc/self/fd are counted before the 50 moves below, and
        // growth under 10 is the allowance the final check grants.
        int open = new File("/proc/self/fd").list().length;
        for (int move = 0; move < 25; move++) {
            activity.findViewById(R.id.previous).performClick();
            activity.findViewById(R.id.next).performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // reading the stored answer leaves no file open
        assertTrue(new File("/proc/self/fd").list().length - open < 10);
    }

    private void wifi(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void onOddTotalsAfterThreeMinutesAMoveOnWifiRequestsAnAdAndTheNextShowsIt() throws Exception {
        // A total of 7 is odd, which together with Wi-Fi is what allows an ad request.
        this.store(7, 0, 0, 0);
        this.wifi(true);
        LevelActivity activity = this.open("beginner", 3);
        InterstitialAd ad = (InterstitialAd) this.field(activity, "mInterstitialAd");

        // within three minutes of the app's start nothing happens
        activity.findViewById(R.id.next).performClick();
        assertFalse(ad.isLoaded());

        // Setting the stored time four minutes back puts the app past the three-minute mark, so
        // this move requests an ad and leaves the time unchanged.
        long old = System.currentTimeMillis() - 4 * 60 * 1000;
        this.app().setTime(old);
        activity.findViewById(R.id.next).performClick();
        assertTrue(ad.isLoaded());
        assertEquals(old, this.app().getTime());

        // The following move shows the loaded ad, which clears its loaded flag, and moves the
        // stored time past the old value, restarting the three-minute wait.
        activity.findViewById(R.id.next).performClick();
        assertFalse(ad.isLoaded());
        assertTrue(this.app().getTime() > old);
    }

    @Test
    public void noAdIsRequestedOnEvenTotalsOrWithoutWifi() throws Exception {
        // The time is set first and the counts after, so each case below is past three minutes and
        // fails only on the even total 8 or on Wi-Fi being off.
        this.app().setTime(System.currentTimeMillis() - 4 * 60 * 1000);
        this.store(8, 0, 0, 0);
        this.wifi(true);
        LevelActivity even = this.open("beginner", 3);
        even.findViewById(R.id.next).performClick();
        assertFalse(((InterstitialAd) this.field(even, "mInterstitialAd")).isLoaded());

        this.store(7, 0, 0, 0);
        this.wifi(false);
        LevelActivity odd = this.open("beginner", 3);
        odd.findViewById(R.id.next).performClick();
        assertFalse(((InterstitialAd) this.field(odd, "mInterstitialAd")).isLoaded());
    }
}
