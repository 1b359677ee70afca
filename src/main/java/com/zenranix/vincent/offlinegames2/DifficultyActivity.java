/*
 * Builds a screen listing four difficulty rows, each tinted with that difficulty's colour and
 * showing how many levels the player has solved out of the maximum. It calls the application's
 * load() before reading its solved array, whose entries line up index by index with the static
 * difficulties list. Tapping a row opens LevelActivity with that difficulty's name and solved
 * count. The back button and the system back key both open StartActivity with a leftward slide.
 */
package com.zenranix.vincent.offlinegames2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DifficultyActivity extends Activity {

    private RelativeLayout info_row;
    private LinearLayout layout;

    private ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.difficulties);

        layout = findViewById(R.id.difficulties);

        info_row = findViewById(R.id.info_difficulty);
        back = info_row.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { startMainPage(); }
        });

        ((MyApplication) getApplication()).load();

        int solved[] = ((MyApplication) getApplication()).solved;
        String difficulties[] = MyApplication.difficulties;

        // Needs both difficulties and solved to hold at least four entries, because index i pairs
        // each name with its solved count.
        for (int i = 0; i < 4; i++) {
            final LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.difficulty_row, layout, false);

            Drawable drawable = getResources().getDrawable(R.drawable.difficulty_row);
            // SRC_ATOP keeps the drawable's shape and transparency but paints its visible pixels
            // in the difficulty colour.
            drawable.setColorFilter(((MyApplication) getApplication()).getColor(difficulties[i]), PorterDuff.Mode.SRC_ATOP);
            row.setBackground(drawable);

            TextView title = row.findViewById(R.id.row_title);
            TextView solved_text = row.findViewById(R.id.row_solved);

            // Copied into final locals so each row's click listener keeps that row's values, not
            // the loop's last ones.
            final String difficulty = difficulties[i];
            final int n = solved[i];
            switch (difficulty) {
                case "beginner": title.setText(getResources().getString(R.string.beginner));
                    break;
                case "intermediate": title.setText(getResources().getString(R.string.intermediate));
                    break;
                case "advanced": title.setText(getResources().getString(R.string.advaced));
                    break;
                // Any name besides the first three shows the expert label.
                default: title.setText(getResources().getString(R.string.expert));
                    break;
            }
            // Example: 37 solved shows "37 / 500".
            solved_text.setText(n + " / " + MyApplication.max_level);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLevel(difficulty, n);
                }
            });
            layout.addView(row);
        }
    }

    public void startLevel(String difficulty, int number) {
        Intent i = new Intent(this, LevelActivity.class);
        i.putExtra("difficulty", difficulty);
        i.putExtra("number", number);
        startActivity(i);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    public void startMainPage() {
        Intent i = new Intent(this, StartActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }

    /**
     * Instead of finishing, this starts StartActivity again, so this activity stays on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startMainPage();
    }

}
