/*
 * Holds state shared by the activities: per-difficulty progress counts in a private file, a rated
 * flag in a second file, the time of the last ad, and the color palettes. Activities call load()
 * before reading progress and save() after changing it. solved() and getSolved(String) find a
 * difficulty by its position in difficulties, which is also the line order of the progress file.
 * loadLevel reads a level's switch matrix from the app's assets.
 */
package com.zenranix.vincent.offlinegames2;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;

public class MyApplication extends Application {

    /**
     * Levels per difficulty; indices run from 0 to 499.
     */
    public static final int max_level = 500;
    /**
     * This order fixes each difficulty's index in solved and its line in data.txt.
     */
    public static final String[] difficulties = new String[]{"beginner", "intermediate", "advanced", "expert"};

    /**
     * Nine entries. getColors picks evenly spaced ones, and light_colors keeps the same length and
     * order so the two row colors pair up.
     */
    private int[] colors = new int[]{
            Color.parseColor("#F44336"),
            Color.parseColor("#E91E63"),
            Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"),
            Color.parseColor("#03A9F4"),
            Color.parseColor("#4CAF50"),
            Color.parseColor("#CDDC39"),
            Color.parseColor("#FFEB3B"),
            Color.parseColor("#FF9800"),
    };

    private int[] light_colors = new int[]{
            Color.parseColor("#EF9A9A"),
            Color.parseColor("#F48FB1"),
            Color.parseColor("#CE93D8"),
            Color.parseColor("#B39DDB"),
            Color.parseColor("#81D4FA"),
            Color.parseColor("#A5D6A7"),
            Color.parseColor("#E6EE9C"),
            Color.parseColor("#FFF59D"),
            Color.parseColor("#FFCC80"),
    };

    /**
     * Per difficulty: [0] is the main color for the level screen's controls and text, [1] the
     * opposite color.
     */
    private HashMap<String, Integer[]> color_difficulties;
    /**
     * Only the first unsolved level counts, so this value is also the index of the first unsolved
     * level.
     */
    public int[] solved = new int[4]; // number of solved puzzles for each difficulty
    /**
     * Kept in memory only. It starts at application creation and is reset whenever an ad is shown.
     */
    private long time;

    public void onCreate() {
        super.onCreate();
        this.time = Calendar.getInstance().getTime().getTime();

        // populate hashmap
        this.color_difficulties = new HashMap<>();
        this.color_difficulties.put(difficulties[0], new Integer[]{Color.parseColor("#0288D1"), Color.parseColor("#FFC107")});
        this.color_difficulties.put(difficulties[1], new Integer[]{Color.parseColor("#388E3C"), Color.parseColor("#FF5722")});
        this.color_difficulties.put(difficulties[2], new Integer[]{Color.parseColor("#FFA000"), Color.parseColor("#03A9F4")});
        this.color_difficulties.put(difficulties[3], new Integer[]{Color.parseColor("#D32F2F"), Color.parseColor("#4CAF50")});
    }

    public void setTime(long time){
        this.time = time;
    }

    public long getTime(){
        return this.time;
    }


    /**
     * Overwrites data.txt with one count per line, in difficulties order, matching what load()
     * reads.
     */
    public void save() {
        String filename = "data.txt";
        try {
            FileOutputStream outputStream = openFileOutput(filename, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            for (int n : this.solved) {
                outputStreamWriter.write(n + "\n");
            }
            outputStreamWriter.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getColor(String difficulty){
        return this.color_difficulties.get(difficulty)[0];
    }
    public int getOppositeColor(String difficulty){
        return this.color_difficulties.get(difficulty)[1];
    }

    /**
     * Expects four lines. If the file does not exist yet, the IOException is caught and the counts
     * stay as they are, zero on first run.
     */
    public void load() {
        try {
            String filename = "data.txt";
            FileInputStream fis = this.getApplicationContext().openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);

            for (int i = 0; i < 4; ++i) {
                String level = bufferedReader.readLine();
                this.solved[i] = Integer.parseInt(level);
            }

            isr.close();
            fis.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads levels/<difficulty>/<number>.txt from assets: first the lamp count n, then n rows with
     * one digit at every even character position. Example: n = 3 and row "1 0 1" give [1, 0, 1].
     * Row i becomes the switches of button i.
     */
    public Level loadLevel(String difficulty, int number) throws IOException {
        String line;

        // read level size
        String file_name = "levels/" + difficulty + "/" + number + ".txt";
        InputStream file = this.getAssets().open(file_name);
        BufferedReader reader = new BufferedReader(new InputStreamReader(file, "UTF-8"));
        int lamps = Integer.parseInt(reader.readLine());

        // read level
        int[][] switches = new int[lamps][lamps];
        for (int i = 0; i < lamps; ++i) {
            line = reader.readLine();
            for (int j = 0; j < lamps; ++j) {
                switches[i][j] = Integer.parseInt("" + line.charAt(j * 2));
            }
        }
        reader.close();
        return new Level(switches);
    }

    /**
     * True only when the first line of rated.txt is 1. A missing file counts as not rated.
     */
    public boolean rated(){
        try{
            String filename = "rated.txt";
            FileInputStream fis = this.getApplicationContext().openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            if(Integer.parseInt(line)==1){
                return true;
            }
            else{
                return false;
            }
        }
        catch (IOException e) {
            return false;
        }
    }

    public void setRated(boolean rated){
        try {
            String filename = "rated.txt";
            FileOutputStream outputStream = openFileOutput(filename, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(rated ? "1\n" : "0\n");
            outputStreamWriter.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances a difficulty's count only when puzzle is its first unsolved level. Example: with 5
     * solved, solving index 5 gives 6, while replaying index 2 changes nothing.
     */
    public void solved(String difficulty, int puzzle) {
        int i = 0;
        while(i < difficulties.length){
            if(difficulties[i].equals(difficulty)){
                break;
            }
            ++i;
        }
        if(this.solved[i]==puzzle){
            this.solved[i]++;
        }
    }

    public int[] getColors(double number) {
        int[] c = new int[(int) number];
        // Takes the middle of each of number equal slices of the nine-entry palette. Example: 3
        // lamps give unit 3 and indices 1, 4 and 7; any count from 1 upward stays below 9.
        double unit = 9 / number; // 9 colors to choose from
        for (int i = 0; i < number; ++i) {
            c[i] = this.colors[(int) (i * unit + unit / 2)];
        }
        return c;
    }

    /**
     * Same picks as getColors, from the light palette, so index i of both arrays pairs up.
     */
    public int[] getLightColors(double number) {
        int[] c = new int[(int) number];
        double unit = 9 / number; // 9 colors to choose from
        for (int i = 0; i < number; ++i) {
            c[i] = this.light_colors[(int) (i * unit + unit / 2)];
        }
        return c;
    }

    /**
     * Clears progress for every difficulty and writes it out at once.
     */
    public void reset(){
        this.solved = new int[4];
        this.save();
    }

    /**
     * Total over all difficulties, used by the rating and ad rules.
     */
    public int getSolved(){
        int s = 0;
        for(int i: this.solved){
            s += i;
        }
        return s;
    }

    public int getSolved(String difficulty){
        int i = 0;
        while(i < difficulties.length){
            if(difficulties[i].equals(difficulty)){
                break;
            }
            ++i;
        }
        return this.solved[i];
    }
}
