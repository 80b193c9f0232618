/*
 * Shows the result after an image is saved. It reads the file path from the static
 * SavedImageStore.savedImagePath, asks the media scanner to index the file, and shows the path, a
 * blurred copy as background and the image as preview. Each share button maps to a number in
 * handleClick, and shareToApp turns that number into a package name. isAppInstalled both checks
 * for the package and, when it exists, sends the share intent, so a missing app only yields a
 * toast. The file is exposed through a FileProvider URI with a read grant, and the home button
 * returns to Face_HomeActivity.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Priberix.Communication.FaceProjectorPrank.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import unnamed.SavedImageStore;

public class Face_ImageSaveActivity extends Activity implements View.OnClickListener {
    /**
     * Alias for this activity, used by buildShareText to read the package name.
     */
    public Activity activity = this;
    /**
     * Starts as the Uri parsed from the saved path in setupPreview, and is replaced by the
     * scanner's URI when the asynchronous scan completes.
     */
    public Uri mediaUri;
    public ImageView blurImage;
    public ImageView shareImage;
    public TextView pathText;
    public LinearLayout moreLayout, twitterLayout, instaLayout, whatsappLayout,
            facebookLayout, homeLayout;
    /**
     * Empty until buildShareText fills it, which happens at the start of each share.
     */
    public String shareText = "";
    public LinearLayout bannerLayout;

    /**
     * Queries the content resolver and reads the DATA column of the first row. When the resolver
     * gives no cursor, it returns uri.getPath(), which for a bare file path parsed as a Uri is
     * that same path.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        final String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        cursor.close();
        return path;
    }

    public StartAppAd ad = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        // The ad is notified before the default handling finishes the activity.
        ad.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        handleClick(view);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity__save);

        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkConnected()) {
            bannerLayout.setVisibility(View.VISIBLE);

        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // initViews must run first, because setupPreview writes into pathText, blurImage and
        // shareImage.
        initViews();
        setupPreview();

    }

    @Override
    public void onPause() {
        super.onPause();
        ad.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ad.onResume();
    }

    public final void initViews() {
        moreLayout = (LinearLayout) findViewById(R.id.lyMore);
        twitterLayout = (LinearLayout) findViewById(R.id.lyTwitter);
        instaLayout = (LinearLayout) findViewById(R.id.lyInsta);
        whatsappLayout = (LinearLayout) findViewById(R.id.lyWhatsapp);
        facebookLayout = (LinearLayout) findViewById(R.id.lyFb);
        shareImage = (ImageView) findViewById(R.id.shareImg);
        blurImage = (ImageView) findViewById(R.id.blurImg);
        homeLayout = (LinearLayout) findViewById(R.id.imgHome);
        pathText = (TextView) findViewById(R.id.txtPath);
        moreLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);
        instaLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);

    }

    /**
     * Builds the app name plus a store link to this package, separated by a newline.
     */
    public void buildShareText() {
        String storelink = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name)
                + "\n" + storelink;
    }

    public final void setupPreview() {
        // The saved path must be set before this activity starts. Parsing a plain path gives a Uri
        // that has only a path part.
        mediaUri = Uri.parse(SavedImageStore.savedImagePath);
        scanSavedImage();
        pathText.setText(SavedImageStore.savedImagePath);

        final String fileName = getString(R.string.app_name)
                .toString();
        // For a Uri parsed from a plain path, the string form is that same path, so decodeFile
        // reads the saved file directly.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(mediaUri));
        // Radius 24 stays inside the blur intrinsic's accepted range, which tops out at 25. A
        // missing or unreadable file leaves the blurred background empty.
        if (bitmap != null) {
            blurImage.setImageBitmap(blurBitmap(bitmap, 24));
        }
        // The sharp image is shown above the blurred one, which fills the background.
        shareImage.setImageURI(mediaUri);

    }

    /**
     * Converts mediaUri to a file path through getPathFromUri and hands it to the media scanner.
     * The callback runs later, and the URI it reports replaces mediaUri.
     */
    public void scanSavedImage() {
        if (mediaUri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(
                    getPathFromUri(mediaUri)).toString(),}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            mediaUri = uri;
                        }
                    });
        }
    }

    /**
     * Copies the input to ARGB_8888 and blurs it into a new bitmap of the same size through a
     * RenderScript blur intrinsic. The input bitmap is left unchanged. If the copy throws, the
     * method falls back to blurring the original.
     */
    @SuppressLint("NewApi")
    public final Bitmap blurBitmap(Bitmap bmp, int radius) {
        try {
            // The intrinsic is created with a four-byte RGBA element, so the input is first
            // converted to ARGB_8888 to match it.
            bmp = copyBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap dstBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);

        android.renderscript.RenderScript rsScript = android.renderscript.RenderScript
                .create(getApplicationContext());
        android.renderscript.Allocation alloc = android.renderscript.Allocation
                .createFromBitmap(rsScript, bmp);
        android.renderscript.Allocation outAlloc = android.renderscript.Allocation
                .createFromBitmap(rsScript, dstBmp);

        android.renderscript.ScriptIntrinsicBlur theIntrinsic = android.renderscript.ScriptIntrinsicBlur
                .create(rsScript, android.renderscript.Element.U8_4(rsScript));
        theIntrinsic.setInput(alloc);
        theIntrinsic.setRadius(radius);
        theIntrinsic.forEach(outAlloc);
        // The blurred pixels exist only in the output allocation until this copy writes them into
        // dstBmp.
        outAlloc.copyTo(dstBmp);

        // Destroying the context releases its allocations, so this must come after copyTo.
        rsScript.destroy();

        return dstBmp;
    }

    /**
     * Reads every pixel into one int array and writes it into a new ARGB_8888 bitmap, whatever the
     * source config was. For example, a 1080×1920 image needs 2,073,600 ints, about 8.3 MB.
     */
    public final Bitmap copyBitmap(Bitmap source) throws Exception {

        int[] pixels = new int[source.getWidth() * source.getHeight()];

        source.getPixels(pixels, 0, source.getWidth(), 0, 0,
                source.getWidth(), source.getHeight());

        Bitmap destination = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);

        destination.setPixels(pixels, 0, destination.getWidth(), 0, 0,
                destination.getWidth(), destination.getHeight());

        return destination;
    }

    /**
     * Has a side effect: when the package exists it shares straight away and returns true.
     * getPackageInfo throws NameNotFoundException for an absent package, which yields false.
     */
    public boolean isAppInstalled(final String packageName) {
        try {

            getApplicationContext().getPackageManager().getPackageInfo(
                    packageName, 0);
            shareImage(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The FileProvider authority built here must match a provider declared for this app, and the
     * file must lie in a path that provider exposes, otherwise getUriForFile throws.
     */
    public final void shareImage(final String packageName) {
        buildShareText();
        String storelink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri uri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName()
                        + ".my.package.name.provider", new File(SavedImageStore.savedImagePath));

        final Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // The wildcard type lets any send handler accept the intent.
        share.setType("*/*");
        // An empty package name leaves the target open, so the system picks among all apps that
        // handle the send intent.
        if (!packageName.equals("")) {
            share.setPackage(packageName);
        }
        // Without this grant the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_TEXT, "Created by :- "
                + getResources().getString(R.string.app_name)
                + "\n" + storelink);
        startActivity(share);
    }

    /**
     * Maps each button to a share target number: 3, 2, 1, 7 and 6 for the first five buttons in
     * order. Any other id does nothing.
     */
    public final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.lyFb:
                shareToApp(3);
                break;
            case R.id.lyInsta:
                shareToApp(2);
                break;
            case R.id.lyWhatsapp:
                shareToApp(1);
                break;
            case R.id.lyTwitter:
                shareToApp(7);
                break;
            case R.id.lyMore:
                shareToApp(6);
                break;
            case R.id.imgHome:
                Intent i = new Intent(getApplicationContext(), Face_HomeActivity.class);
                // CLEAR_TOP removes the activities above an existing home instance and brings it
                // forward. finish then also closes this screen.
                i.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Every numbered case except 6 goes through isAppInstalled, which shares when the package is
     * present, and the toast appears only when it is absent. Numbers outside 1–7 do nothing.
     */
    public void shareToApp(int shareto) {

        switch (shareto) {
            case 1:
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(this, "Install WhatsApp first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(this, "Install Instagram first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!isAppInstalled("com.facebook.katana")) {
                    Toast.makeText(this, "Install Facebook first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!isAppInstalled("com.facebook.orca")) {
                    Toast.makeText(this, "Install Facebook Messenger first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!isAppInstalled("com.bsb.hike")) {
                    Toast.makeText(this, "Install Hike first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // The empty string tells shareImage to leave the target package unset.
                shareImage("");

                break;
            case 7:
                if (!isAppInstalled("com.twitter.android")) {
                    Toast.makeText(this, "Install Twitter first",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Same test as the home screen: true while a network is connected or still connecting, false
     * when none is active.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnectedOrConnecting();
    }

}
