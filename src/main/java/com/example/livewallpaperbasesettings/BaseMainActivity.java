/*
 * Serves as the wallpaper app's launcher screen, with six buttons that open the live wallpaper
 * picker, the settings screen, a store developer page, an email chooser and two featured-app
 * links. It publishes the default SharedPreferences in a static field and keeps this activity
 * registered as their change listener from onCreate until onDestroy. The wallpaper button closes
 * the activity after its attempt, whatever the outcome.
 */
package com.example.livewallpaperbasesettings;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.qualatia.lwp21.R;

public class BaseMainActivity extends Activity implements
		OnSharedPreferenceChangeListener {

	/**
	 * Public and static, so any class can read it once an instance has run onCreate. It is
	 * reassigned on every onCreate, and onDestroy unregisters through it.
	 */
	public static SharedPreferences preferences;
	private Button developerButton, contactButton, wallpaperButton,
			settingsButton, featuredApp1Button, featuredApp2Button;

	private boolean adsAllowed = true;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// The ad flag defaults to true while the key has never been written.
		adsAllowed = preferences.getBoolean("settingadsallowedkey", true);
		setContentView(R.layout.activity_main);

		wallpaperButton = findViewById(R.id.button1);
		settingsButton = findViewById(R.id.button2);
		developerButton = findViewById(R.id.button3);
		contactButton = findViewById(R.id.button4);
		featuredApp1Button = findViewById(R.id.button5);
		featuredApp2Button = findViewById(R.id.button6);
		// The relative-drawable setter exists only from API level 17, hence the > 16 check. Older
		// devices load each drawable, give it bounds equal to its intrinsic size and set it as the
		// top drawable, which gives the same layout.
		if (Build.VERSION.SDK_INT > 16) {
			featuredApp1Button.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0, R.drawable.featured_app1, 0, 0);
			featuredApp2Button.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0, R.drawable.featured_app2, 0, 0);
		} else {
			Drawable top = getApplicationContext().getResources().getDrawable(R.drawable.featured_app1);
			int height = top.getIntrinsicHeight();
			top.setBounds(0, 0, top.getIntrinsicWidth(), height);
			featuredApp1Button.setCompoundDrawables(null, top, null, null);

			top = getApplicationContext().getResources().getDrawable(R.drawable.featured_app2);
			height = top.getIntrinsicHeight();
			top.setBounds(0, 0, top.getIntrinsicWidth(), height);
			featuredApp2Button.setCompoundDrawables(null, top, null, null);
		}

		wallpaperButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The system picker is asked to preview this package's service, which must be
					// named exactly <package>.LiveWallpaperService. If no activity handles the
					// action, the nested catches try the generic live wallpaper chooser, then a
					// third custom action, and finally show a toast.
					ComponentName componentName = new ComponentName(
							getPackageName(), getPackageName()
									+ ".LiveWallpaperService");
					Intent intent = new Intent(
							WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							componentName);
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e1) {
					try {
						Intent intent = new Intent(
								"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						startActivityForResult(intent, 0);
					} catch (ActivityNotFoundException e2) {
						try {
							Intent intent = new Intent();
							intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
							startActivity(intent);
						} catch (ActivityNotFoundException e3) {
							Toast.makeText(
									BaseMainActivity.this,
									"No Livewallpaper picker Found, Please choose live wallpaper from live wallpaper menu",
									Toast.LENGTH_LONG).show();
						}
					}
				}
				// Reached after every branch, including the toast, so the activity closes even
				// when no picker opened.
				finish();
			}
		});

		settingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The settings activity is looked up by its full class name. If that class is
					// absent, the stack trace is printed and nothing opens.
					Intent i = new Intent(getBaseContext(), Class
							.forName("com.example.livewallpaperbasesettings.LiveWallpaperServiceSettings"));
					startActivity(i);
				} catch (ClassNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		});

		developerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
			}

		});

		contactButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The message/rfc822 type limits the chooser to apps that register for email, and
				// createChooser shows the list even when a default app is set.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "contact@brightcanvas.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
				emailIntent.putExtra(Intent.EXTRA_TEXT,
						"Type your problems or Suggestions here Along with your Device Name");

				startActivity(Intent.createChooser(emailIntent,
						"Select email application."));
			}

		});

		featuredApp1Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
								R.string.featured_app1_link))));
			}
		});

		featuredApp2Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
								R.string.featured_app2_link))));
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so preference changes stop calling back into a
		// destroyed activity.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

}
