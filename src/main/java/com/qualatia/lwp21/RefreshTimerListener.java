/*
 * Timer callback that drives automatic theme changes. While service.autoThemeActive is set, it
 * measures how long the current theme has been shown and calls advanceTheme once the chosen
 * interval has passed. It then swaps service.autoThemeTimer for a new timer that carries a fresh
 * instance of this listener. The static themeInterval string picks the interval.
 */
package com.qualatia.lwp21;

class RefreshTimerListener implements b.a.b.c.f.a_2 {
    final LiveWallpaperService service;

    RefreshTimerListener(LiveWallpaperService service) {
        this.service = service;
    }

    @Override
    public void a(b.a.b.c.f.b_2 caller) {
        if (service.autoThemeActive) {
            // Counts whole seconds since autoThemeStartTime; for example, 65,400 ms elapsed gives
            // 65, which passes the 60 check for interval "1".
            service.secondsInTheme = (int) ((System.currentTimeMillis() - service.autoThemeStartTime) / 1000L);
            // Codes "0" to "4" set thresholds of 30, 60, 300, 1800 and 3600 seconds. Any other
            // value skips the theme check but still reaches the rescheduling below.
            if (LiveWallpaperService.themeInterval.equals("0")) {
                service.autoThemeActive = true;
                if (service.secondsInTheme >= 30)
                {
                    service.advanceTheme();
                    service.autoThemeStartTime = System.currentTimeMillis();
                }
                // After the check, secondsInTheme holds the threshold itself rather than the
                // elapsed time.
                service.secondsInTheme = 30;
            } else if (LiveWallpaperService.themeInterval.equals("1")) {
                service.autoThemeActive = true;
                if (service.secondsInTheme >= 60)
                {
                    service.advanceTheme();
                    service.autoThemeStartTime = System.currentTimeMillis();
                }
                service.secondsInTheme = 60;
            } else if (LiveWallpaperService.themeInterval.equals("2")) {
                service.autoThemeActive = true;
                if (service.secondsInTheme >= 300)
                {
                    service.advanceTheme();
                    service.autoThemeStartTime = System.currentTimeMillis();
                }
                service.secondsInTheme = 300;
            } else if (LiveWallpaperService.themeInterval.equals("3")) {
                service.autoThemeActive = true;
                if (service.secondsInTheme >= 1800)
                {
                    service.advanceTheme();
                    service.autoThemeStartTime = System.currentTimeMillis();
                }
                service.secondsInTheme = 1800;
            } else if (LiveWallpaperService.themeInterval.equals("4")) {
                service.autoThemeActive = true;
                if (service.secondsInTheme >= 3600)
                {
                    service.advanceTheme();
                    service.autoThemeStartTime = System.currentTimeMillis();
                }
                service.secondsInTheme = 3600;
            }
            // The old timer goes to gameScene.W and the new one to gameScene.R, so each call sets
            // up the next one. Once autoThemeActive is false, nothing is rescheduled.
            service.gameScene.W(service.autoThemeTimer);
            service.autoThemeTimer = new b.a.b.c.f.b_2(5.0F, new RefreshTimerListener(service));
            service.gameScene.R(service.autoThemeTimer);
        }
    }
}
