/*
 * Acts as a launch gate. On first run it shows HhDialog and moves on to the player screen only
 * after the user agrees; later runs go straight there. A private preferences file holds the
 * isFirst integer, which stays 0 until agreement is recorded.
 */
package com.norsalix.art.coloring.by.number;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class IcpyActivity extends Activity {
    private SharedPreferences prefs;

    /**
     * Starts the player screen by class name and finishes this activity, so pressing back from the
     * player does not return to this blank screen.
     */
    private void launchUnityPlayer() {
        Intent intent = new Intent();
        intent.setClassName(getApplicationContext(), "com.norsalix.art.coloring.by.number.UnityPlayerActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams rootLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLP);
        setContentView(rootLayout);
        prefs = getSharedPreferences("loginUser", MODE_PRIVATE);

        // A missing key reads as 0, so a fresh install shows the dialog. Exit writes nothing, so
        // the dialog appears again on the next launch.
        if (prefs.getInt("isFirst", 0) == 0) {
            HhDialog dialog = new HhDialog(this);
            dialog.setListener(new HhDialog.DialogListener() {
                @Override
                public void onAgree() {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("isFirst", 1);
                    // commit writes to storage synchronously, so the flag is saved before this
                    // activity finishes.
                    editor.commit();
                    launchUnityPlayer();
                }

                @Override
                public void onExit() {
                    finish();
                }
            });
            dialog.show();
        } else {
            launchUnityPlayer();
        }

    }

}
