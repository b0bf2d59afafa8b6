/*
 * Dialog button handler that records refusal of ads by writing false under "settingadsallowedkey"
 * in LiveWallpaperServiceSettings' static shared preferences.
 */
package com.example.livewallpaperbasesettings;

import android.content.DialogInterface;

class AdsDisallowListener implements DialogInterface.OnClickListener {
    final LiveWallpaperServiceSettings settings;
    
    AdsDisallowListener(LiveWallpaperServiceSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The new editor replaces whatever editor the settings object held before.
        settings.editor = LiveWallpaperServiceSettings.sharedPreferences.edit();
        settings.editor.putBoolean("settingadsallowedkey", false);
        settings.editor.commit();
    }
}
