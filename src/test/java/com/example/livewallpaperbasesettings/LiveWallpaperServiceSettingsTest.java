/*
 * Exercises the preference screen by tapping rows the way a user does and checking what each tap
 * produces: store pages, share and email intents, a shortcut broadcast and three dialogs. The
 * static click helper is also used by the other test classes. Dialogs are read through
 * Robolectric's latest alert dialog. Their buttons are pressed and the main looper is drained
 * before results are checked. The ads test reads the static sharedPreferences of the settings
 * class to see what each button stored.
 */
package com.example.livewallpaperbasesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.ListAdapter;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceSettingsTest {
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    private LiveWallpaperServiceSettings settings;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(LiveWallpaperServiceSettings.class).setup().get();
    }

    /** Taps the preference with the given key, as a user taps its row. */
    public static void click(PreferenceActivity activity, String key) {
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceScreen screen = activity.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == activity.findPreference(key)) {
                // With a null parent and view, onItemClick uses the position as it is, which is
                // enough to act like a real tap on that row.
                screen.onItemClick(null, null, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    private Intent tap(String key) {
        click(settings, key);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static AlertDialog dialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Drains the looper after the click, so whatever the button posted has run before the caller
     * checks its effect.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Spanned text(AlertDialog dialog) {
        return (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
    }

    /** Both the popup's button and a tap on its image open the given address. */
    private void assertProPopupOpens(String address) {
        click(settings, "proappkey");
        AlertDialog popup = dialog("Pro version");
        press(popup, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(address, shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(popup).getView().performClick();
        assertEquals(address, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void freeCategoryLoadsEveryScreenShapedByMainActivity() {
        for (String key : new String[] {"proappkey", "adkey", "CLOCK_SYNC", "VisitKey", "shortcut"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        assertEquals("Get the Pro version", settings.findPreference("proadtitle").getTitle().toString());
        // settings_activity hides the time settings while clock sync is off
        assertNull(settings.findPreference("SET_TIME_KEY"));
    }

    @Test
    public void proBannerPopupOpensTheProAppInTheStore() {
        assertProPopupOpens("market://details?id=com.qualatia.lwp21.pro");
    }

    @Test
    public void withoutAMarketAppStoreLinksFallBackToTheWebAddress() {
        // Only the http addresses resolve while checkActivities is on, so the market-scheme
        // intents fail to start. Both the rate row and the pro popup must then retry with the web
        // address.
        shadowOf(settings.getApplication()).checkActivities(true);
        for (String id : new String[] {"com.qualatia.lwp21", "com.qualatia.lwp21.pro"}) {
            shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + id)), new ResolveInfo());
        }
        assertEquals(STORE + "com.qualatia.lwp21", tap("RateKey").getDataString());
        assertProPopupOpens(STORE + "com.qualatia.lwp21.pro");
    }

    @Test
    public void whyAdsDialogStoresTheChoice() {
        click(settings, "adkey");
        AlertDialog ads = dialog("Why Ads?");
        Spanned text = text(ads);
        String[] blocks = {"We know", "Ads keep", "Ads are only", "Ads help", "You can always"};
        for (int i = 0; i < blocks.length; i++) {
            int at = text.toString().indexOf(blocks[i]);
            // indexOf equals lastIndexOf only when a block's opening words occur once, so each
            // span check below lands on that one block.
            assertEquals(at, text.toString().lastIndexOf(blocks[i]));
            assertEquals(1, text.getSpans(at, at + 1, StyleSpan.class).length);
            assertEquals(1, text.getSpans(at, at + 1, AlignmentSpan.class).length);
            // The opening block is enlarged to 1.2, and every later block is shrunk to 0.8.
            assertEquals(i == 0 ? 1.2f : 0.8f, text.getSpans(at, at + 1, RelativeSizeSpan.class)[0].getSizeChange(), 0);
        }
        // Negative stores false and positive stores true. Each getBoolean default is the opposite
        // value, so a missing key fails both checks.
        press(ads, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(LiveWallpaperServiceSettings.sharedPreferences.getBoolean("settingadsallowedkey", true));
        click(settings, "adkey");
        press(dialog("Why Ads?"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(LiveWallpaperServiceSettings.sharedPreferences.getBoolean("settingadsallowedkey", false));
    }

    @Test
    public void shortcutAsksTheLauncherForAnIcon() {
        click(settings, "shortcut");
        // The shortcut request must be the first broadcast the application has sent.
        Intent broadcast = shadowOf(settings.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcast.getAction());
        assertEquals("Bright Canvas", broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent start = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BaseMainActivity.class.getName(), start.getComponent().getClassName());
        Intent.ShortcutIconResource icon = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.qualatia.lwp21:drawable/ic_launcher", icon.resourceName);
    }

    @Test
    public void visitOpensTheSite() {
        assertEquals("https://brightcanvas.example", tap("VisitKey").getDataString());
    }

    @Test
    public void aboutShowsTheStudioWithALinkedAddress() {
        click(settings, "Aboutkey");
        Spanned text = text(dialog("Bright Canvas Studio"));
        assertTrue(text.toString().startsWith("About Bright Canvas Studio\n"));
        boolean linked = false;
        // Any one of the spans may carry the mail link, and a single match is enough.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            linked |= link.getURL().equals("mailto:contact@brightcanvas.example");
        }
        assertTrue(linked);
    }

    @Test
    public void shareSendsTheStoreAddress() {
        Intent share = tap("SHARE_APP");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.qualatia.lwp21",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactDeveloperOffersAnEmailChooser() {
        // The row starts a chooser, and the email itself sits in its EXTRA_INTENT.
        Intent email = tap("contactDevKey").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@brightcanvas.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("PUT SUBJECT HERE", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensThisAppInTheMarket() {
        assertEquals("market://details?id=com.qualatia.lwp21", tap("RateKey").getDataString());
    }
}
