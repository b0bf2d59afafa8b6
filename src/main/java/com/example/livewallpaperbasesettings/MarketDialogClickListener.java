package com.example.livewallpaperbasesettings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketDialogClickListener implements DialogInterface.OnClickListener {
    final LiveWallpaperServiceSettings settings;
    final String packageName;
    
    MarketDialogClickListener(LiveWallpaperServiceSettings settings, String packageName) {
        this.settings = settings;
        this.packageName = packageName;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            settings.startActivity(
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse("market://details?id=" + packageName))
            );
        } catch (ActivityNotFoundException e) {
            // This second start is not wrapped, so if nothing handles the web link either, its
            // ActivityNotFoundException leaves onClick.
            settings.startActivity(
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(packageName).toString()))
            );
        }
    }
}
