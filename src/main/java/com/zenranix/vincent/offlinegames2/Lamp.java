/*
 * Wraps an ImageView whose picture follows a connection counter, and increase and decrease redraw
 * it at once. The caller adds getLayout() to a parent and must keep the calls balanced as
 * connections come and go.
 */
package com.zenranix.vincent.offlinegames2;

import android.content.Context;
import android.widget.ImageView;

public class Lamp {

    private float x;
    private float y;
    private int width;
    private int height;
    /**
     * Starting at zero makes a new lamp show as off.
     */
    private int connected = 0;

    private ImageView layout;

    public Lamp(float x, float y, int width, int height, Context context) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        layout = new ImageView(context);
        layout.setX(x);
        layout.setY(y);
        layout.setImageResource(R.mipmap.lamp_off);
        layout.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.setAdjustViewBounds(true);
        layout.setMinimumWidth(width);
        layout.setMinimumHeight(height);
        layout.setMaxWidth(width);
        layout.setMaxHeight(height);
    }

    public ImageView getLayout() {
        return layout;
    }

    public void decrease() {
        connected--;
        update();
    }

    public void increase() {
        connected++;
        update();
    }

    /**
     * True only with exactly one connection, so two or more is not lit.
     */
    public boolean on() {
        return (connected == 1);
    }

    /**
     * Zero shows off, one shows on, and any other count shows the broken image.
     */
    private void update() {
        if (connected == 0) layout.setImageResource(R.mipmap.lamp_off);
        else if (connected == 1) layout.setImageResource(R.mipmap.lamp_on);
        else layout.setImageResource(R.mipmap.broken_lamp);
    }
}
