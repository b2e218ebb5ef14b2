/*
 * Stand-in for the Unity engine's game screen. The real activity hosts the Unity player, where the
 * colouring game runs; this one only shows that the game would run here.
 */
package com.norsalix.art.coloring.by.number;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setGravity(Gravity.CENTER);
        screen.setText("Unity game screen (stand-in): the colouring game runs here");
        setContentView(screen);
    }
}
