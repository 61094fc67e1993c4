/*
 * Click handler that saves the wallpaper layout through BibleUtils.saveWallpaper when storage
 * write permission is already granted. Otherwise it only requests that permission, with request
 * code 2.
 */
package app.screens;

import android.view.View;

import app.bible.helper.BibleUtils;

import androidx.core.app.ActivityCompat;

public final class WallpaperPermissionClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    @Override
    public final void onClick(View view) {
        WallpaperFragment wallpaperFragment = this.fragment;

        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean hasPermission = wallpaperFragment.getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (!hasPermission)
            ActivityCompat.requestPermissions(wallpaperFragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        if (hasPermission)
            BibleUtils.saveWallpaper(wallpaperFragment.wallpaperLayout, wallpaperFragment.getContext());
    }

    public WallpaperPermissionClickListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }
}
