/*
 * Starts the app the way a launcher would, to check that SplashActivity is the launcher entry and
 * hands over to MainActivity. The test runs the splash, checks its white background, and advances
 * the main looper past the splash delay. It then starts MainActivity with the intent the splash
 * sent, which must load the game page.
 */
package com.sydarix.pokemon_zy_mycm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.landeza.integrate.sdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does: the white splash, then the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), SplashActivity.class.getName());
        // Resolving against the package manager proves that the manifest declares SplashActivity
        // for this intent.
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(launch, 0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // Resolving the started intent confirms that it targets MainActivity, whatever form the
        // intent takes.
        assertEquals(MainActivity.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);

        // Granting the permission first lets the game load PAGE during setup without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(GameScreenTest.PAGE, shadowOf((WebView) game.findViewById(R.id.wb)).getLastLoadedUrl());
    }
}
