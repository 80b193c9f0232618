/*
 * Runs the home screen. On creation it goes full screen with no title and starts the ad SDK. It
 * shows the bottom banner area only when a network is active, asks for camera and storage
 * permissions, and writes sizes derived from the screen width into static fields of ScreenDimens.
 * The gallery and creations buttons first show an interstitial through the shared StartAppAd and
 * navigate from its callbacks, while the camera button opens the editor at once. The store-page
 * links check connectivity first and report failures with toasts. Pause, resume and back presses
 * are forwarded to the ad object.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Priberix.Communication.FaceProjectorPrank.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import unnamed.ScreenDimens;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Face_HomeActivity extends Activity {

    /**
     * Pixel width of the default display, filled in onCreate and zero before that.
     */
    public int screenWidth;

    /**
     * Built at field initialisation with this activity. The lifecycle callbacks forward to it, and
     * the gallery and creations handlers show it.
     */
    public StartAppAd ad = new StartAppAd(this);

    public LinearLayout bannerLayout;
    /**
     * The first back press sets this, and while it is true a back press falls through to the
     * default handling, which finishes the activity.
     */
    public boolean backPressedOnce = false;

    /**
     * Static so any activity can use it. It returns false when there is no active network, and
     * true while a network is connected or still connecting.
     */
    public static boolean isNetworkAvailable(final Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the store developer-page URL from the publication string resource. If no app can
     * handle the view intent, the exception is caught and a toast is shown instead of letting it
     * propagate.
     */
    public static void openDeveloperPage(Activity activity) {
        if (isNetworkAvailable(activity)) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="
                    + activity.getString(R.string.publication) + "&hl=en");//Developer Name
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the market: scheme first, so a store app opens the listing directly, and falls back to
     * the web URL when nothing resolves it. The connectivity check uses this activity, not the
     * argument.
     */
    public void rateApp(Activity activity) {

        if (isNetworkAvailable(this)) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store page as a separate document task instead of stacking it
            // on this activity's back stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the editor with no ad. The extras ask it for a camera pick and pass the collage type
     * string exactly as spelled here.
     */
    public void btnCameraClick(View v) {

        Intent iGallery = new Intent(this, Face_EditActivity.class);
        iGallery.putExtra("collageType", "mannualCollage");
        iGallery.putExtra("PickCamera", true);
        startActivity(iGallery);
    }

    public void btnDrawingActivity(View v) {


        // Navigation happens only in adHidden and adNotDisplayed, so the creations screen opens
        // after the ad is closed or when it fails to show, never on top of it.
        ad.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                startActivity(new Intent(getApplicationContext(), Face_MyCreationActivity.class));
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                startActivity(new Intent(getApplicationContext(), Face_MyCreationActivity.class));
            }
        });


    }

    public void btnGalleryClick(View v) {
        // Follows the same pattern as the creations button, but opens the editor with no camera
        // extras.
        ad.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Intent iGallery = new Intent(getApplicationContext(), Face_EditActivity.class);
                startActivity(iGallery);
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Intent iGallery = new Intent(getApplicationContext(), Face_EditActivity.class);
                startActivity(iGallery);
            }
        });

    }

    /**
     * Request code 1 is the only code onRequestPermissionsResult acts on. Results come back in
     * array order, so index 0 is write storage and index 1 is camera.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, 1);
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        } else {
            super.onBackPressed();
        }
        // Forwarded on every press, whether it only showed the toast or is about to exit.
        ad.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws
        // when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.face_activity__home);

        // Initialises the SDK during creation, before any button that shows an ad can be tapped.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        // Visibility is decided once here, so a later change in connectivity does not show or hide
        // the banner.
        if (isNetworkConnected()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // This may show the system permission dialog, and its outcome arrives later in
        // onRequestPermissionsResult.
        checkStoragePermissions();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Both sizes scale linearly with width. For example, a 1080 px screen gives largeSize 1080
        // × 0.058333 ≈ 63.0 and smallSize 1080 × 0.012037 ≈ 13.0.
        ScreenDimens.largeSize = screenWidth * 0.058333F;
        ScreenDimens.smallSize = screenWidth * 0.012037F;
        findViewById(R.id.ivmore).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openDeveloperPage(Face_HomeActivity.this);
            }
        });
        findViewById(R.id.ratee).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rateApp(Face_HomeActivity.this);
            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
        ad.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, which is delivered when the request is interrupted, returns
        // without any toast.
        if (grantResults.length <= 0) {
            return;
        }
        int firstResult = grantResults[0];

        if (requestCode != 1) {
            return;
        }
        // Both entries must be granted, so denying either storage or camera shows the denied
        // toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ad.onResume();
    }

    /**
     * Returns true only when both read storage and camera are granted. A missing one makes
     * checkStoragePermissions send a request.
     */
    public final boolean hasStoragePermissions() {
        int storageReadPermission = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, CAMERA);

        return storageReadPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED ? true : false;
    }

    /**
     * Uses the same test as isNetworkAvailable, but runs on this activity's own connectivity
     * service.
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

    public final void checkStoragePermissions() {
        // Only asks on API levels above 21, and only when a permission is missing, so a second
        // launch with both granted shows no dialog.
        if (Build.VERSION.SDK_INT > 21 && !hasStoragePermissions()) {
            requestStoragePermissions();
        }
    }
}
