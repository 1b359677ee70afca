/*
 * Runs one lamp puzzle. It reads a difficulty name and a zero-based level index from the launching
 * intent and loads the matching Level through MyApplication. It then lays out one lamp per row on
 * the left and one switch per row on the right, joined by colored lines wherever the level's
 * switch matrix holds a 1. A tap on a switch passes the lamp array to PressButton.pressed, and
 * half a second later solved() checks whether every lamp is on; if so, the progress count in
 * MyApplication is advanced and saved. next() moves the index, shrinks the current views, may show
 * a rating prompt or an ad, saves, loads the new Level and rebuilds the board once the shrink has
 * run.
 */
package com.zenranix.vincent.offlinegames2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Calendar;

public class LevelActivity extends Activity {


    private RelativeLayout layout, info_row;
    private TextView name, name_won, difficulty_info, difficulty_won;
    private ImageButton next, previous, back, reset;
    private InterstitialAd mInterstitialAd;


    /**
     * Replaced by next(). Its lamp and button arrays are filled by addLamps_Buttons, and solved()
     * treats a null lamp slot as a board not yet laid out.
     */
    private Level level;
    private String difficulty;
    /**
     * Zero-based level index within the difficulty; the asset file and the on-screen name use
     * number+1. next() does no bounds check, so the visibility set by setButtons keeps it between
     * 0 and MyApplication.max_level - 1.
     */
    private int number;
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.level);


        ((MyApplication) this.getApplication()).load();

        // find layouts
        this.layout = findViewById(R.id.level);
        this.info_row = findViewById(R.id.info_level);

        this.name_won = findViewById(R.id.name_won);
        this.difficulty_won = findViewById(R.id.difficulty_won);

        this.back = this.info_row.findViewById(R.id.back);
        this.name = this.info_row.findViewById(R.id.level_name);
        this.difficulty_info = this.info_row.findViewById(R.id.difficulty_level);


        // buttons
        this.next = this.info_row.findViewById(R.id.next);
        this.previous = this.info_row.findViewById(R.id.previous);
        this.reset = findViewById(R.id.reset);

        // interstitial ad, requested and shown by advertisment when the player moves a level
        this.mInterstitialAd = new InterstitialAd(this);

        // get difficulty
        Intent intent = getIntent();
        this.difficulty = intent.getStringExtra("difficulty");
        this.number = intent.getIntExtra("number", 0);
        int color = ((MyApplication) this.getApplication()).getColor(this.difficulty);
        int opposite_color = ((MyApplication) this.getApplication()).getOppositeColor(this.difficulty);

        // create level
        try {
            // Asset files are numbered from 1, so index 0 loads levels/<difficulty>/1.txt.
            this.level = ((MyApplication) this.getApplication()).loadLevel(this.difficulty, this.number+1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // navigation
        this.next.setVisibility(View.GONE);
        this.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(true);
            }
        });
        this.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(false);
            }
        });
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During the beginner tutorial (indices 0 to 3) leaving is ignored, the same rule
                // as onBackPressed.
                if(number > 3 || !difficulty.equals("beginner")){
                    startDifficulty();
                }
            }
        });

        // colors
        this.next.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.previous.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.back.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.reset.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.name.setTextColor(color);
        this.difficulty_info.setTextColor(color);

        setInfo();
        setButtons();



        // The board is built 200 ms later. addLines must run after addLamps_Buttons because it
        // colors the buttons that call stores in the level.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                addLamps_Buttons();
                addLines();
            }
        }, 200);
    }

    private void setButtons() {
        // The index equal to this difficulty's solved count is its first unsolved level, so next
        // stays hidden there. Example: with 5 solved, index 5 hides next and index 3 shows it;
        // index 499 hides it too, because 500 is not below max_level.
        if(this.number== ((MyApplication) getApplication()).getSolved(this.difficulty)){
            this.next.setVisibility(View.GONE);
        }
        else if(this.number+1 < MyApplication.max_level){
            this.next.setVisibility(View.VISIBLE);
        }
        else{
            this.next.setVisibility(View.GONE);
        }
        if(this.number!=0){
            this.previous.setVisibility(View.VISIBLE);
        }
        else{
            this.previous.setVisibility(View.GONE);
        }
    }

    public void setInfo() {
        this.name.setText("#"+(this.number+1));

        switch (difficulty) {
            case "beginner":
                // The first four beginner levels, indices 0 to 3, are labelled as the tutorial.
                if (this.number< 4) {
                    this.difficulty_info.setText("Tutorial");
                } else {
                    this.difficulty_info.setText(getResources().getString(R.string.beginner));
                }
                break;
            case "intermediate":
                this.difficulty_info.setText(getResources().getString(R.string.intermediate));
                break;
            case "advanced":
                this.difficulty_info.setText(getResources().getString(R.string.advaced));
                break;
            // Any difficulty other than the first three, expert included, ends up here.
            default:
                this.difficulty_info.setText(getResources().getString(R.string.expert));
                break;
        }
    }


    public void load() {
        // check if connected to wifi
        this.getBaseContext();
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // An ad is requested only on Wi-Fi; otherwise nothing is loaded, and advertisment calls
        // this again at a later level change.
        if (mWifi.isConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.mInterstitialAd.loadAd(adRequest);
        }
    }

    public void addLamps_Buttons() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float scale = getResources().getDisplayMetrics().density;

        // lamp
        int width_lamp = (int) ((60 * scale + 0.5f) / 4);
        // Views are created at a quarter of their final size and scaled up fourfold by the
        // animation below. For example, 60 dp at density 2 gives (120 + 0.5) / 4 = 30 px, shown as
        // 120 px.
        int height_lamp = (int) ((60 * scale + 0.5f) / 4);

        // switch
        int width_switch = (int) ((60 * scale + 0.5f) / 4);
        int height_switch = (int) ((30 * scale + 0.5f) / 4);

        // layout
        int distance_top = (int) (60 * scale + 0.5f);
        int distance_bottom = (int) (110 * scale + 0.5f);
        int padding = (int) (5 * scale + 0.5f);

        // y_start
        double y_start = ((int) (200 * scale + 0.5f)) / this.level.getLamps();
        // Space left between the first and last row centres, after a y_start margin at each end
        // and the top and bottom bars.
        double height = size.y - 2 * y_start - distance_top - distance_bottom;
        double y_unit = 0;
        // With one lamp, y_unit stays 0 and the only row sits at y_start. Otherwise the lamp
        // height is capped at a quarter of the row spacing, so that after the fourfold scale-up
        // neighbouring lamps do not overlap.
        if (this.level.getLamps() > 1) {
            y_unit = height / (this.level.getLamps() - 1);
            height_lamp = (int) Math.min(height_lamp, y_unit / 4);
        }
        // Offsets use the unscaled size. Scaling pivots on the view centre by default, so the
        // centres stay on the row line after the scale-up.
        double y_start_lamp = y_start - height_lamp / 2;
        double y_start_switch = y_start - height_switch / 2;

        // Lamps are centred on the column at one fifth of the screen width and switches at four
        // fifths; addLines draws between the same two columns.
        double x_lamp = size.x / 5 - width_lamp / 2;
        double x_switch = size.x * 4 / 5 - width_switch / 2;

        for (int i = 0; i < this.level.getLamps(); ++i) {
            double y_lamp = y_start_lamp + i * y_unit;
            double y_switch = y_start_switch + i * y_unit;
            // lamp
            Lamp l = new Lamp((float)x_lamp, (float)y_lamp, width_lamp, height_lamp, this.layout.getContext());
            // Lamp and button go into slot i of the level's arrays, where pressed, solved() and
            // reset() reach them. Button i receives row i of the switch matrix.
            this.level.getLamps_array()[i] = l;
            this.layout.addView(l.getLayout());
            // button
            PressButton b = new PressButton((float)x_switch, (float)y_switch, width_switch, height_switch, this.layout.getContext(), this.level.getSwitches()[i], padding);
            this.level.getButtons()[i] = b;
            this.layout.addView(b.getLayout());

            // animate lamp appearing
            l.getLayout().animate().scaleX(4).scaleY(4).setDuration(300);
            b.getLayout().animate().scaleX(4).scaleY(4).setDuration(300);
        }

        // A tap toggles through pressed with the whole lamp array, then checks for a win through
        // solved() 500 ms later.
        for (final PressButton b : this.level.getButtons()) {
            b.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b.pressed(level.getLamps_array());
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            solved();
                        }
                    }, 500);
                }
            });
        }


    }

    /**
     * Draws one line for every 1 in the switch matrix and gives each switch its color pair. The
     * row geometry repeats addLamps_Buttons and must stay identical to it, or the lines would miss
     * their lamps and switches.
     */
    public void addLines() {
        // line (from lamp to switch)
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float scale = getResources().getDisplayMetrics().density;


        int[] c = ((MyApplication) this.getApplication()).getColors(this.level.getLamps());
        int[] lc = ((MyApplication) this.getApplication()).getLightColors(this.level.getLamps());

        // y_start
        int distance_top = (int) (60 * scale + 0.5f);
        int distance_bottom = (int) (110 * scale + 0.5f);
        double y_start = ((int) (200 * scale + 0.5f)) / this.level.getLamps();
        double height = size.y - 2 * y_start - distance_top - distance_bottom;
        double y_unit = 0;
        if (this.level.getLamps() > 1) {
            y_unit = height / (this.level.getLamps() - 1);
        }


        // line
        int distance_line = (int) (60 * scale + 0.5f);
        int closer_to_lamp = (int) (10 * scale + 0.5f);
        // Like the other sizes, the line thickness is a quarter of its final value because of the
        // fourfold scale-up.
        int width_line = (int) (6 * scale + 0.5f)/4;

        double x_lamp = size.x / 5;
        double x_switch = size.x * 4 / 5;


        for (int i = 0; i < this.level.getLamps(); ++i) {
            double start_y = y_start + i * y_unit;
            this.level.getButtons()[i].setColor(c[i]);
            this.level.getButtons()[i].setLightColor(lc[i]);
            for (int j = 0; j < this.level.getLamps(); ++j) {
                // switches[j] is the row handed to button j, so a 1 at [j][i] means switch j
                // drives lamp i. The line runs from lamp row i to switch row j and takes switch
                // j's light color.
                if (this.level.getSwitches()[j][i] == 1) {
                    double end_y = y_start + j * y_unit;
                    // add_line
                    ImageView v = new ImageView(this.layout.getContext());
                    // Distance between the two end points minus distance_line, at quarter size.
                    // Example: columns 800 px apart on the same row, with distance_line 120, give
                    // (800 - 120) / 4 = 170.
                    int length = ((int) Math.sqrt((x_lamp - x_switch) * (x_lamp - x_switch) + (start_y - end_y) * (start_y - end_y)) - distance_line)/4;
                    v.setMinimumHeight(length);
                    v.setMaxHeight(length);
                    v.setMinimumWidth(width_line);
                    v.setMaxWidth(width_line);
                    // The view stands upright before rotation, and this angle tilts it to the
                    // slope between the end points. When both rows match the divisor is 0, atan of
                    // minus infinity is -90 degrees, and rot becomes 90, a horizontal line.
                    float rot = (float) (-180 * Math.atan((x_lamp - x_switch) / (start_y - end_y)) / Math.PI);
                    v.setRotation(rot);
                    v.setBackgroundColor(lc[j]);
                    // Centred between the columns, shifted half of closer_to_lamp toward the lamp
                    // column, and vertically on the midpoint of the two rows.
                    v.setX((float) (x_lamp + x_switch) / 2 - closer_to_lamp / 2);
                    v.setY((float) ((start_y + end_y) / 2 - length / 2));
                    v.animate().scaleX(4).scaleY(4).setDuration(300);
                    layout.addView(v);
                    // add "lines on it" to button
                    this.level.getButtons()[j].add(v);
                }
            }
        }
    }

    public void startDifficulty() {
        Intent i = new Intent(LevelActivity.this, DifficultyActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }

    public void onBackPressed() {
        // The default back handling is never called, so back only leads to the difficulty list and
        // does nothing during the beginner tutorial.
        if(this.number > 3 || !this.difficulty.equals("beginner")){
            startDifficulty();
        }
    }

    public void solved() {
        boolean all_on = true;
        for (Lamp l : this.level.getLamps_array()) {
            // A null slot means the current level's board is not built yet, so no win is decided.
            if (l == null) {
                return;
            }
            all_on &= l.on();
        }
        // Progress is reloaded from storage before it is advanced and saved. MyApplication.solved
        // counts the level only if it is the first unsolved one.
        if (all_on) {
            ((MyApplication) this.getApplication()).load();
            ((MyApplication) this.getApplication()).solved(this.difficulty, this.number);
            ((MyApplication) this.getApplication()).save();
            // go back to difficulty
            if(this.number==3 && this.difficulty.equals("beginner")){
                // Finishing the fourth tutorial level (index 3) returns the player to the
                // difficulty list.
                startDifficulty();
            }
            // Shows next once this win has raised the solved count past the current index.
            setButtons();
        }
    }

    /**
     * Moves one level forward (true) or back (false). Callers rely on setButtons hiding next and
     * previous at the ends.
     */
    public void next(boolean direction) {
        if(direction){
            this.number++;
        }
        else{
            this.number--;
        }

        // turn lights off
        int childCount = this.layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = this.layout.getChildAt(i);
            // The shrink lasts 150 ms, and the rebuild below waits the same 150 ms.
            v.animate().scaleX(0.1f).scaleY(0.1f).setDuration(150);
        }

        // rate
        if (((MyApplication) this.getApplication()).getSolved() == 20 || ((MyApplication) this.getApplication()).getSolved() % 50 == 0) {
            // Rating is offered when the total solved over all difficulties is 20 or a multiple of
            // 50.
            askForRating();
        }
        // ad, only on odd totals, so never together with the rating prompt
        advertisment();



        // save new state
        ((MyApplication) this.getApplication()).save();
        // create level
        try {
            this.level = ((MyApplication) this.getApplication()).loadLevel(this.difficulty, this.number+1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs before the rebuild, so the buttons already match the new index.
        setButtons();

        // remove view and add new level
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.removeAllViews();
                setInfo();
                addLamps_Buttons();
                addLines();
            }
        }, 150);
    }

    public void reset() {
        // Each button that is on is pressed again through the same pressed call a tap uses, with
        // the lamp array passed in.
        for(PressButton b: this.level.getButtons()){
            if(b.isOn()){
                b.pressed(this.level.getLamps_array());
            }
        }
    }

    private void askForRating() {
        // Once rated.txt holds 1 the prompt is not shown again. Choosing not now writes 0, so the
        // prompt returns at the next milestone.
        if (!((MyApplication) this.getApplication()).rated()) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(this.getString(R.string.please_rate)); //Set Alert dialog title here
            String message = this.getString(R.string.message1) + " " + ((MyApplication) this.getApplication()).getSolved() + " " + this.getString(R.string.message2);
            alert.setMessage(message);
            alert.setPositiveButton(getString(R.string.rate), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    final String appPackageName = "com.example.puzzleapp";
                    String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));


                    ((MyApplication) getApplication()).setRated(true);
                    startActivity(i);
                }
            });
            alert.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Canceled.
                    dialog.cancel();
                    ((MyApplication) getApplication()).setRated(false);
                }
            });
            alert.show();// Showing Alert Message
        }
    }

    private void advertisment(){
        int solved = ((MyApplication) this.getApplication()).getSolved();
        // Milliseconds since the last ad was shown, or since the application started if none has
        // been, because MyApplication sets the time in onCreate.
        long time = Calendar.getInstance().getTime().getTime() - ((MyApplication) this.getApplication()).getTime();
        if(solved%2==1 && time>3*60*1000) { // more than 3 min since the last ad
            if (this.mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                ((MyApplication) this.getApplication()).setTime(Calendar.getInstance().getTime().getTime());
            } else {
                // Not loaded yet: request one (Wi-Fi only) so it may be ready at a later level
                // change.
                this.load();
            }
        }
    }
}
