package com.example.livewallpaperbasesettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketViewClickListener implements View.OnClickListener {
    final LiveWallpaperServiceSettings settings;
    final String packageName;
    
    MarketViewClickListener(LiveWallpaperServiceSettings settings, String packageName) {
        this.settings = settings;
        this.packageName = packageName;
    }
    
    @Override
    public void onClick(View view) {
        try {
            settings.startActivity(
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse("market://details?id=" + packageName))
            );
        } catch (ActivityNotFoundException e) {
            // If no activity handles either link, the exception from this call leaves onClick.
            settings.startActivity(
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(packageName).toString()))
            );
        }
    }
}
