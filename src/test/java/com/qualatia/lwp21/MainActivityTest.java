/*
 * Covers the launcher's hand-off and the rules that tie the settings toggles together. The
 * launcher must start the base main activity and finish itself. The settings tests tap rows with
 * the shared click helper and check that theme modes disable each other, that each mode's option
 * row appears only while that mode is on, and that the gesture and feature switches gate their
 * dependent rows.
 */
package com.qualatia.lwp21;

import static com.example.livewallpaperbasesettings.LiveWallpaperServiceSettingsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import com.example.livewallpaperbasesettings.BaseMainActivity;
import com.example.livewallpaperbasesettings.LiveWallpaperServiceSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launch() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(BaseMainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void themeModesExcludeEachOtherAndShowOnlyTheirOwnOption() {
        LiveWallpaperServiceSettings s = Robolectric.buildActivity(LiveWallpaperServiceSettings.class).setup().get();
        CheckBoxPreference clock = (CheckBoxPreference) s.findPreference("CLOCK_SYNC");
        CheckBoxPreference auto = (CheckBoxPreference) s.findPreference("AUTO_THEME_CHANGE");
        CheckBoxPreference fixed = (CheckBoxPreference) s.findPreference("FIXED_THEME");
        CheckBoxPreference swipe = (CheckBoxPreference) s.findPreference("SWIPE");
        // No theme mode is on at start, so none of the three option rows is on the screen, and
        // findPreference gives null for each.
        assertNull(s.findPreference("SET_TIME_KEY"));
        assertNull(s.findPreference("INTERVAL"));
        assertNull(s.findPreference("BACKGROUND"));
        click(s, "FIXED_THEME");
        assertTrue(fixed.isChecked());
        assertNotNull(s.findPreference("BACKGROUND"));
        // The fixed theme clears swipe's check as well as disabling it.
        assertFalse(clock.isEnabled() || auto.isEnabled() || swipe.isEnabled() || swipe.isChecked());
        click(s, "FIXED_THEME");
        assertNull(s.findPreference("BACKGROUND"));
        assertTrue(clock.isEnabled() && auto.isEnabled() && swipe.isEnabled());
        click(s, "CLOCK_SYNC");
        assertNotNull(s.findPreference("SET_TIME_KEY"));
        assertFalse(auto.isEnabled() || fixed.isEnabled());
        // Each tap flips one checkbox, so clock sync must be tapped off again before auto change
        // can be turned on.
        click(s, "CLOCK_SYNC");
        click(s, "AUTO_THEME_CHANGE");
        assertNotNull(s.findPreference("INTERVAL"));
        assertNull(s.findPreference("SET_TIME_KEY"));
        assertFalse(clock.isEnabled() || fixed.isEnabled());
    }

    @Test
    public void gesturesExcludeEachOtherAndOptionsFollowTheirSwitch() {
        LiveWallpaperServiceSettings s = Robolectric.buildActivity(LiveWallpaperServiceSettings.class).setup().get();
        // Double tap stays disabled until swipe is on, and turning double tap on disables swipe.
        assertFalse(s.findPreference("DOUBLE_TAP").isEnabled());
        click(s, "SWIPE");
        assertTrue(s.findPreference("DOUBLE_TAP").isEnabled());
        click(s, "DOUBLE_TAP");
        assertFalse(s.findPreference("SWIPE").isEnabled());
        // The standard preference dependency disables particle type whenever particle visibility
        // is off.
        assertEquals("PARTICLE_VISIBILITY", s.findPreference("PARTICLE_TYPE").getDependency());
        click(s, "PARTICLE_VISIBILITY");
        assertFalse(s.findPreference("PARTICLE_TYPE").isEnabled());
        // Birds starts on, so one tap turns it off and disables both bird rows.
        click(s, "BIRDS");
        assertFalse(s.findPreference("BIRDSPEED").isEnabled() || s.findPreference("BIRDCOUNT").isEnabled());
    }
}
