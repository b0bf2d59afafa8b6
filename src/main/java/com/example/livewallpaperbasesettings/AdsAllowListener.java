/*
 * Dialog button handler that records consent to ads by writing true under "settingadsallowedkey"
 * in LiveWallpaperServiceSettings' static shared preferences.
 */
package com.example.livewallpaperbasesettings;

import android.content.DialogInterface;

class AdsAllowListener implements DialogInterface.OnClickListener {
    final LiveWallpaperServiceSettings settings;
    
    AdsAllowListener(LiveWallpaperServiceSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        settings.editor = LiveWallpaperServiceSettings.sharedPreferences.edit();
        settings.editor.putBoolean("settingadsallowedkey", true);
        // commit writes synchronously before onClick returns.
        settings.editor.commit();
    }
}
