/*
 * Drives OptionsActivity under Robolectric through its controls. Sharing sends the store link as
 * plain text through a chooser. The about panel shows over a dimmer and closes from it. Saved
 * progress is reset in two steps. More opens the developer page in the store app, falling back to
 * the web page. Back returns to StartActivity.
 */
package com.zenranix.vincent.offlinegames2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private OptionsActivity open() {
        return Robolectric.buildActivity(OptionsActivity.class).setup().get();
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        OptionsActivity activity = this.open();
        activity.findViewById(R.id.share_button).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as its EXTRA_INTENT, so it is unwrapped before
        // its action, type and text are checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzleapp", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsOverTheDimmerAndATapOnTheDimmerClosesIt() {
        OptionsActivity activity = this.open();
        View about = activity.findViewById(R.id.about), dimmer = activity.findViewById(R.id.dimmer);
        assertEquals(View.GONE, about.getVisibility());

        activity.findViewById(R.id.about_button).performClick();
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(View.VISIBLE, dimmer.getVisibility());
        // Tapping the dimmer is what hides both the panel and the dimmer.
        dimmer.performClick();
        assertEquals(View.GONE, about.getVisibility());
        assertEquals(View.GONE, dimmer.getVisibility());
    }

    @Test
    public void resetAsksFirstThenNoKeepsAndYesClearsTheSavedProgress() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.solved = new int[]{6, 2, 0, 1};
        app.save();
        OptionsActivity activity = this.open();
        // control is the confirmation area holding the yes and no views; reset_all only shows it.
        View control = activity.findViewById(R.id.control);

        activity.findViewById(R.id.reset_all).performClick();
        assertEquals(View.VISIBLE, control.getVisibility());
        activity.findViewById(R.id.no).performClick();
        assertEquals(View.GONE, control.getVisibility());
        // No leaves the counts as saved: 6 + 2 + 0 + 1 = 9.
        assertEquals(9, app.getSolved());

        activity.findViewById(R.id.reset_all).performClick();
        activity.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, control.getVisibility());
        // Filling memory with ones before load shows that the all-zero counts come from the file
        // rewritten by yes, not from memory.
        app.solved = new int[]{1, 1, 1, 1};
        app.load();
        assertArrayEquals(new int[4], app.solved);
    }

    @Test
    public void moreOpensTheStoreAppOrElseTheWebPage() {
        // With checkActivities on, Robolectric throws when an intent resolves to no activity, so
        // only intents registered below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, this.handler());
        OptionsActivity activity = this.open();
        activity.findViewById(R.id.more_button).performClick();
        // With only the web intent resolvable, the store app link fails and the web page is opened
        // instead.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, this.handler());
        // Once the market link resolves too, it is the one started, so the activity tries it
        // first.
        activity.findViewById(R.id.more_button).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * A minimal resolved activity for addResolveInfoForIntent; its package and class names only
     * need to be present.
     */
    private ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        return info;
    }

    @Test
    public void backButtonAndBackKeyReturnToStart() {
        OptionsActivity activity = this.open();

        activity.findViewById(R.id.back).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
