/*
 * Click handler that shares the wallpaper as an image. It renders the fragment's wallpaperLayout
 * to a bitmap and writes it as PNG to images/image.png in the app cache. FileProvider then exposes
 * the file as a content URI under the package name plus ".provider". A send intent carries that
 * URI and the verse text with its reference and a credits line, and it is offered through a
 * chooser. An IOException is only printed, and nothing is shared.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.bible.helper.BibleUtils;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.R;

public final class ShareWallpaperClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;
    public final Verse verse;


    @Override
    public final void onClick(View view) {
        WallpaperFragment wallpaperFragment = this.fragment;
        Verse sharedVerse = this.verse;
        LinearLayout linearLayout = wallpaperFragment.wallpaperLayout;
        Context context = wallpaperFragment.getContext();
        try {
            File file = new File(context.getCacheDir(), "images");
            Uri uri = null;
            // mkdirs creates the images folder on first use and does nothing when it already
            // exists.
            file.mkdirs();
            // The same file name is used on every share, so each share overwrites the previous
            // image.
            FileOutputStream fileOutputStream = new FileOutputStream(file + "/image.png");
            // The quality value of 100 has no effect for PNG, which is lossless.
            BibleUtils.captureView(linearLayout).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            File imageFile = new File(file, "image.png");
            // The authority must match the FileProvider authority declared for the app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);


            if (uri != null) {
                String str = sharedVerse.text + " (" + sharedVerse.getReference() + ") \n\n" + BibleUtils.getString(R.string.wallpaper_credits);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, str);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // The flag lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, context.getContentResolver().getType(uri));
                context.startActivity(Intent.createChooser(intent, BibleUtils.getString(R.string.share_via)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public ShareWallpaperClickListener(WallpaperFragment wallpaperFragment, Verse verse) {
        this.fragment = wallpaperFragment;
        this.verse = verse;
    }
}
