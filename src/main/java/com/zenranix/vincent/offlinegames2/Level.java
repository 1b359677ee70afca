package com.zenranix.vincent.offlinegames2;

/**
 * One puzzle as MyApplication.loadLevel reads it: row i of switches lists the lamps that switch i
 * toggles. The lamp and button slots stay null until LevelActivity builds the board.
 */
public class Level {

    private int[][] switches;
    private Lamp[] lamps_array;
    private PressButton[] buttons;

    public Level(int[][] switches) {
        this.switches = switches;
        this.lamps_array = new Lamp[switches.length];
        this.buttons = new PressButton[switches.length];
    }

    /**
     * The lamp count, which is also the number of switches.
     */
    public int getLamps() {
        return this.switches.length;
    }

    public Lamp[] getLamps_array() {
        return this.lamps_array;
    }

    public PressButton[] getButtons() {
        return this.buttons;
    }

    public int[][] getSwitches() {
        return this.switches;
    }
}
