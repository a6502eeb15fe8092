package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fails when the resource build (aapt, R, the resource package Robolectric loads) breaks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceBuildTest {
    @Test
    public void appLayoutInflatesAndNumberedIdsKeepTheirValues() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_splash_screen, null);
        assertTrue(root.findViewById(R.id.text_center) instanceof TextView);
        // the code names these by number (OrderFormFragment.tintImage, the rider icon, the alert sound)
        assertEquals(2131231391, R.drawable.arrow_left_tint);
        assertEquals(2131231595, R.drawable.rider_default_marker);
        assertEquals("order_alert_sound", context.getResources().getResourceEntryName(2131820606));
    }
}
