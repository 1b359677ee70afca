/*
 * Entry screen that loads saved progress through the application object. It wires two buttons that
 * slide in the difficulty and options screens. While fewer than 4 levels are solved, it opens the
 * next beginner level at once.
 */
package com.zenranix.vincent.offlinegames2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class StartActivity extends Activity {

    private Button difficulties, options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start);

        ((MyApplication)this.getApplication()).load();

        difficulties = findViewById(R.id.button_difficulties);
        difficulties.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startDifficulties();
            }
        });

        options = findViewById(R.id.button_options);
        options.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startOptions();
            }
        });

        // The solved count is read after load has been called above.
        int level = ((MyApplication)this.getApplication()).getSolved();

        // Players who have not finished the first tutorial levels go straight to the next one
        if(level < 4)
            startTutorial(level);
    }

    @Override
    public void onBackPressed() {
        // The empty statement swallows the back key, so this screen cannot be left that way.
        ;
    }

    private void startDifficulties() {
        Intent intent = new Intent(StartActivity.this, DifficultyActivity.class);

        startActivity(intent);
        // The transition is set right after startActivity so the new screen slides in from the
        // right.
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    private void startTutorial(int level) {
        Intent intent = new Intent(StartActivity.this, LevelActivity.class);
        intent.putExtra("difficulty", "beginner");
        // The solved count doubles as the level index, so a count of 2 opens beginner level 2.
        intent.putExtra("number", level);

        startActivity(intent);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    private void startOptions() {
        Intent intent = new Intent(StartActivity.this, OptionsActivity.class);

        startActivity(intent);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

}
