/*
 * Runs the wallpaper service under Robolectric as the host would: create the engine, create its
 * surface and make it visible. Time is then driven through the main looper and input through touch
 * events. Tests write settings into the default SharedPreferences and check that the running scene
 * follows them: theme images, particle and bird sprites, their visibility and speed, and the scene
 * scale after rotation.
 */
package com.qualatia.lwp21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import app.effects.list.Particle;
import com.example.livewallpaperbasesettings.LiveWallpaperServiceSettings;
import com.example.livewallpaperbasesettings.LiveWallpaperServiceSettingsTest;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.qualatia.lwp21")
public class LiveWallpaperServiceTest {
    private LiveWallpaperService service;
    private WallpaperService.Engine engine;
    private SharedPreferences prefs;

    @Before
    public void startAsTheHostDoes() {
        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(service);
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds, running every task that
     * falls due within that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String theme() {
        return service.backgroundTexture.images().get(0);
    }

    /**
     * The loops below read indices 0 to 9 of birdSprites, so the array holds at least ten birds.
     */
    private int visibleBirds() {
        int visible = 0;
        for (b.a.c.g.a_2 bird : service.birdSprites) {
            visible += bird.visible ? 1 : 0;
        }
        return visible;
    }

    private void touch(int action, float x) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Every touch is
        // at y 100 with both times 0, so only the action and x vary.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    private void swipe(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    @Test
    public void start() {
        b.a.b.d.b_2 options = service.d();
        assertEquals(b.a.b.d.e.PORTRAIT_FIXED, options.orientation);
        assertEquals(1000, options.resolution.height, 0);
        // At height 1000 the width follows a 320 by 470 aspect: 1000 × 320 / 470 ≈ 680.85.
        assertEquals(1000f * 320 / 470, options.resolution.width, 0.01);
        assertEquals(Collections.singletonList("Night.jpg"), service.backgroundTexture.images());
        assertEquals(Collections.singletonList("Nightparticle.png"), service.particleTexture.images());
        assertEquals(50, service.birdTextureRegion.b(), 0);
        assertEquals(61, service.gameScene.children.size());
        assertEquals(service.worldHeight / 2 - 500, service.backgroundSprite.K(), 0.01);
        for (b.a.c.g.c particle : service.particleSprites) {
            assertTrue(service.gameScene.children.contains(particle) && particle.visible);
        }
        assertEquals(4, visibleBirds());
        int tile = service.birdSprites[0].tile;
        idle(150);
        assertNotEquals(tile, service.birdSprites[0].tile);
    }

    @Test
    public void particlesAndBirdsMoveAndStartNewRuns() {
        b.a.c.g.c particle = service.particleSprites[0];
        b.a.c.g.a_2 bird = service.birdSprites[0];
        Particle<b.a.c.b_2> particleRun = particle.modifiers.get(0), birdRun = bird.modifiers.get(0);
        float x = particle.K(), birdX = bird.K();
        idle(1000);
        assertNotEquals(x, particle.K());
        assertTrue(bird.K() < birdX);
        // By 26 seconds in, the first runs are finished and gone, replaced by fresh ones: two on
        // the particle and one on the bird.
        idle(25000);
        assertFalse(particle.modifiers.contains(particleRun) || bird.modifiers.contains(birdRun));
        assertEquals(2, particle.modifiers.size());
        assertEquals(1, bird.modifiers.size());
    }

    @Test
    public void eachParticleTypeStartsItsNextRunOnItsOwnPath() {
        // Off-screen points beyond each side of the world; for a world 600 wide they are 720 and
        // -120.
        float out = service.worldWidth * 1.2f, in = -service.worldWidth / 5;
        // type, then which coordinate (0 x, 1 y) and its value at the start and at the end;
        // an unknown type keeps the last path
        float[][] paths = {{1, 1, in, 1, out}, {2, 1, out, 1, in}, {3, 1, in, 0, in}, {4, 1, in, 0, out},
            {5, 0, in, 0, out}, {6, 0, out, 0, in}, {9, 0, out, 0, in}};
        b.a.c.g.c particle = service.particleSprites[0];
        for (float[] path : paths) {
            prefs.edit().putString("PARTICLE_TYPE", String.valueOf((int) path[0])).commit();
            // Clearing first makes index 0 below whatever run the call on the next line adds.
            particle.modifiers.clear();
            service.particleInitializers[0].b(null, particle);
            Particle<b.a.c.b_2> run = particle.modifiers.get(0);
            // A zero step puts the particle at its start point, and a 100-second step is expected
            // to reach the end point.
            run.onUpdate(0, particle);
            assertEquals("start of " + path[0], path[2], path[1] == 0 ? particle.K() : particle.L(), 0.01);
            run.onUpdate(100, particle);
            assertEquals("end of " + path[0], path[4], path[3] == 0 ? particle.K() : particle.L(), 0.01);
        }
    }

    @Test
    public void particlesAndBirdsFollowTheirSettings() {
        prefs.edit().putBoolean("PARTICLE_VISIBILITY", false).putBoolean("BIRDS", false).commit();
        assertFalse(service.particleSprites[49].visible);
        assertEquals(0, visibleBirds());
        // Both settings are indices. Count 0 shows 2 birds and count 3 shows 10. Speed 2 gives
        // scale 3, and speed 0 gives scale 8.
        prefs.edit().putBoolean("BIRDS", true).putString("BIRDCOUNT", "0").putString("BIRDSPEED", "2").commit();
        assertEquals(2, visibleBirds());
        assertEquals(3, service.birdSpeedScale, 0);
        prefs.edit().putString("BIRDCOUNT", "3").putString("BIRDSPEED", "0").commit();
        assertEquals(10, visibleBirds());
        assertEquals(8, service.birdSpeedScale, 0);
        // chosen before the wallpaper starts, they shape the first runs too
        prefs.edit().putString("PARTICLE_TYPE", "5").putString("BIRDSPEED", "2").commit();
        startAsTheHostDoes();
        b.a.c.g.c particle = service.particleSprites[0];
        particle.modifiers.get(0).onUpdate(0, particle);
        assertEquals(-service.worldWidth / 5, particle.K(), 0.01);
        Particle<?>[] birdRuns = new Particle<?>[10];
        for (int i = 0; i < 10; i++) {
            birdRuns[i] = service.birdSprites[i].modifiers.get(0);
        }
        // At speed index 2, 6.1 seconds is enough for every bird's first run to end and be
        // replaced.
        idle(6100);
        for (int i = 0; i < 10; i++) {
            assertFalse(service.birdSprites[i].modifiers.contains(birdRuns[i]));
        }
    }

    @Test
    public void fixedThemeLoadsTheChosenImages() {
        prefs.edit().putBoolean("FIXED_THEME", true).putString("BACKGROUND", "2").commit();
        assertEquals("Day.jpg", theme());
        assertEquals(Collections.singletonList("Dayparticle.png"), service.particleTexture.images());
        prefs.edit().putString("BACKGROUND", "5").commit();
        assertEquals("Day.jpg", theme());
    }

    @Test
    public void autoThemeMovesOnEveryInterval() {
        // Night still shows at 25 s, Dawn at 35 s and Morning at 70 s, which fits one step every
        // 25 to 35 seconds, each tick advancing a single theme.
        prefs.edit().putBoolean("AUTO_THEME_CHANGE", true).putString("INTERVAL", "0").commit();
        idle(25000);
        assertEquals("Night.jpg", theme());
        idle(10000);
        assertEquals("Dawn.jpg", theme());
        idle(35000);
        assertEquals("Morning.jpg", theme());
    }

    @Test
    public void clockSyncPicksTheThemeOfTheHourAgainOnResume() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 20 to 3 give Night, 4 to 6 Dawn, 7 to 10 Morning, 11 to 13 Day, 14 to 16 Afternoon
        // and 17 to 19 Evening; for example, hour 15 gives Afternoon.
        String expected = hour < 4 || hour >= 20 ? "Night.jpg" : hour < 7 ? "Dawn.jpg" : hour < 11 ? "Morning.jpg"
                : hour < 14 ? "Day.jpg" : hour < 17 ? "Afternoon.jpg" : "Evening.jpg";
        prefs.edit().putBoolean("CLOCK_SYNC", true).commit();
        assertEquals(expected, theme());
        // The theme is moved off the hour's theme and currentHour is set 12 hours away. Only a
        // fresh reading of the clock when the engine becomes visible again can restore the
        // expected image.
        service.advanceTheme();
        service.currentHour = (hour + 12) % 24;
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertEquals(expected, theme());
    }

