/*
 * Builds the live wallpaper's settings screen and the dialogs reached from it. onCreate reads a
 * "category" string resource to choose which preference XML files are stacked, and lets the app's
 * MainActivity adjust the screen through reflection. It then finds preferences by key and attaches
 * click handlers that open dialogs, store pages, share and email intents, or send a home-screen
 * shortcut broadcast. The dialog and intent work sits in static helpers that take the activity as
 * their argument. Most resources are found by name in the application package at run time rather
 * than through compile-time R constants, so the app must supply them.
 */
package com.example.livewallpaperbasesettings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import com.qualatia.lwp21.R;

/**
 * Settings activity of the live wallpaper with a customized preference UI.
 */
public final class LiveWallpaperServiceSettings extends PreferenceActivity
	implements OnSharedPreferenceChangeListener {

	/**
	 * Public and static like BaseMainActivity.preferences. It is set in each onCreate, and
	 * onDestroy uses it to unregister this activity.
	 */
	public static SharedPreferences sharedPreferences;
	Preference shareAppPref;
	Preference contactPref;
	Preference ratePref;
	Preference aboutPref;
	Preference visitPref;
	PreferenceCategory proCategory;
	Preference proAppPref;
	Preference shortcutPref;
	Preference adPref;
	String packageName;
	SharedPreferences.Editor editor;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, on the same static instance.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		sharedPreferences.getBoolean("settingadsallowedkey", true);
		// Cached so the rate handler and shareApp can build store links from it.
		packageName = getApplicationContext().getPackageName();
		// Resolved once and captured by the visit click handler. getIdentifier returns 0 when the
		// package has no "visit" string, and getString then throws, so the app must define it.
		final String visitUrl = getResources().getString(
				getResources()
						.getIdentifier("visit", "string", packageName));

		/*
		 * The "category" string resource (general, free or paid) selects
		 * which preference screens are shown.
		 */
		String category = getResources().getString(
				getResources().getIdentifier("category", "string",
						getApplicationContext().getPackageName()));

		// The order of the addPreferencesFromResource calls is the order the sections appear.
		// "general" stacks ad settings, the app's wallpaper settings, app support and a
		// featured-apps section. "free" puts the pro banner on top of that. "paid" keeps the
		// banner but leaves out ad settings and the featured section. The value must be one of
		// these three, because preferences looked up below are used without null checks.
		if (category.equals("general")) {
			addPreferencesFromResource(R.xml.ad_settings);
			// The wallpaper's own preferences come from an XML resource named wallpaper_settings
			// in the application package, so each wallpaper app supplies its own.
			addPreferencesFromResource(getResources().getIdentifier(
					"wallpaper_settings", "xml",
					getApplicationContext().getPackageName()));
			addPreferencesFromResource(R.xml.app_support);
			addPreferencesFromResource(R.xml.hottest_latest_ad);

		} else if (category.equals("free")) {
			// pro version banner on top
			addPreferencesFromResource(R.xml.pro_ad);
			addPreferencesFromResource(R.xml.ad_settings);
			addPreferencesFromResource(getResources().getIdentifier(
					"wallpaper_settings", "xml",
					getApplicationContext().getPackageName()));
			addPreferencesFromResource(R.xml.app_support);

			addPreferencesFromResource(R.xml.hottest_latest_ad);
			// The cast requires "proadtitle" to be a PreferenceCategory in pro_ad. Titles and
			// summaries here are passed as resource ids found by name.
			proCategory = (PreferenceCategory) findPreference("proadtitle");
			proCategory.setTitle(getResources().getIdentifier("ProTitle",
					"string", getApplicationContext().getPackageName()));
			proAppPref = findPreference("proappkey");
			proAppPref.setTitle(getResources().getIdentifier("ProTitle",
					"string", getApplicationContext().getPackageName()));
			proAppPref.setSummary(getResources()
					.getIdentifier("ProSummary", "string",
							getApplicationContext().getPackageName()));

			// Preference.setIcon exists only from API level 11, hence the > 10 guard. Older
			// devices show the banner without an icon.
			if (Build.VERSION.SDK_INT > 10) {
				proAppPref
						.setIcon(getResources()
								.getIdentifier("proappbannerad", "drawable",
										getApplicationContext()
												.getPackageName()));
			}

		}
		else if(category.equals("paid")) {
			addPreferencesFromResource(R.xml.pro_ad);
			addPreferencesFromResource(getResources().getIdentifier(
					"wallpaper_settings", "xml",
					getApplicationContext().getPackageName()));
			addPreferencesFromResource(R.xml.app_support);

			proCategory = (PreferenceCategory) findPreference("proadtitle");
			proCategory.setTitle(getResources().getIdentifier("ProTitle",
					"string", getApplicationContext().getPackageName()));

			proAppPref = findPreference("proappkey");
			proAppPref.setTitle(getResources().getIdentifier("ProTitle",
					"string", getApplicationContext().getPackageName()));
			proAppPref.setSummary(getResources()
					.getIdentifier("ProSummary", "string",
							getApplicationContext().getPackageName()));

			if (Build.VERSION.SDK_INT > 10) {
				proAppPref
						.setIcon(getResources()
								.getIdentifier("proappbannerad", "drawable",
										getApplicationContext()
												.getPackageName()));
			}
		}

		// findPreference returns null for keys that are not in the loaded XML. The pro, ad and
		// shortcut preferences are null-checked below, but share, contact, rate, about and visit
		// are used directly, so every category's resources must define them.
		shareAppPref = findPreference("SHARE_APP");
		contactPref = findPreference("contactDevKey");
		ratePref = findPreference("RateKey");
		aboutPref = findPreference("Aboutkey");
		visitPref = findPreference("VisitKey");
		shortcutPref = findPreference("shortcut");
		adPref = findPreference("adkey");

		// lets the app's MainActivity customize this screen, if it offers settings_activity
		try {

			// Optional hook: if <package>.MainActivity has a public no-argument constructor and a
			// public settings_activity(PreferenceActivity) method, a new instance is created and
			// given this screen. It runs after the lookups above and before the listeners are
			// attached. Any failure, including a missing class or method, is printed and ignored.
			Class<?> c = Class.forName(getApplicationContext().getPackageName()+".MainActivity");
			Method settingsActivity = c.getMethod("settings_activity", PreferenceActivity.class);
			Constructor<?> cons = c.getConstructor();
			Object act = cons.newInstance();
			settingsActivity.invoke(act, this);

		}catch(Exception e) {System.out.println(e);}

		// for pro app banner
		if (proAppPref != null) {
			// In this method proAppPref is assigned only in the free and paid branches, so a
			// general screen skips this.
			proAppPref
					.setOnPreferenceClickListener(new OnPreferenceClickListener() {

						@Override
						public boolean onPreferenceClick(Preference preference) {
							showProAppPopup(LiveWallpaperServiceSettings.this);
							// Returning true marks the click as handled, so no further default
							// handling runs.
							return true;
						}
					});
		}

		if (adPref != null) {
			adPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showAdsInfo(LiveWallpaperServiceSettings.this);
					return true;
				}
			});
		}
		// shortcut to desktop
		if (shortcutPref != null) {
			shortcutPref
					.setOnPreferenceClickListener(new OnPreferenceClickListener() {
						@Override
						public boolean onPreferenceClick(Preference preference) {
							createShortcut(LiveWallpaperServiceSettings.this);
							return true;
						}
					});
		}

		// starting of visit button
		visitPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(visitUrl)));
				return true;
			}
		});
		// end of visit button

		// menu to open about screen
		aboutPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showAboutDialog(LiveWallpaperServiceSettings.this);
				return true;
			}
		});
		// end of About Screen menu

		// To Share App menu
		shareAppPref
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						shareApp(LiveWallpaperServiceSettings.this);
						return true;
					}
				});
		// end of Share App menu

		// To Contact Dev menu
		contactPref
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						// The same email intent as the main screen's contact button except for the
						// subject text.
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "contact@brightcanvas.example" });
						emailIntent.putExtra(Intent.EXTRA_SUBJECT,
								"PUT SUBJECT HERE");
						emailIntent.putExtra(Intent.EXTRA_TEXT,
								"Type your problems or Suggestions here Along with your Device Name");

						startActivity(Intent.createChooser(emailIntent,
								"Select email application."));
						return true;
					}
				});
		// end of Contact Dev menu

		// To Rate/Review Apps menu
		ratePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				try {
					// The store app's market: scheme is tried first. If no activity handles it,
					// the same details page is opened over http. That fallback call has no catch
					// of its own.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + packageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=")
									.append(packageName).toString())));
				}
				return true;
			}
		});
		// end of rate/review apps menu
	}

	@Override
	protected void onDestroy() {
		// Undoes the onCreate registration on the shared static instance.
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	/**
	 * The listener interface requires this method. A preference change triggers no action on this
	 * screen.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    // for pro app banner
    static void showProAppPopup(LiveWallpaperServiceSettings this_lwpss) {
        // Shows the pro-version banner image in a dialog. The target package name comes from the
        // "proappname" string. The negative button and a tap on the image each pass that name,
        // with this activity, to a listener object.
        ImageView image = new ImageView(this_lwpss);
        image.setImageResource(this_lwpss.getResources().getIdentifier("proapppopupad","drawable",this_lwpss.getApplicationContext().getPackageName()));
        image.setClickable(true);
        final String proAppPackageName = this_lwpss.getResources().getString(this_lwpss.getResources().getIdentifier("proappname","string",this_lwpss.getApplicationContext().getPackageName()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this_lwpss);
        builder.setTitle(this_lwpss.getResources().getIdentifier("propoptitle","string",this_lwpss.getApplicationContext().getPackageName()));
        builder.setNegativeButton(this_lwpss.getResources().getIdentifier("takemethere","string",this_lwpss.getApplicationContext().getPackageName()), new MarketDialogClickListener(this_lwpss, proAppPackageName));
        builder.setView(image);
        builder.show();

        // The click listener is attached after show() and still takes effect, because the dialog
        // displays this same ImageView instance.
        image.setOnClickListener(new MarketViewClickListener(this_lwpss, proAppPackageName));
    }

    // explains why the app shows ads
    static void showAdsInfo(LiveWallpaperServiceSettings this_lwpss) {
        // The ad explanation is built from five spannable segments, each styled over its whole
        // length with flags 0: bold and centred, the first scaled to 1.2 and the other four to 0.8
        // of normal size.
        SpannableString ss1 = new SpannableString(
                "\n We know you're not here for the ads, \n But the truth is \n");
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), 0);
        ss1.setSpan(new RelativeSizeSpan(1.2f), 0, ss1.length(), 0);

        ss1.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss1.length(), 0);
        SpannableString ss2 = new SpannableString(
                "\n\n Ads keep the app running & free ");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        ss2.setSpan(new RelativeSizeSpan(.8f), 0, ss2.length(), 0);

        ss2.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss2.length(), 0);
        SpannableString ss3 = new SpannableString(
                "\n\n Ads are only on Settings page of the App !! ");
        ss3.setSpan(new StyleSpan(Typeface.BOLD), 0, ss3.length(), 0);
        ss3.setSpan(new RelativeSizeSpan(.8f), 0, ss3.length(), 0);

        ss3.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss3.length(), 0);
        SpannableString ss4 = new SpannableString(
                "\n\n Ads help us to create more apps for you\n\n");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, ss4.length(), 0);
        ss4.setSpan(new RelativeSizeSpan(.8f), 0, ss4.length(), 0);

        ss4.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss4.length(), 0);
        SpannableString ss5 = new SpannableString(
                "\n\n You can always buy PRO Version without any Ads if available\n\n");
        ss5.setSpan(new StyleSpan(Typeface.BOLD), 0, ss5.length(), 0);
        ss5.setSpan(new RelativeSizeSpan(.8f), 0, ss5.length(), 0);

        ss5.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss5.length(), 0);

        // The text starts empty and the segments are appended in order, so each keeps its own
        // spans. The view is built from the application context and shows black text on red.
        TextView t = new TextView(this_lwpss.getApplicationContext());
        t.setBackgroundColor(Color.RED);
        t.setTextColor(Color.BLACK);
        t.setText("");
        t.append(ss1);
        t.append(ss2);
        t.append(ss3);
        t.append(ss4);
        t.append(ss5);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this_lwpss);

        builder.setTitle("Why Ads?");
        // The choice is handed to AdsAllowListener or AdsDisallowListener, each built with this
        // activity.
        builder.setPositiveButton("Ads are Okay", new AdsAllowListener(this_lwpss));
        builder.setNegativeButton("No more Ads", new AdsDisallowListener(this_lwpss));
        builder.setView(t);
        builder.show();
    }

    // shortcut to desktop
    static void createShortcut(LiveWallpaperServiceSettings this_lwpss) {
        // The shortcut label and icon are found by name in the application package: the
        // "wallpaper" string and the "ic_launcher" drawable.
        String shortcutname = this_lwpss.getResources().getString(
                this_lwpss.getResources().getIdentifier("wallpaper",
                        "string",
                        this_lwpss.getApplicationContext()
                                .getPackageName()));
        int iconname = this_lwpss.getResources().getIdentifier(
                "ic_launcher", "drawable",
                this_lwpss.getApplicationContext().getPackageName());
        // The shortcut reopens BaseMainActivity. NEW_TASK lets it start from the launcher, and
        // CLEAR_TOP removes activities above an existing instance in its task.
        Intent shortIntent = new Intent(
                this_lwpss,
                BaseMainActivity.class);
        shortIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortIntent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                shortIntent);
        // duplicate=false asks the launcher not to add a second icon when one with this name
        // already exists.
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                shortcutname);
        intent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                ShortcutIconResource.fromContext(
                        this_lwpss,
                        iconname));
        // Sent as a broadcast to the launcher's install-shortcut action rather than started as an
        // activity, so no result comes back here.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        this_lwpss.getApplicationContext().sendBroadcast(intent);
    }

    // menu to open about screen
    static void showAboutDialog(LiveWallpaperServiceSettings this_lwpss) {
        // The about text has nine segments. Bold headings scaled 1.2 alternate with normal-size
        // bodies, and a bold normal-size closing line ends it. All are centred over their full
        // length.
        SpannableString ss1 = new SpannableString("About Bright Canvas Studio\n");
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), 0);
        ss1.setSpan(new RelativeSizeSpan(1.2f), 0, ss1.length(), 0);

        ss1.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss1.length(), 0);
        SpannableString ss2 = new SpannableString(
                "Bright Canvas Studio is a Collaboration of Hobbyists,Artists,Painters,Developers,etc. from whole over the world\nWe believe in a peaceful future world United by Artists\n");
        ss2.setSpan(new RelativeSizeSpan(1f), 0, ss2.length(), 0);

        ss2.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss2.length(), 0);
        SpannableString ss3 = new SpannableString(
                "Contact Us\n");
        ss3.setSpan(new StyleSpan(Typeface.BOLD), 0, ss3.length(), 0);
        ss3.setSpan(new RelativeSizeSpan(1.2f), 0, ss3.length(), 0);

        ss3.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss3.length(), 0);
        SpannableString ss4 = new SpannableString(
                "To Create Livewallpapers with your Artworks or Photographs.\nTo learn to create Livewallpapers.\nIf you found any errors\n If you have any Suggestions.\nEmail - contact@brightcanvas.example\n");
        ss4.setSpan(new RelativeSizeSpan(1f), 0, ss4.length(), 0);

        ss4.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss4.length(), 0);
        SpannableString ss5 = new SpannableString(
                "Bright Canvas Studio Apps\n");
        ss5.setSpan(new StyleSpan(Typeface.BOLD), 0, ss5.length(), 0);
        ss5.setSpan(new RelativeSizeSpan(1.2f), 0, ss5.length(), 0);

        ss5.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss5.length(), 0);
        SpannableString ss6 = new SpannableString(
                "No Extra Permissions\n No Advertisements\n");
        ss6.setSpan(new RelativeSizeSpan(1f), 0, ss6.length(), 0);

        ss6.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss6.length(), 0);
        SpannableString ss7 = new SpannableString(
                "Support Us,Support Artists\n");
        ss7.setSpan(new StyleSpan(Typeface.BOLD), 0, ss7.length(), 0);
        ss7.setSpan(new RelativeSizeSpan(1.2f), 0, ss7.length(), 0);

        ss7.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss7.length(), 0);
        SpannableString ss8 = new SpannableString(
                "Thanks for your Ratings and all valuable suggestions\nWe Love you\n All artworks are used with legal agreements from Artists\n ");
        ss8.setSpan(new RelativeSizeSpan(1f), 0, ss8.length(), 0);

        ss8.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss8.length(), 0);
        SpannableString ss9 = new SpannableString(
                " Bright Canvas Studio Livewallpapers.All rights reserved.");
        ss9.setSpan(new StyleSpan(Typeface.BOLD), 0, ss9.length(), 0);
        ss9.setSpan(new RelativeSizeSpan(1.0f), 0, ss9.length(), 0);

        ss9.setSpan(
                new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER), 0,
                ss9.length(), 0);

        TextView t = new TextView(this_lwpss.getApplicationContext());
        t.setBackgroundColor(Color.BLACK);
        t.setTextColor(Color.WHITE);
        t.setText("");
        // all mask bits set
        t.setAutoLinkMask(-1);
        t.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the contact segment is linkified, for web URLs and email addresses. The
        // LinkMovementMethod set above lets those spans respond to taps.
        Linkify.addLinks(ss4, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

        t.append(ss1);
        t.append(ss2);
        t.append(ss3);
        t.append(ss4);
        t.append(ss5);
        t.append(ss6);
        t.append(ss7);
        t.append(ss8);
        t.append(ss9);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this_lwpss);

        builder.setTitle("Bright Canvas Studio");
        // The OK button gets a NoOpDialogClickListener built with this activity.
        builder.setPositiveButton("OK", new NoOpDialogClickListener(this_lwpss));
        builder.setView(t);
        builder.show();
    }

    // To Share App menu
    static void shareApp(LiveWallpaperServiceSettings this_lwpss) {
        // Shares a plain-text store link built from the cached packageName. The intent is started
        // without createChooser, so the system decides how the receiving app is picked.
        Intent shareApp = new Intent(Intent.ACTION_SEND);
        shareApp.setType("text/plain");
        shareApp.putExtra(Intent.EXTRA_SUBJECT,
                "Hey Check out this App");
        shareApp.putExtra(Intent.EXTRA_TEXT,
                new StringBuilder("https://play.google.com/store/apps/details?id=")
                        .append(this_lwpss.packageName).toString());
        this_lwpss.startActivity(shareApp);
    }
}
