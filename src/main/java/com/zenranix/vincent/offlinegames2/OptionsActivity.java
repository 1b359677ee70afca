/*
 * Runs the options screen: sharing a store link through the system chooser, opening the
 * developer's store page, an about panel, and a two-step reset of all progress. The about panel
 * and the reset confirmation appear over a dimmer view. Tapping the dimmer hides both, while no
 * closes only the confirmation. Back, from the header button or the system key, starts
 * StartActivity.
 */
package com.zenranix.vincent.offlinegames2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OptionsActivity extends Activity {

    private Button reset, share, yes, no, about_button, more;
    private RelativeLayout about, control, info;
    /**
     * Shown behind either panel, so a tap outside the panel lands here and closes it.
     */
    private ImageView dimmer;
    private ImageButton back;
    private TextView name;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        ((MyApplication) this.getApplication()).load();

        // buttons
        this.reset = findViewById(R.id.reset_all);
        this.share = findViewById(R.id.share_button);
        this.about_button = findViewById(R.id.about_button);
        this.more = findViewById(R.id.more_button);

        // layouts
        this.dimmer = findViewById(R.id.dimmer);
        this.about = findViewById(R.id.about);
        this.control = findViewById(R.id.control);

        // reset control
        this.yes = findViewById(R.id.yes);
        this.no = findViewById(R.id.no);

        // info layout
        this.info = findViewById(R.id.info_options);
        // The back button and the title come from the info header layout, not the screen root.
        this.back = this.info.findViewById(R.id.back);
        this.name = this.info.findViewById(R.id.info_name);
        this.name.setText(this.getResources().getString(R.string.options));


        // functionallity
        this.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        this.about_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });
        this.dimmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Leaves the yes handler attached, so a later reset tap only needs to show the panel
        // again.
        this.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideControl();
            }
        });
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes handler is attached only once the confirmation has been opened, so yes
                // does nothing before that. It then wipes progress through MyApplication.reset and
                // closes the panel.
                showControl();
                // reset
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MyApplication) getApplication()).reset();
                        hideControl();
                    }
                });
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStart();
            }
        });
        this.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });

    }

    /**
     * Opens the start screen instead of finishing this one.
     */
    public void onBackPressed() {
        startStart();
    }


    /**
     * Sends the store link as plain text; the chooser lets the user pick the receiving app.
     */
    public void share(){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.example.puzzleapp";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Hides both panels; either may already be hidden.
     */
    public void hide(){
        hideAbout();
        hideControl();
    }
    public void hideAbout(){
        this.about.setVisibility(View.GONE);
        this.dimmer.setVisibility(View.GONE);
    }
    public void showAbout(){
        this.about.setVisibility(View.VISIBLE);
        this.dimmer.setVisibility(View.VISIBLE);
    }
    /**
     * Also hides the dimmer, which the about panel shares.
     */
    public void hideControl(){
        this.dimmer.setVisibility(View.GONE);
        this.control.setVisibility(View.GONE);
    }
    public void startStart() {
        Intent i = new Intent(this, StartActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }
    public void showControl(){
        this.dimmer.setVisibility(View.VISIBLE);
        this.control.setVisibility(View.VISIBLE);
    }

    /**
     * Tries the store app's URI scheme first and falls back to the web page when no installed app
     * handles it.
     */
    public void more(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }
}
