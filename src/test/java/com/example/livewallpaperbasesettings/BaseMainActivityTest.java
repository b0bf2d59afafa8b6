/*
 * Drives the launcher screen under Robolectric: each test builds a fresh activity, clicks one of
 * its six buttons and reads back the intent the shadow recorded as started. The tests pin which
 * intent each button sends, the chain of fallbacks when no wallpaper picker resolves, and that the
 * set-wallpaper path finishes the activity.
 */
package com.example.livewallpaperbasesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import com.qualatia.lwp21.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseMainActivityTest {
    private BaseMainActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(BaseMainActivity.class).setup().get();
    }

    /**
     * Returns the next recorded started intent, or null if the click started none. Each call
     * consumes one recorded intent, so the results follow the order of the clicks.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenShowsSixButtonsAndFeaturedIcons() {
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
        for (int id : ids) {
            assertTrue(activity.findViewById(id) instanceof Button);
        }
        // Index 1 of the relative compound drawables is the top one, so both featured-app buttons
        // must carry an icon above their text.
        assertNotNull(((Button) activity.findViewById(R.id.button5)).getCompoundDrawablesRelative()[1]);
        assertNotNull(((Button) activity.findViewById(R.id.button6)).getCompoundDrawablesRelative()[1]);
    }

    @Test
    public void setWallpaperPreviewsThisWallpaperAndCloses() {
        Intent intent = click(R.id.button1);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The preview intent names this app's service as a component, so the picker opens on this
        // wallpaper rather than on a list.
        assertEquals("com.qualatia.lwp21.LiveWallpaperService", service.getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWallpaperFallsBackToChooserThenVendorThenToast() {
        // With checkActivities on, starting an intent that nothing resolves fails, so the first
        // click finds no picker at all and has to fall through to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.button1);
        assertEquals("No Livewallpaper picker Found, Please choose live wallpaper from live wallpaper menu",
                ShadowToast.getTextOfLatestToast());
        String vendor = "com.bn.nook.CHANGE_WALLPAPER", chooser = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
        // The vendor action is registered before the chooser, which shows the order: the chooser
        // wins whenever it resolves, and the vendor action is used only when it alone does.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(vendor), new ResolveInfo());
        assertEquals(vendor, click(R.id.button1).getAction());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(chooser), new ResolveInfo());
        assertEquals(chooser, click(R.id.button1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        assertEquals(LiveWallpaperServiceSettings.class.getName(), click(R.id.button2).getComponent().getClassName());
    }

    @Test
    public void developerOpensTheStorePage() {
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", click(R.id.button3).getDataString());
    }

    @Test
    public void contactOffersAnEmailChooser() {
        Intent chooser = click(R.id.button4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@brightcanvas.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("message/rfc822", email.getType());
    }

    @Test
    public void featuredAppsOpenTheirLinks() {
        assertEquals(activity.getString(R.string.featured_app1_link), click(R.id.button5).getDataString());
        assertEquals(activity.getString(R.string.featured_app2_link), click(R.id.button6).getDataString());
    }
}
