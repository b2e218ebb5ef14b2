package com.norsalix.art.coloring.by.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    @Test
    public void agreeStoresFlagAndOpensGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MultiCenter);
        IcpyActivity gate = Robolectric.buildActivity(IcpyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ScreenText.find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertEquals(1, gate.getSharedPreferences("loginUser", 0).getInt("isFirst", 0));
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }
}
