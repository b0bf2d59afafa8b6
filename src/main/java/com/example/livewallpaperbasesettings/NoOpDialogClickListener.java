/*
 * Dialog button handler whose click does nothing; the settings argument is accepted but not
 * stored.
 */
package com.example.livewallpaperbasesettings;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(LiveWallpaperServiceSettings settings) {
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