    @Test
    public void swipeMovesAThemeOnOrBack() {
        // A swipe with x falling moves the theme on, a tap without a move changes nothing, and a
        // swipe with x rising goes back. The final, longer swipe from Night leaves Night in place.
        swipe(300, 100);
        assertEquals("Dawn.jpg", theme());
        touch(MotionEvent.ACTION_DOWN, 150);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals("Dawn.jpg", theme());
        swipe(100, 300);
        assertEquals("Night.jpg", theme());
        swipe(100, 600);
        assertEquals("Night.jpg", theme());
    }

    @Test
    public void doubleTapWithin300msMovesAThemeOn() {
        // Only ACTION_UP events are sent. Taps a second apart do nothing, while two taps within
        // 200 ms move the theme on once.
        prefs.edit().putBoolean("DOUBLE_TAP", true).commit();
        idle(1000);
        touch(MotionEvent.ACTION_UP, 100);
        idle(1000);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("Night.jpg", theme());
        idle(200);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("Dawn.jpg", theme());
    }

    @Test
    public void rotationRescalesTheSceneAndCentresTheBackground() {
        Configuration config = new Configuration();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(config);
        // In landscape the scene is scaled by height/width on x and by width/height on y, and the
        // background is recentred on the width.
        assertEquals(service.worldHeight / service.worldWidth, service.gameScene.scaleX, 1e-6);
        assertEquals(service.worldWidth / service.worldHeight, service.gameScene.scaleY, 1e-6);
        assertEquals(service.worldWidth / 2 - 500, service.backgroundSprite.K(), 0.01);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        service.onConfigurationChanged(config);
        assertEquals(1, service.gameScene.scaleY, 0);
        assertEquals(service.worldHeight / 2 - 500, service.backgroundSprite.K(), 0.01);
    }

    @Test
    public void aSettingChangedOnTheSettingsScreenReachesTheRunningWallpaper() {
        LiveWallpaperServiceSettings settings = Robolectric.buildActivity(LiveWallpaperServiceSettings.class).setup().get();
        // The settings screen and the running wallpaper share one process, so a single tap must
        // reach the service without a restart.
        LiveWallpaperServiceSettingsTest.click(settings, "PARTICLE_VISIBILITY");
        assertFalse(service.particleSprites[0].visible);
    }
}
