/*
 * Shows a switch as a fixed-size ImageView and keeps its on/off state. Each press flips the state,
 * raises or lowers every lamp it is wired to, and recolors its line views. The colors are set
 * through setColor and setLightColor, and both default to 0 until then. setOn changes only the
 * flag and leaves the lamps and images alone.
 */
package com.zenranix.vincent.offlinegames2;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public class PressButton {

    private boolean on;
    private int color;
    private int lightcolor;
    private int line_width;
    private ArrayList<ImageView> lines;
    /**
     * Read at the same index as the lamps array, where 1 means wired, so it must be at least as
     * long as the lamps passed to pressed.
     */
    private int[] connections;
    private ImageView layout;

    public PressButton(float x, float y, int width,int height, Context context, int connection[],int padding) {
        on = false;
        connections=connection;

        lines = new ArrayList<ImageView>();
        layout = new ImageView(context);
        layout.setX(x);
        layout.setY(y);
        layout.setImageResource(R.mipmap.switch_off);
        // Minimum and maximum are equal, which fixes the size: width 100 with padding 10 gives
        // 120.
        layout.setMinimumWidth(padding * 2 + width);
        layout.setMinimumHeight(padding * 2 + height);
        layout.setMaxWidth(padding * 2 + width);
        layout.setMaxHeight(padding * 2 + height);
        layout.setPadding(padding, padding, padding, padding);
        layout.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.setAdjustViewBounds(true);

    }

    public void add(ImageView iv) {
        lines.add(iv);
    }

    public void setColor(int col) {
        color=col;
    }

    public void setLightColor(int col) {
        lightcolor=col;
    }

    public ImageView getLayout() {
        return layout;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void pressed(Lamp[] lamps) {
        // The state flips first, so turning on increases the lamps and turning off decreases them.
        on=!on;
        int i;
        for(i=0;i<lamps.length;i++) {
            if(connections[i]==1) {
                if(on)
                    lamps[i].increase();
                else
                    lamps[i].decrease();
            }
        }

        if(on) {
            for(ImageView l: lines) {
                l.setBackgroundColor(color);
                // Lit lines are raised so they draw on top of crossing unlit lines.
                l.bringToFront();
            }
            layout.setImageResource(R.mipmap.switch_on);
        } else {
            for(ImageView l: lines)
                l.setBackgroundColor(lightcolor);
            layout.setImageResource(R.mipmap.switch_off);
        }
    }

}
