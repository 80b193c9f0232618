/*
 * Runs a photo editing screen: the user loads a picture from the camera or gallery, usually crops
 * it square, and shows it as a background behind a frame image. Text stickers, picture stickers,
 * freehand paint and a magic brush are layered on top of it. The screen then captures the composed
 * layout into a bitmap, runs it through a GPU filter chain, and writes the result as a PNG.
 * Launchers and onActivityResult share the flags cameraPending and pendingGalleryPick and the
 * request codes, which together decide how each returned image is used. The text dialogs share
 * fontIndex, textColorIndex and the text alpha and shadow fields. The filter state in filterState,
 * adjustParams and filterParams feeds applyFilter, which needs glView, and initFilterViews sets
 * glView during onCreate.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Priberix.Communication.FaceProjectorPrank.R;
import com.Priberix.Communication.FaceProjectorPrank.Face_Gl_SurfaceView.Face_MyGLESView;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_MyCustomTextView;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_NameArtDialogSelectColorView;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_NameArtPopUpSliderView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.varunest.sparkbutton.SparkButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import unnamed.AdjustParams;
import unnamed.BackgroundInfo;
import unnamed.BackgroundView;
import unnamed.BaseFilter;
import unnamed.ColorPalette;
import unnamed.ColorPickerView;
import unnamed.FilterGroup;
import unnamed.FilterItemView;
import unnamed.FilterState;
import unnamed.FilterUtils;
import unnamed.ImageHolder;
import unnamed.ImagePickView;
import unnamed.OnColorSelectListener;
import unnamed.OnImagePickListener;
import unnamed.OnPositionChangeListener;
import unnamed.OnTextEditListener;
import unnamed.PaintView;
import unnamed.ProjectData;
import unnamed.ProjectFileLoader;
import unnamed.ProjectUtils;
import unnamed.SavedImageStore;
import unnamed.StickerCanvasView;
import unnamed.StickerListAdapter;
import unnamed.DimensionUtils;
import unnamed.TextSticker;

@SuppressLint({"WrongConstant"})
public class Face_EditActivity extends Activity {
    // Index into the 44 font views fontTypetextView0 to fontTypetextView43, chosen at a dialog's
    // Done. Stickers store it through setTintColor, and showTextEditor reads it back with
    // getTintColor as an index into that same array, so the font views must keep this order.
    public int fontIndex;
    // Index into the 20 colour swatches of the text dialog, stored on stickers through
    // setFillColor. The starting value 2 is the same swatch that showTextEditor preselects for new
    // text.
    public int textColorIndex = 2;
    // Text opacity from 0 to 1 used by the text dialog. Stickers take it as an int from 0 to 255,
    // so 0.8 becomes (int) 204.0 = 204 and 0.5 becomes (int) 127.5 = 127.
    public float textAlpha = 1.0f;
    // Shadow blur radius for text. The shadow slider clamps it to the range 0 to 20.
    public float textShadowRadius = 0.0f;
    // Black is also the shadow colour reset for each new text.
    public int textShadowColor = Color.BLACK;
    // Records the chosen filter id and the brightness and contrast values, which the filter strip
    // and the vignette slider update.
    public FilterState filterState = new FilterState();
    // The preset filter built by FilterUtils.createFilter from a filter id. applyFilter chains it
    // after adjustParams.
    public BaseFilter filterParams = new BaseFilter();
    public AdjustParams adjustParams = new AdjustParams();
    // Holds at most one popup: showGalleryPopup dismisses the previous one before it creates
    // another.
    public PopupWindow galleryPopup;
    public RelativeLayout  saveLayout;
    // Snapshot of saveLayout taken by showFilterScreen and handed to glView as the image to
    // filter.
    public Bitmap   editedBitmap;

    public LinearLayout filterScreenLayout, filterBottomToolLayout, filterToolBottomLayout,  vignetteToolBottomLayout;
   public LinearLayout bottomLayout,
            toolsLayout, paintOptionLayout, magicBrushOptionLayout,
            magicBrushEraserSizeLayout, magicBrushBrushStyleLayout, textStyleOptionsLayout,
            collageToolsLayout, paintEraseBgLayout, paintBrushBgLayout,
            magicEraseBgLayout, magicBrushBgLayout, extraToolsLayout, undoRedoLayout;
    public RelativeLayout mainLayout;
    public ImageView  textStyleButton,
           textButton, stickerButton, textColorButton,
            paintButton, paintBrushButton, paintEraseButton, paintColorPickerButton,
            magicBrushButton, magicPaintBrushButton, magicEraserSizeButton,
            magicBrushStyleButton, textureBgButton, filterButton, vignetteButton;
    public ImageView fontButton;
    public Face_MyGLESView glView;
    public PaintView paintView;
    public FrameLayout editingLayout, paintEditingLayout, textEditingLayout;
    public Face_NameArtPopUpSliderView paintSizeSlider, paintSmoothSlider, magicBrushSizeSlider;
    public ViewPager viewPager;
    public ImageView selectButton;
    public ImageView demoImageView;
    public StickerCanvasView mainTouchView, stickerCanvas;
    public BackgroundView backgroundView;
    public ImageView imageView;
    public View imagePickView;
    // The value 101 is swapped for 1 in onCreate before BackgroundView receives it. Any other
    // value would be passed on unchanged.
    public int galleryMode = 101;
    // Shared scratch file for photos. The camera writes here through a FileProvider URI, gallery
    // picks with code 1000 are copied here, and startCrop reads from here. It sits at the external
    // storage root when storage is mounted and in the app's private files directory otherwise.
    public File tempPhotoFile;
    public Uri cameraUri, cropUri;
    // Set to true by the background dialog's camera and gallery items. A result that is not
    // RESULT_OK then refreshes stickerCanvas. Every direct camera or gallery launch clears it
    // first.
    public boolean pendingGalleryPick;
    // True from startCamera until the next result arrives. For request codes 1000 and 1 it tells a
    // camera shot apart from a gallery pick. onActivityResult clears it at the end of every call.
    public boolean cameraPending;
    // The container and the three border layouts are handed to BackgroundView, which draws the
    // loaded photo.
    public RelativeLayout photoContainer;
    public RelativeLayout borderLayout1;
    public RelativeLayout borderLayout2;
    public RelativeLayout borderLayout3;

    // Static entry point for the select button's click listener in initViews.
    public static void launchPhotoSourceDialog(Face_EditActivity activity) {
        activity.showPhotoSourceDialog();
    }

    // Static entry point used by the "Choose From Gallery" item of showPhotoSourceDialog.
    public static void launchGalleryPicker(Face_EditActivity activity) {
        activity.openGalleryPicker();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.face_activity__edit);
        // These views are bound before initViews so that the later steps can use them.
        imageView = (ImageView) findViewById(R.id.imageView);
        photoContainer = (RelativeLayout) findViewById(R.id.photoSortr);
        borderLayout1 = (RelativeLayout) findViewById(R.id.border1);
        borderLayout2 = (RelativeLayout) findViewById(R.id.border2);
        borderLayout3 = (RelativeLayout) findViewById(R.id.border3);
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so the temp photo goes to shared
        // storage only when it is writable.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        demoImageView = (ImageView) findViewById(R.id.demo);
        // initViews must run before setupToolListeners and before any use of editingLayout or
        // viewPager, because it binds every button and layout that those steps use.
        initViews();
        setupToolListeners();
        // Returning false consumes nothing, so the editing layout's own touch handling still
        // receives each event.
        editingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        if (galleryMode == 101) {
            galleryMode = 1;
        }
        // The background view is created with the container and the three borders, then added to
        // photoContainer, where the picked photo is drawn.
        backgroundView = new BackgroundView(getApplicationContext(), null, borderLayout1, borderLayout2, borderLayout3, galleryMode);
        photoContainer.addView(backgroundView);
        imageView.setImageResource(R.drawable.frame_1);
        // Keeps two pages on each side of the current one alive, with 20 px of horizontal padding
        // and a 10 px gap between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPadding(20, 5, 20, 5);
        viewPager.setPageMargin(10);
        // Redraw requests from this canvas are forwarded to imagePickView. That field is assigned
        // a few steps later in onCreate, before any touch can arrive.
        mainTouchView = new StickerCanvasView(this) {
            @Override
            public void onRedrawRequested() {
                Face_EditActivity.this.imagePickView.postInvalidate();
            }
        };
        mainTouchView.setBackgroundEnabled(false);
        // The project is loaded in onLayout rather than in onCreate because the scale factor needs
        // this canvas's measured width. The load runs on each layout pass where changed is true
        // and the intent carries the "is path there" flag.
        stickerCanvas = new StickerCanvasView(this) {
            @Override
            public void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                if (changed && Face_EditActivity.this.getIntent().getBooleanExtra("is path there", false)) {
                    String path = Face_EditActivity.this.getIntent().getStringExtra("path_string");
                    String userText = Face_EditActivity.this.getIntent().getStringExtra("user_text");
                    String[] words;
                    if (userText != null) {
                        // Split the user text into non-empty words
                        String[] parts = userText.trim().split(" ");
                        // Example: "  Hi  there " trims to "Hi  there" and splits into "Hi", "",
                        // "there". The empty piece is dropped, which leaves the two words.
                        Vector<String> vector = new Vector<>();
                        for (String part : parts) {
                            String trimmed = part.trim();
                            if (trimmed.length() > 0) {
                                vector.add(trimmed);
                            }
                        }
                        words = new String[vector.size()];
                        vector.copyInto(words);
                    } else {
                        words = null;
                    }
                    ProjectData projectData;
                    // The "from_assets" extra decides whether the path names an asset in the APK
                    // or a file on disk. A null result from either loader skips the whole restore.
                    if (Face_EditActivity.this.getIntent().getBooleanExtra("from_assets", false)) {
                        projectData = ProjectFileLoader.loadFromAssets(Face_EditActivity.this.getApplicationContext(), path,
                                Face_EditActivity.this.getAssets());
                    } else {
                        projectData = ProjectFileLoader.loadFromFile(Face_EditActivity.this.getApplicationContext(), path);
                    }
                    if (projectData != null) {
                        // Every saved coordinate is scaled by canvas width divided by the saved
                        // page width, with 1048 as the width when the project has no page info.
                        // For example, a 1080 px canvas and a 1048 page give a factor of about
                        // 1.0305.
                        float width;
                        float baseWidth;
                        if (projectData.pageInfo != null) {
                            width = getWidth();
                            baseWidth = projectData.pageInfo.width;
                        } else {
                            width = getWidth();
                            baseWidth = 1048.0f;
                        }
                        ProjectUtils.scale(projectData, width / baseWidth);
                        Face_EditActivity.this.stickerCanvas.setBgClass(projectData.background);
                        BackgroundInfo background = projectData.background;
                        // A background of type 2 is reported to onSelectionChanged as a drawable
                        // resource id looked up by name.
                        if (background.type == 2) {
                            Face_EditActivity.this.onSelectionChanged(ProjectUtils.getResourceId(background.name));
                        }
                        // With user words, the stickers receive the caller's words; without them,
                        // the stored sticker texts are used as they are.
                        if (words != null) {
                            Face_EditActivity.this.stickerCanvas.setStickersWithUserText(projectData.stickers, words);
                        } else {
                            Face_EditActivity.this.stickerCanvas.setStickersAndTextClassArray(projectData.stickers);
                        }
                        Face_EditActivity.this.paintView.setPaintDataFromJSON(projectData.paintData);
                        Face_EditActivity.this.adjustParams.setContrast(projectData.filterState.brightness);
                        Face_EditActivity.this.adjustParams.setBrightness(projectData.filterState.contrast);
                        // The preset filter is rebuilt from the saved filter id. applyFilter then
                        // pushes it to glView, which initFilterViews has already bound during
                        // onCreate.
                        Face_EditActivity.this.filterParams = FilterUtils.createFilter(projectData.filterState.filterId, Face_EditActivity.this, null);
                        Face_EditActivity.this.applyFilter();
                        // All three drawing layers are invalidated so that the restored stickers,
                        // background and paint appear together.
                        Face_EditActivity.this.stickerCanvas.postInvalidate();
                        Face_EditActivity.this.mainTouchView.postInvalidate();
                        Face_EditActivity.this.paintView.postInvalidate();
                    }
                }
            }
        };
            stickerCanvas.setBackgroundClass(true);
            // Tapping a text sticker's edit control reopens the text dialog for that sticker
            // rather than for a new one.
            stickerCanvas.setOnTextEditListener(new OnTextEditListener() {
                @Override
                public void onTextEdit(TextSticker textSticker) {
                    showTextEditor(textSticker);
                }
            });
            // Layering: stickerCanvas goes into editingLayout and paintView into
            // paintEditingLayout. The text button later moves stickerCanvas, with imagePickView
            // under it, into textEditingLayout.
            imagePickView = new ImagePickView(this);
            editingLayout.addView(stickerCanvas);
            paintView = new PaintView(this);
            paintEditingLayout.addView(paintView);
            stickerCanvas.refresh();
            ((ImagePickView) imagePickView).setOnImagePickListener(new OnImagePickListener() {
                @Override
                public void onImagePick(float x, float y) {
                    showGalleryPopup(editingLayout, x, y, 1000);
                }
            });
            // Must run before the launch extras below and before any layout pass, since
            // applyFilter and showFilterScreen need glView and the filter layouts that it binds.
            initFilterViews();
            // Launch extras start a pick at once with code 1000. "PickCamera" is checked first, so
            // it wins when both extras are set.
            if (getIntent().getBooleanExtra("PickCamera", false)) {
                Log.e("#true", String.valueOf(pendingGalleryPick));
                pendingGalleryPick = false;
                startCamera(1000);
            } else if (getIntent().getBooleanExtra("PickGallery", false)) {
                Log.e("#else", String.valueOf(pendingGalleryPick));
                pendingGalleryPick = false;
                startGallery(1000);
            }

    }

    // Binds the editor's buttons, layouts and sliders to fields. The select button opens the photo
    // source dialog.
    public final void initViews() {
        undoRedoLayout = (LinearLayout) findViewById(R.id.undoRedoLayout);
        fontButton = (ImageView) findViewById(R.id.naBtnFont);
        textButton = (ImageView) findViewById(R.id.naBtnText);
        stickerButton = (ImageView) findViewById(R.id.naBtnSticker);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
        textStyleButton = (ImageView) findViewById(R.id.naBtnTextStyle);
        textColorButton = (ImageView) findViewById(R.id.naBtnTextColor);
        paintButton = (ImageView) findViewById(R.id.naBtnPaint);
        magicBrushButton = (ImageView) findViewById(R.id.naBtnMagicBrush);
        textureBgButton = (ImageView) findViewById(R.id.naBtnTextureBg);
        magicEraserSizeButton = (ImageView) findViewById(R.id.btn_magic_paint_eraser_size);
        magicBrushStyleButton = (ImageView) findViewById(R.id.btn_magic_paint_brush_style_image);
        paintEraseButton = (ImageView) findViewById(R.id.btnPaintErase);
        paintBrushButton = (ImageView) findViewById(R.id.naBtnPaintPaintBarush);
        paintColorPickerButton = (ImageView) findViewById(R.id.naBtnPaintColorPicker);
        magicPaintBrushButton = (ImageView) findViewById(R.id.btn_magic_paint_brush);
        paintEraseBgLayout = (LinearLayout) findViewById(R.id.naBtnPaintEraseBGLL);
        paintBrushBgLayout = (LinearLayout) findViewById(R.id.naBtnPaintPaintBarushBGLL);
        magicEraseBgLayout = (LinearLayout) findViewById(R.id.naBtnMagicEraseBGLL);
        magicBrushBgLayout = (LinearLayout) findViewById(R.id.naBtnMagicBarushBGLL);
        textStyleOptionsLayout = (LinearLayout) findViewById(R.id.textStyleOptions);
        paintOptionLayout = (LinearLayout) findViewById(R.id.paintOption);
        magicBrushOptionLayout = (LinearLayout) findViewById(R.id.magicBrushOption);
        magicBrushEraserSizeLayout = (LinearLayout) findViewById(R.id.magicBrushEraserSizeOption);
        magicBrushBrushStyleLayout = (LinearLayout) findViewById(R.id.magicBrushPaintBrushStyleOptions);
        toolsLayout = (LinearLayout) findViewById(R.id.toolsParentLayout);
        editingLayout = (FrameLayout) findViewById(R.id.editingLayout);
        paintEditingLayout = (FrameLayout) findViewById(R.id.editingLayout2);
        textEditingLayout = (FrameLayout) findViewById(R.id.editingLayout3);
        extraToolsLayout = (LinearLayout) findViewById(R.id.extraToolsParentlayout);
        collageToolsLayout = (LinearLayout) findViewById(R.id.collageToolsLayout);
        paintSizeSlider = (Face_NameArtPopUpSliderView) findViewById(R.id.paintSizeSliderView);
        paintSmoothSlider = (Face_NameArtPopUpSliderView) findViewById(R.id.paintSmoothSliderView);
        magicBrushSizeSlider = (Face_NameArtPopUpSliderView) findViewById(R.id.magicBrushSizeSliderView);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        saveLayout = (RelativeLayout) findViewById(R.id.saverel);
        selectButton = (ImageView) findViewById(R.id.select);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Face_EditActivity.launchPhotoSourceDialog(Face_EditActivity.this);
            }
        });
    }

    // Wraps an ACTION_PICK for any image type in a chooser. The result reaches onActivityResult
    // with the given code, which is 1000 from the launch extras and the pick popup, and 1 from the
    // background dialog.
    public void startGallery(int requestCode) {
        Log.d("DEBUG", "startGallery " + requestCode);
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose Image"), requestCode);

    }

    // cameraPending is set before launching so the 1000 result is read as a camera shot. If no
    // camera activity exists, the exception is caught and cameraPending is cleared.
    public void startCamera(int requestCode) {
        cameraPending = true;
        Log.e("#camera", "camera");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri uri = Uri.EMPTY;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                // The authority must match the FileProvider declared for the app; startCrop uses
                // the same string. When storage is not mounted, the output extra stays
                // Uri.EMPTY.
                cameraUri = FileProvider.getUriForFile(Face_EditActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", tempPhotoFile);
                uri = cameraUri;
            }
            // "output" is the key a camera app reads to learn where to write the full-size photo.
            // startCrop later reads that photo back from tempPhotoFile.
            intent.putExtra("output", uri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            cameraPending = false;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Opens the colour picker in mode 3 and stores the chosen colour only in textShadowColor. The
    // preview's shadow takes the new colour when the shadow slider next moves, because that
    // listener reads textShadowColor.
    private static class ShadowOnClickListener implements View.OnClickListener {
        private final Face_EditActivity activity;
        private final TextView textView;

        @Override
        public void onClick(View view) {
            this.activity.showColorPickerWithListener(3, this.textView, new OnColorSelectListener() {
                @Override
                public void onColorSelected(int i) {
                    activity.textShadowColor = i;
                }
            });
        }

        public ShadowOnClickListener(Face_EditActivity face_EditActivity, TextView textView2) {
            this.activity = face_EditActivity;
            this.textView = textView2;
        }
    }

    // View handler that saves the filtered image; it always passes false as the flag.
    public void save(View view) {
        saveEditedImage(false);
    }

    // Reads the image from glView's GPU renderer with the current filter chain applied, keeps it
    // in the static ImageHolder.bitmap, and writes it out with SaveImageTask. The image is the one
    // that showFilterScreen gave to glView.
    public final void saveEditedImage(boolean flag) {
        ImageHolder.bitmap = glView.getGPUImage().getBitmapWithFilterApplied();
        new SaveImageTask(ImageHolder.bitmap).execute(new File[0]);
    }

    // Undo and redo act only on paint strokes, through paintView.
    public void btnUndoClick(View view) {
        paintView.undo();
    }

    public void btnRedoClick(View view) {
        paintView.redo();
    }

    // The style number comes from the tapped view. Every style swatch is cleared before the tapped
    // one gets its background, so only one swatch looks selected.
    public void magicBrushStyleClicked(View view) {
        int style = DimensionUtils.getBrushStyle(view);
        clearBrushStyleSelection();
        view.setBackgroundResource(R.drawable.face_brush_bg);
        paintView.setMagicBrushStyle(style);
    }

    // 0xffffff has an alpha of zero, so each of the 42 style swatches gets a fully transparent
    // background.
    public final void clearBrushStyleSelection() {
        int[] styleIds = {R.id.magicBrushStyle1, R.id.magicBrushStyle2, R.id.magicBrushStyle3, R.id.magicBrushStyle4,
                R.id.magicBrushStyle5, R.id.magicBrushStyle6, R.id.magicBrushStyle7, R.id.magicBrushStyle8,
                R.id.magicBrushStyle9, R.id.magicBrushStyle10, R.id.magicBrushStyle11, R.id.magicBrushStyle12,
                R.id.magicBrushStyle13, R.id.magicBrushStyle14, R.id.magicBrushStyle15, R.id.magicBrushStyle16,
                R.id.magicBrushStyle17, R.id.magicBrushStyle18, R.id.magicBrushStyle19, R.id.magicBrushStyle20,
                R.id.magicBrushStyle21, R.id.magicBrushStyle22, R.id.magicBrushStyle23, R.id.magicBrushStyle24,
                R.id.magicBrushStyle25, R.id.magicBrushStyle26, R.id.magicBrushStyle27, R.id.magicBrushStyle28,
                R.id.magicBrushStyle29, R.id.magicBrushStyle30, R.id.magicBrushStyle50, R.id.magicBrushStyle51,
                R.id.magicBrushStyle52, R.id.magicBrushStyle53, R.id.magicBrushStyle54, R.id.magicBrushStyle55,
                R.id.magicBrushStyle56, R.id.magicBrushStyle57, R.id.magicBrushStyle58, R.id.magicBrushStyle59,
                R.id.magicBrushStyle60, R.id.magicBrushStyle61};
        for (int id : styleIds) {
            findViewById(id).setBackgroundColor(0xffffff);
        }
    }

    // Prepares the composed picture for filtering. It drops the current selections, gives the
    // posted invalidate 300 ms to redraw, then copies saveLayout's drawing cache into editedBitmap
    // and loads it into glView. It then swaps the editor layouts for the filter screen and closes
    // any open tool panel.
    public void showFilterScreen(View view) {
        mainTouchView.setPrintLogo(true);
        // Off-screen touch so the canvases drop their current selection before the capture
        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, -1100, -100, 5363534);
        // The same event goes to both views, so it is recycled only after both dispatches.
        imagePickView.dispatchTouchEvent(obtain);
        stickerCanvas.dispatchTouchEvent(obtain);
        obtain.recycle();
        saveLayout.postInvalidate();
        saveLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTouchView.setTouchEnable(true);
                undoRedoLayout.setVisibility(View.INVISIBLE);
                // The drawing cache is turned on only around this one read. High quality is
                // requested so the snapshot keeps full detail before it goes to the GPU view.
                saveLayout.setDrawingCacheEnabled(true);
                saveLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                editedBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                saveLayout.setDrawingCacheEnabled(false);
                glView.setImage(editedBitmap);
                glView.forceLayout();
                bottomLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                glView.postInvalidate();
                filterScreenLayout.setVisibility(View.VISIBLE);
                // Tool panels are closed the same way onBackPressed closes them. If the brush
                // style grid is open, the code only steps back to the option row and returns.
                if (extraToolsLayout.getVisibility() == View.VISIBLE) {
                    if (magicBrushBrushStyleLayout.getVisibility() == View.VISIBLE) {
                        magicBrushOptionLayout.setVisibility(View.VISIBLE);
                        magicBrushBrushStyleLayout.setVisibility(View.GONE);
                        magicBrushEraserSizeLayout.setVisibility(View.GONE);
                        return;
                    }
                    extraToolsLayout.setVisibility(View.GONE);
                    textStyleOptionsLayout.setVisibility(View.GONE);
                    paintOptionLayout.setVisibility(View.GONE);
                    magicBrushOptionLayout.setVisibility(View.GONE);
                    toolsLayout.setVisibility(View.VISIBLE);
                    paintView.setMagicBrush(false);
                    paintView.setPainting(false);
                    paintView.setErase(false);
                }
            }
        }, 300);
    }

    // Opens the picker with no target text view. Callers pass 1 for the selected text's colour, 2
    // for the paint colour and 4 for the background colour.
    public void showColorPickerMode(int i) {
        showColorPicker(i, null);
    }

    // Same dialog as showColorPicker, but the caller's listener receives the chosen colour. Its
    // only caller, ShadowOnClickListener, uses mode 3, which picks the translucent theme without
    // the fullscreen flag.
    public void showColorPickerWithListener(int mode, TextView textView, OnColorSelectListener listener) {
        int themeResId;
        if (mode == 3) {
            themeResId = android.R.style.Theme_Translucent_NoTitleBar;
        } else {
            themeResId = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }
        final Dialog dialog = new Dialog(this, themeResId);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.face_dialog__colorpicker, null));
        final View selectedColorView = dialog.findViewById(R.id.coloPickerSelectedColor);
        ColorPickerView colorPickerView = new ColorPickerView(this) {
            @Override
            public void onColorChanged() {
                // A colour value of -1 is not copied into the preview square.
                if (this.color != -1) {
                    selectedColorView.setBackgroundColor(this.color);
                }
            }
        };
        ((LinearLayout) dialog.findViewById(R.id.colorViewHolder)).addView(colorPickerView);
        if (listener != null) {
            colorPickerView.setOnView2ClickListener(listener);
        } else {
            colorPickerView.setOnView2ClickListener(new OnColorSelectListener() {
                @Override
                public void onColorSelected(int i) {
                    if (i == 4) {
                        stickerCanvas.setBgColorCode(i);
                        stickerCanvas.setBackgroundEnabled(true);
                    } else if (i == 2) {
                        paintView.setPaintColor(i);
                    } else if (i == 1) {
                        stickerCanvas.setSelectedTextColor(i);
                    } else if (i == 3) {
                        textView.setText(textView.getText().toString());
                        textView.setTextColor(i);
                    }
                }
            });
        }
        dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Opens the colour dialog and acts on the mode as soon as a colour is chosen. Mode 4 sets and
    // enables the canvas background colour, 2 sets the paint colour, 1 sets the selected text's
    // colour, and 3 colours the given text view. OK and Cancel only close the dialog, so Cancel
    // does not undo a colour already applied.
    public void showColorPicker(int mode, TextView textView) {
        int themeResId;
        if (mode == 3) {
            themeResId = android.R.style.Theme_Translucent_NoTitleBar;
        } else {
            themeResId = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }
        final Dialog dialog = new Dialog(this, themeResId);
        View inflate = LayoutInflater.from(this).inflate(R.layout.face_dialog__colorpicker, null);
        dialog.setContentView(inflate);
        final View selectedColorView = dialog.findViewById(R.id.coloPickerSelectedColor);
        ColorPickerView colorPickerView = new ColorPickerView(this) {
            @Override
            public void onColorChanged() {
                if (this.color != -1) {
                    selectedColorView.setBackgroundColor(this.color);
                }
            }
        };
        ((LinearLayout) dialog.findViewById(R.id.colorViewHolder)).addView(colorPickerView);
        colorPickerView.setOnView2ClickListener(new OnColorSelectListener() {
            @Override
            public void onColorSelected(int i) {
                if (mode == 4) {
                    stickerCanvas.setBgColorCode(i);
                    stickerCanvas.setBackgroundEnabled(true);
                } else if (mode == 2) {
                    paintView.setPaintColor(i);
                } else if (mode == 1) {
                    stickerCanvas.setSelectedTextColor(i);
                } else if (mode == 3) {
                    // Setting the plain string first removes any per-character colour spans, so
                    // the single colour from setTextColor covers every character.
                    textView.setText(textView.getText().toString());
                    textView.setTextColor(i);
                }
            }
        });
        dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.colorDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Every tool button below uses a touch listener that returns true. It consumes the whole
    // gesture and acts only on ACTION_UP, so a click listener on these buttons would never fire.
    public final void setupToolListeners() {
        // Both size sliders drive paintView.setSize. Which size the value stands for depends on
        // the mode the brush and eraser buttons set, since those buttons also re-seed the thumbs.
        magicBrushSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                paintView.setSize(f);
            }
        });
        paintSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                Log.d("size change", "sizse " + f);
                paintView.setSize(f);
            }
        });
        paintSmoothSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                paintView.setSmoothEdgePosition(f);
            }
        });
        // On every event of the gesture, stickerCanvas is detached from its current parent and
        // textEditingLayout is rebuilt with imagePickView under stickerCanvas. The detach is
        // required because addView throws IllegalStateException for a view that already has a
        // parent. Only ACTION_UP opens the dialog, and it passes null so the dialog creates new
        // text.
        textButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (stickerCanvas.getParent() instanceof ViewGroup) {
                    ((ViewGroup) stickerCanvas.getParent()).removeView(stickerCanvas);
                }
                textEditingLayout.removeAllViews();
                textEditingLayout.addView(imagePickView);
                textEditingLayout.addView(stickerCanvas);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    collageToolsLayout.setVisibility(View.VISIBLE);
                    showTextEditor(null);
                }
                return true;
            }
        });
        // Font changes need a selected text sticker; without one the code only shows a toast.
        fontButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    collageToolsLayout.setVisibility(View.VISIBLE);
                    TextSticker selectedTextView = stickerCanvas.getSeletectedTextView();
                    if (selectedTextView == null) {
                        Toast.makeText(Face_EditActivity.this, "Please select a Text first !!!", Toast.LENGTH_LONG).show();
                    } else {
                        showFontPicker(selectedTextView);
                    }
                }
                return true;
            }
        });
        // The same dialog lists stickers here and backgrounds for the texture button.
        // showStickerDialog tells the two lists apart by the array reference.
        stickerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(ColorPalette.STICKER_IDS);
                }
                return true;
            }
        });
        textColorButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    collageToolsLayout.setVisibility(View.VISIBLE);
                    if (stickerCanvas.getSeletectedTextView() == null) {
                        Toast.makeText(Face_EditActivity.this, "Please select a Text first !!!", Toast.LENGTH_LONG).show();
                    } else {
                        showColorPickerMode(1);
                    }
                }
                return true;
            }
        });
        // paintView is removed and re-added on each event so that it is the only child of
        // paintEditingLayout. On ACTION_UP, sticker selection is cleared and the main touch view
        // stops taking touches while the brush is in use. The 0xff0000 colour has zero alpha, so
        // the eraser tab is cleared while the brush tab gets the focus drawable.
        magicBrushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                paintEditingLayout.removeAllViews();
                paintEditingLayout.addView(paintView);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stickerCanvas.deselectAll();
                    mainTouchView.setTouchEnable(false);
                    undoRedoLayout.setVisibility(View.VISIBLE);
                    paintView.setMagicBrush(true);
                    toolsLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    magicBrushEraserSizeLayout.setVisibility(View.GONE);
                    magicBrushOptionLayout.setVisibility(View.VISIBLE);
                    magicBrushBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                    magicEraseBgLayout.setBackgroundColor(0xff0000);
                    paintOptionLayout.setVisibility(View.GONE);
                    textStyleOptionsLayout.setVisibility(View.GONE);
                    collageToolsLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Entering paint mode re-seeds the shared size slider with the brush size, swaps its label
        // image to the brush text, and marks the brush tab as active.
        paintButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                paintEditingLayout.removeAllViews();
                paintEditingLayout.addView(paintView);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stickerCanvas.deselectAll();
                    mainTouchView.setTouchEnable(false);
                    undoRedoLayout.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.iv_brush_size_text);
                    paintView.setPainting(true);
                    paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
                    toolsLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    paintOptionLayout.setVisibility(View.VISIBLE);
                    paintBrushBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                    paintEraseBgLayout.setBackgroundColor(0xff0000);
                    textStyleOptionsLayout.setVisibility(View.GONE);
                    collageToolsLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Switches the paint tool to erasing. The same size slider is re-seeded with the eraser
        // size and its label swapped, so the slider now shows the eraser size.
        paintEraseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    paintView.setPainting(false);
                    paintView.setErase(true);
                    ((ImageView) findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.iv_eraser_size_text);
                    paintSizeSlider.setThumb(paintView.getEraserSizePercentage());
                    paintBrushBgLayout.setBackgroundColor(0xff0000);
                    paintEraseBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                }
                return true;
            }
        });
        paintColorPickerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showColorPickerMode(2);
                }
                return true;
            }
        });
        // Returns from erasing to painting and puts the brush size and label back on the shared
        // slider.
        paintBrushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageView) findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.iv_brush_size_text);
                    paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
                    paintView.setErase(false);
                    paintView.setPainting(true);
                    paintBrushBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                    paintEraseBgLayout.setBackgroundColor(0xff0000);
                }
                return true;
            }
        });
        // Shows the text style options in the extra tools row and hides the main tools and the
        // collage tools.
        textStyleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    toolsLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    textStyleOptionsLayout.setVisibility(View.VISIBLE);
                    collageToolsLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Turns painting and erasing off and the magic brush on, and moves the focus drawable to
        // the magic brush tab.
        magicPaintBrushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    paintView.setErase(false);
                    paintView.setPainting(false);
                    paintView.setMagicBrush(true);
                    magicEraseBgLayout.setBackgroundColor(0xff0000);
                    magicBrushBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                }
                return true;
            }
        });
        // Magic eraser: its size slider is seeded with the eraser size, erasing is turned on, both
        // brushes are turned off, and the eraser size row is shown.
        magicEraserSizeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    magicBrushSizeSlider.setThumb(paintView.getEraserSizePercentage());
                    paintView.setErase(true);
                    paintView.setPainting(false);
                    paintView.setMagicBrush(false);
                    magicBrushBgLayout.setBackgroundColor(0xff0000);
                    magicEraseBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                    toolsLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    magicBrushEraserSizeLayout.setVisibility(View.VISIBLE);
                    textStyleOptionsLayout.setVisibility(View.GONE);
                    collageToolsLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Opens the brush style grid in place of the magic brush option row. Back or the filter
        // screen returns to the option row.
        magicBrushStyleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    paintView.setErase(false);
                    paintView.setPainting(false);
                    paintView.setMagicBrush(true);
                    magicEraseBgLayout.setBackgroundColor(0xff0000);
                    magicBrushBgLayout.setBackgroundResource(R.drawable.paint_focus_lower);
                    toolsLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    magicBrushBrushStyleLayout.setVisibility(View.VISIBLE);
                    magicBrushOptionLayout.setVisibility(View.GONE);
                    magicBrushEraserSizeLayout.setVisibility(View.GONE);
                    textStyleOptionsLayout.setVisibility(View.GONE);
                    collageToolsLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Offers the background list, whose entries showStickerDialog handles separately from
        // stickers.
        textureBgButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(ColorPalette.BACKGROUND_IDS);
                }
                return true;
            }
        });
    }














    // Each press closes one level, in this order: the filter sub-tool panels, the filter screen,
    // the brush style sub-panel, then the current tool mode. With no tool panel open, back() shows
    // the rate dialog.
    @Override
    public void onBackPressed() {
        if (vignetteToolBottomLayout.getVisibility() == View.VISIBLE || filterToolBottomLayout.getVisibility() == View.VISIBLE) {
            vignetteToolBottomLayout.setVisibility(View.GONE);
            filterToolBottomLayout.setVisibility(View.GONE);
            filterBottomToolLayout.setVisibility(View.VISIBLE);
        } else if (filterScreenLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            filterScreenLayout.setVisibility(View.GONE);
            mainTouchView.setPrintLogo(false);
        } else if (extraToolsLayout.getVisibility() != View.VISIBLE) {
            back(null);
        } else if (magicBrushBrushStyleLayout.getVisibility() == View.VISIBLE) {
            magicBrushOptionLayout.setVisibility(View.VISIBLE);
            magicBrushBrushStyleLayout.setVisibility(View.GONE);
            magicBrushEraserSizeLayout.setVisibility(View.GONE);
        } else {
            // Leaves the current tool: the main tools and touches on the main view return, the
            // extra panels hide, and every paint mode is turned off.
            mainTouchView.setTouchEnable(true);
            undoRedoLayout.setVisibility(View.INVISIBLE);
            extraToolsLayout.setVisibility(View.GONE);
            textStyleOptionsLayout.setVisibility(View.GONE);
            paintOptionLayout.setVisibility(View.GONE);
            magicBrushOptionLayout.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.VISIBLE);
            paintView.setMagicBrush(false);
            paintView.setPainting(false);
            paintView.setErase(false);
        }
    }



    // Highlights the view at selectedIndex and clears all others; an index outside the array clears
    // every one. Each view's parent must be a LinearLayout because of the cast.
    public void selectFontView(Face_MyCustomTextView[] myCustomTextViewArr, int selectedIndex) {
        for (int i = 0; i < myCustomTextViewArr.length; i++) {
            Face_MyCustomTextView myCustomTextView = myCustomTextViewArr[i];
            if (i == selectedIndex) {
                ((LinearLayout) myCustomTextView.getParent()).setBackgroundResource(R.drawable.text_bg_focus);
                myCustomTextView.setSelected(true);
            } else {
                ((LinearLayout) myCustomTextView.getParent()).setBackgroundResource(R.drawable.text_bg);
                myCustomTextView.setSelected(false);
            }
        }
    }

    // Selects only selectedIndex; an index outside the array leaves none selected.
    public void selectColorView(Face_NameArtDialogSelectColorView[] face_NameArtDialogSelectColorViewArr, int selectedIndex) {
        for (int i = 0; i < face_NameArtDialogSelectColorViewArr.length; i++) {
            if (i == selectedIndex) {
                face_NameArtDialogSelectColorViewArr[i].setSelected(true);
            } else {
                face_NameArtDialogSelectColorViewArr[i].setSelected(false);
            }
        }
    }

    // Back from the main editor opens the rate dialog instead of closing at once. The activity
    // finishes only through that dialog's remind-later button.
    public void back(View view) {
        showRateDialog();
    }

    // A non-cancelable, full-screen dialog. Back and outside taps cannot close it, so one of its
    // two buttons must be used. Rate opens the store listing and leaves the editor open;
    // remind-later closes the dialog, sends the task to the background and finishes the activity.
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // The window takes the full display size, for example 1080 × 2340.
        dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        dialog.setContentView(R.layout.dialog_rate);
        // The animation loop is scheduled before show. Its first run comes 500 ms later, when
        // isShowing is already true.
        startStarAnimation(dialog);
        TextView rateButton = (TextView) dialog.findViewById(R.id.rate);
        TextView remindLaterButton = (TextView) dialog.findViewById(R.id.remindlater);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp(Face_EditActivity.this);
                dialog.dismiss();
            }
        });
        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                Face_EditActivity.this.moveTaskToBack(true);
                Face_EditActivity.this.finish();
            }
        });
        dialog.show();
    }

    // The five stars are disabled so that taps do not toggle them, and then each plays its
    // animation.
    public void animateRatingStars(Dialog dialog) {
        ((SparkButton) dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button5)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    public final void startStarAnimation(final Dialog dialog) {
        final Handler handler = new Handler();
        // Replays the star animation every two seconds while the dialog shows
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the dialog is dismissed the runnable stops reposting itself, which ends the
                // loop.
                if (dialog.isShowing()) {
                    animateRatingStars(dialog);
                    handler.postDelayed(this, 2000);
                }
            }
        }, 500);
    }

    // Font-only dialog for an existing text sticker. None of the 44 font views starts selected, so
    // Done without a tap leaves the font path unchanged.
    public void showFontPicker(final TextSticker textSticker) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View inflate = LayoutInflater.from(this).inflate(R.layout.face_dilog__font, null);
        dialog.setContentView(inflate);
        final Face_MyCustomTextView[] fontViews = {(Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView0), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView1), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView2), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView3), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView4), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView5), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView6), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView7), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView8), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView9), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView10), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView11), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView12), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView13), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView14), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView15), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView16), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView17), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView18), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView19), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView20), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView21), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView22), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView23), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView24), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView25), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView26), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView27), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView28), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView29), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView30), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView31), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView32), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView33), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView34), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView35), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView36), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView37), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView38), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView39), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView40), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView41), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView42), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView43)};
        for (int i = 0; i < fontViews.length; i++) {
            final int index = i;
            fontViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFontView(fontViews, index);
                }
            });
        }
        inflate.findViewById(R.id.doneButtonLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DEBUG", "Adding Text");
                String fontPath = null;
                // The loop has no break, so the last selected view would win. selectFontView keeps
                // at most one selected in any case.
                for (int i = 0; i < fontViews.length; i++) {
                    if (fontViews[i].isSelected()) {
                        fontIndex = i;
                        fontPath = (String) fontViews[i].getTag();
                    }
                }
                if (textSticker != null) {
                    Log.d("DEBUG", "Setting text to previous ");
                    if (fontPath != null) {
                        textSticker.setFontPath(fontPath);
                    }
                    // The font index is stored through setTintColor. showTextEditor later uses it
                    // to index the font array and restore the highlight.
                    textSticker.setTintColor(fontIndex);
                    stickerCanvas.invalidate();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Text dialog for a new sticker when textSticker is null, or for editing an existing one. Its
    // three pager tabs show static pages from the dialog's layout. A preview text view tracks
    // every font, colour, opacity and shadow change, and Done copies that state to the sticker.
    public void showTextEditor(TextSticker textSticker) {
        final Dialog dialog = new Dialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.face_dialog__addtext, null);
        dialog.setContentView(inflate);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.textEditorBottom);
        ImageView fontTabButton = (ImageView) dialog.findViewById(R.id.font_text_pager_btn);
        ImageView colorTabButton = (ImageView) dialog.findViewById(R.id.color_text_pager_btn);
        ImageView filterTabButton = (ImageView) dialog.findViewById(R.id.filter_text_pager_btn);
        final LinearLayout fontTabLayout = (LinearLayout) dialog.findViewById(R.id.font_text_pager_ll_select);
        final LinearLayout colorTabLayout = (LinearLayout) dialog.findViewById(R.id.color_text_pager_ll_select);
        final LinearLayout filterTabLayout = (LinearLayout) dialog.findViewById(R.id.filter_text_pager_ll_select);
        final ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.naTextMainPager);
        // The adapter returns pages that already exist in the dialog's layout and inflates
        // nothing.
        viewPager.setAdapter(new FontPagerAdapter(dialog));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected page's tab gets the slider drawable and the other two get 0xffffff,
                // which has zero alpha and is therefore transparent.
                if (i == 0) {
                    fontTabLayout.setBackgroundResource(R.drawable.tab_slider);
                    colorTabLayout.setBackgroundColor(0xffffff);
                    filterTabLayout.setBackgroundColor(0xffffff);
                } else if (i == 1) {
                    fontTabLayout.setBackgroundColor(0xffffff);
                    filterTabLayout.setBackgroundColor(0xffffff);
                    colorTabLayout.setBackgroundResource(R.drawable.tab_slider);
                } else if (i == 2) {
                    filterTabLayout.setBackgroundResource(R.drawable.tab_slider);
                    fontTabLayout.setBackgroundColor(0xffffff);
                    colorTabLayout.setBackgroundColor(0xffffff);
                }
            }
        });
        fontTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0, true);
            }
        });
        colorTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1, true);
            }
        });
        filterTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2, true);
            }
        });
        final Face_MyCustomTextView[] myCustomTextViewArr = {(Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView0), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView1), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView2), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView3), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView4), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView5), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView6), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView7), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView8), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView9), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView10), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView11), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView12), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView13), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView14), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView15), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView16), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView17), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView18), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView19), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView20), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView21), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView22), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView23), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView24), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView25), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView26), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView27), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView28), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView29), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView30), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView31), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView32), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView33), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView34), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView35), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView36), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView37), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView38), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView39), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView40), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView41), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView42), (Face_MyCustomTextView) inflate.findViewById(R.id.fontTypetextView43)};
        // Twenty swatches. Swatch 0 is given colour -1 and selects multicolour text, and swatch 1
        // is given -2 and opens the custom picker. The rest keep colours from the layout.
        Face_NameArtDialogSelectColorView[] face_NameArtDialogSelectColorViewArr = new Face_NameArtDialogSelectColorView[20];
        face_NameArtDialogSelectColorViewArr[0] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView1);
        face_NameArtDialogSelectColorViewArr[0].setColor(-1);
        face_NameArtDialogSelectColorViewArr[1] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView2);
        face_NameArtDialogSelectColorViewArr[1].setColor(-2);
        face_NameArtDialogSelectColorViewArr[2] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView3);
        face_NameArtDialogSelectColorViewArr[3] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView4);
        face_NameArtDialogSelectColorViewArr[4] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView5);
        face_NameArtDialogSelectColorViewArr[5] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView6);
        face_NameArtDialogSelectColorViewArr[6] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView7);
        face_NameArtDialogSelectColorViewArr[7] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView8);
        face_NameArtDialogSelectColorViewArr[8] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView9);
        face_NameArtDialogSelectColorViewArr[9] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView10);
        face_NameArtDialogSelectColorViewArr[10] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView11);
        face_NameArtDialogSelectColorViewArr[11] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView12);
        face_NameArtDialogSelectColorViewArr[12] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView13);
        face_NameArtDialogSelectColorViewArr[13] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView14);
        face_NameArtDialogSelectColorViewArr[14] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView15);
        face_NameArtDialogSelectColorViewArr[15] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView16);
        face_NameArtDialogSelectColorViewArr[16] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView17);
        face_NameArtDialogSelectColorViewArr[17] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView18);
        face_NameArtDialogSelectColorViewArr[18] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView19);
        face_NameArtDialogSelectColorViewArr[19] = (Face_NameArtDialogSelectColorView) inflate.findViewById(R.id.dialogSelectColorView20);
        final Face_MyCustomTextView face_MyCustomTextView = (Face_MyCustomTextView) inflate.findViewById(R.id.hinttextView);
        face_MyCustomTextView.setTextColor(Color.BLACK);
        // New text starts with the font file from the fontfilename5 string and font view 4
        // highlighted, swatch 2, full opacity, no shadow and a black shadow colour. These reset
        // the shared fields left over from the previous dialog.
        if (textSticker == null) {
            face_MyCustomTextView.setFontType(getString(R.string.fontfilename5));
            selectFontView(myCustomTextViewArr, 4);
            selectColorView(face_NameArtDialogSelectColorViewArr, 2);
            this.textAlpha = 1.0f;
            this.textShadowRadius = 0.0f;
            this.textShadowColor = Color.BLACK;
        } else {
            // Sticker alpha runs from 0 to 255 and the dialog uses 0 to 1, so an alpha of 204
            // becomes 0.8.
            this.textAlpha = ((float) textSticker.getAlpha()) / 255.0f;
            this.textShadowColor = textSticker.getShadowColor();
            this.textShadowRadius = textSticker.getShadowRadius();
            face_MyCustomTextView.setAlpha(this.textAlpha);
            face_MyCustomTextView.setShadowLayer(this.textShadowRadius, 0.0f, 0.0f, this.textShadowColor);
        }
        final EditText editText = (EditText) inflate.findViewById(R.id.addeditText);
        // The shadow colour button opens the colour picker; the colour it stores applies to the
        // preview when the shadow slider moves.
        inflate.findViewById(R.id.btn_text_shadow_color_pick).setOnClickListener(new com.Priberix.Communication.FaceProjectorPrank.Face_Activity.ShadowOnClickListener(this, face_MyCustomTextView));
        Face_NameArtPopUpSliderView opacitySlider = (Face_NameArtPopUpSliderView) dialog.findViewById(R.id.naSliderTextOpacity);
        // The thumb is seeded from the inverse of alpha on the listener's 0–255 scale, so full
        // opacity puts it at 0.
        opacitySlider.setThumb((1.0f - this.textAlpha) * 255.0f);
        opacitySlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                // Example: a position of 51 gives 1 − 51/255 = 0.8, and positions past 255 clamp
                // to fully transparent.
                textAlpha = 1.0f - (DimensionUtils.clamp(0.0f, 255.0f, f) / 255.0f);
                face_MyCustomTextView.setAlpha(textAlpha);
                face_MyCustomTextView.postInvalidate();
            }
        });
        Face_NameArtPopUpSliderView shadowSlider = (Face_NameArtPopUpSliderView) dialog.findViewById(R.id.naSliderTextShadow);
        // The thumb sits at the radius, as the listener reads it, so a radius of 4 sits at 4.
        shadowSlider.setThumb(this.textShadowRadius);
        shadowSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                // The radius is clamped to 0 to 20 and the shadow is redrawn with zero offset in
                // the current shadow colour.
                textShadowRadius = DimensionUtils.clamp(0.0f, 20.0f, f);
                face_MyCustomTextView.setShadowLayer(textShadowRadius, 0.0f, 0.0f, textShadowColor);
                face_MyCustomTextView.postInvalidate();
            }
        });
        if (textSticker != null) {
            face_MyCustomTextView.setText(textSticker.getText());
            if (textSticker.getTextColor() == -1) {
                // Multicolour text: one palette colour per character
                String charSequence = face_MyCustomTextView.getText().toString();
                SpannableString spannableString = new SpannableString(charSequence);
                for (int i = 0; i < charSequence.length(); i++) {
                    // With a palette of n colours, character n starts over at the first colour.
                    spannableString.setSpan(new ForegroundColorSpan(ColorPalette.TEXT_COLORS[i % ColorPalette.TEXT_COLORS.length]), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                face_MyCustomTextView.setText(spannableString);
            } else {
                face_MyCustomTextView.setTextColor(textSticker.getTextColor());
            }
            // Fill colour and tint colour hold indices, not colours: the first is a swatch index
            // and the second a font index, and both restore the highlights. The font view's tag is
            // its font path.
            selectColorView(face_NameArtDialogSelectColorViewArr, textSticker.getFillColor());
            face_MyCustomTextView.setFontType((String) myCustomTextViewArr[textSticker.getTintColor()].getTag());
            selectFontView(myCustomTextViewArr, textSticker.getTintColor());
            editText.setText(textSticker.getText());
            // The caret is placed after the last character of the restored text.
            editText.setSelection(textSticker.getText().length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // While the multicolour swatch is selected, each edit is re-spanned from the
                // start. Otherwise the plain string replaces the text and the preview's single
                // colour applies.
                if (face_NameArtDialogSelectColorViewArr[0].isSelected()) {
                    String text = charSequence.toString();
                    SpannableString spannableString = new SpannableString(text);
                    for (int i = 0; i < text.length(); i++) {
                        spannableString.setSpan(new ForegroundColorSpan(ColorPalette.TEXT_COLORS[i % ColorPalette.TEXT_COLORS.length]), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    face_MyCustomTextView.setText(spannableString);
                    return;
                }
                face_MyCustomTextView.setText(charSequence.toString());
            }
        });
        // A font tap changes the preview's font and moves the highlight. Done later reads the
        // highlight to choose the font.
        for (int i = 0; i < myCustomTextViewArr.length; i++) {
            final Face_MyCustomTextView fontView = myCustomTextViewArr[i];
            final int index = i;
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    face_MyCustomTextView.setFontType((String) fontView.getTag());
                    selectFontView(myCustomTextViewArr, index);
                }
            });
        }
        // Swatch taps: 0 applies the per-character palette, 1 opens the custom picker on the
        // preview, and any other swatch applies its own colour to plain text. The tapped swatch is
        // then marked as selected for Done.
        for (int i = 0; i < face_NameArtDialogSelectColorViewArr.length; i++) {
            Face_NameArtDialogSelectColorView colorView = face_NameArtDialogSelectColorViewArr[i];
            final int index = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (index == 0) {
                        String charSequence = face_MyCustomTextView.getText().toString();
                        SpannableString spannableString = new SpannableString(charSequence);
                        for (int i = 0; i < charSequence.length(); i++) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorPalette.TEXT_COLORS[i % ColorPalette.TEXT_COLORS.length]), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        face_MyCustomTextView.setText(spannableString);
                    } else if (index == 1) {
                        showColorPicker(3, face_MyCustomTextView);
                    } else {
                        face_MyCustomTextView.setText(face_MyCustomTextView.getText().toString());
                        face_MyCustomTextView.setTextColor(face_NameArtDialogSelectColorViewArr[index].getColor());
                    }
                    selectColorView(face_NameArtDialogSelectColorViewArr, index);
                }
            });
        }
        // Done takes the first selected swatch, with black if none, and the first selected font,
        // with a null path if none. Empty text closes the dialog without changes.
        inflate.findViewById(R.id.doneButtonLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fontPath;
                Log.d("DEBUG", "Adding Text");
                int color = Color.BLACK;
                int i = 0;
                while (true) {
                    if (i >= face_NameArtDialogSelectColorViewArr.length) {
                        break;
                    } else if (face_NameArtDialogSelectColorViewArr[i].isSelected()) {
                        textColorIndex = i;
                        color = face_NameArtDialogSelectColorViewArr[i].getColor();
                        break;
                    } else {
                        i++;
                    }
                }
                int j = 0;
                while (true) {
                    if (j >= myCustomTextViewArr.length) {
                        fontPath = null;
                        break;
                    } else if (myCustomTextViewArr[j].isSelected()) {
                        fontIndex = j;
                        fontPath = (String) myCustomTextViewArr[j].getTag();
                        break;
                    } else {
                        j++;
                    }
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Log.d("DEBUG", "Empty Text");
                } else if (textSticker == null) {
                    Log.d("DEBUG", "Adding new Text object");
                    // A new sticker is sized against imagePickView's current width and height, so
                    // that view must already be laid out.
                    TextSticker newSticker = new TextSticker(editText.getText().toString(), imagePickView.getWidth(), imagePickView.getHeight(), Face_EditActivity.this);
                    newSticker.setShadowColor(textShadowColor);
                    newSticker.setShadowRadius(textShadowRadius);
                    newSticker.setAlpha((int) (textAlpha * 255.0f));
                    if (fontPath != null) {
                        newSticker.setFontPath(fontPath);
                    } else {
                        newSticker.setFontPath(null);
                    }
                    newSticker.setTintColor(fontIndex);
                    newSticker.setFillColor(textColorIndex);
                    // The multicolour swatch's -1 is stored as the sticker's text colour, which
                    // turns it back into per-character colours when the text is edited again. Any
                    // other choice stores the preview's current colour, so a custom pick made
                    // through swatch 1 is kept.
                    if (color == -1) {
                        newSticker.setTextColor(color);
                    } else {
                        newSticker.setTextColor(face_MyCustomTextView.getCurrentTextColor());
                    }
                    stickerCanvas.addText(newSticker);
                    // After the first new text, the pick view consumes every touch and is hidden,
                    // so it no longer opens the photo popup.
                    imagePickView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    imagePickView.setVisibility(View.INVISIBLE);
                } else {
                    Log.d("DEBUG", "Setting text to previous ");
                    textSticker.setText(editText.getText().toString());
                    textSticker.setShadowColor(textShadowColor);
                    textSticker.setShadowRadius(textShadowRadius);
                    textSticker.setAlpha((int) (textAlpha * 255.0f));
                    if (fontPath != null) {
                        textSticker.setFontPath(fontPath);
                    } else {
                        textSticker.setFontPath(null);
                    }
                    textSticker.setTintColor(fontIndex);
                    textSticker.setFillColor(textColorIndex);
                    if (color == -1) {
                        textSticker.setTextColor(color);
                    } else {
                        textSticker.setTextColor(face_MyCustomTextView.getCurrentTextColor());
                    }
                    stickerCanvas.invalidate();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Request codes: 1100 is the camera thumbnail from the photo source dialog, 99 the gallery
    // from openGalleryPicker, 203 the crop result, and 1000 camera or gallery from the pick popup
    // and launch extras. The two if-chains are independent, so one result can
    // pass through both.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("#request", requestCode + "--" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera thumbnail from the "data" extra is inserted into the media store to get a
        // URI. That URI is cropped square with guidelines, and the crop result returns through the
        // crop request code. Any failure, such as missing extras or a failed insert, is caught and
        // logged.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            try {
                CropImage.ActivityBuilder builder = CropImage.activity(insertBitmapToMediaStore(this, (Bitmap) intent.getExtras().get("data")));
                builder.setAspectRatio(1, 1);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.start(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("#log", e.getMessage());
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // The picked image is decoded straight from its content URI and shown both in the demo
            // view and as the background.
            Uri data = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                Log.e("#bitmapasd", String.valueOf(bitmap));
                if (bitmap != null) {
                    demoImageView.setImageBitmap(bitmap);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable);
                    backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable);
                    Log.e("First", "thirdsecond");
                } else {
                    // An image that cannot be read closes the editor.
                    Toast.makeText(this, "Unable to load Image!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The crop result URI is resolved to a file path and decoded. A null bitmap shows a
            // toast but keeps the editor open, unlike the gallery and code 1000 paths, which
            // finish the activity.
            Bitmap decodeFile = BitmapFactory.decodeFile(getRealPathFromUri(CropImage.getActivityResult(intent).getUri()));
            if (decodeFile == null) {
                Toast.makeText(this, "Unable to load Image!", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("#image_bitmap_one", decodeFile.getWidth() + "-" + decodeFile.getWidth());
            BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), decodeFile);
            backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable2);
            backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable2);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A camera shot on code 1000 goes on to cropping. Its image then arrives through
                // the crop branch of the first chain.
                if (cameraPending) {
                    Log.e("First", "First");
                    Log.d("width heigt &&& ", this.stickerCanvas.getWidth() + "  " + this.stickerCanvas.getHeight());
                    startCrop();
                } else {
                    Log.e("#f2250W", "gallery");
                    try {
                        // The picked image is copied into tempPhotoFile and decoded from there, so
                        // a content URI without a file path still loads. A failed copy removes the
                        // file, so no earlier photo is shown in its place.
                        try (InputStream openInputStream = getContentResolver().openInputStream(intent.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                            copyStream(openInputStream, fileOutputStream);
                        }
                    } catch (FileNotFoundException e3) {
                        e3.printStackTrace();
                        tempPhotoFile.delete();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        tempPhotoFile.delete();
                    }
                    Log.e("First", "third");
                    String[] strArr = {"_data"};
                    Cursor query = getContentResolver().query(intent.getData(), strArr, null, null, null);
                    if (query != null) {
                        if (query.moveToFirst() && query.getColumnIndex(strArr[0]) >= 0) {
                            query.getString(query.getColumnIndex(strArr[0]));
                        }
                        query.close();
                    }
                    // The image is decoded from the local copy rather than from the URI. A file
                    // that cannot be decoded closes the editor.
                    Bitmap decodeFile2 = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
                    if (decodeFile2 != null) {
                        demoImageView.setImageBitmap(decodeFile2);
                        BitmapDrawable bitmapDrawable3 = new BitmapDrawable(getResources(), decodeFile2);
                        backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable3);
                        backgroundView.setBackgroundImage(getApplicationContext(), bitmapDrawable3);
                        Log.e("First", "thirdsecond");
                    } else {
                        Toast.makeText(this, "Unable to load Image!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } else if (requestCode == 1) {
                if (cameraPending) {
                    ((ImagePickView) imagePickView).setImagePath(tempPhotoFile.getAbsolutePath());
                    cameraPending = false;
                } else {
                    ((ImagePickView) imagePickView).setImagePath(DimensionUtils.resolveUriPath(intent.getData(), getApplicationContext()));
                }
            } else if (requestCode == 100) {
                this.stickerCanvas.setBackgroundImage(null, 0, false);
            }
        } else if (pendingGalleryPick) {
            // A cancelled or failed pick that the background dialog started still refreshes the
            // sticker canvas.
            this.stickerCanvas.refresh();
        }
        // Cleared after every result, so a stale flag cannot route a later code 1000 result to
        // cropping.
        cameraPending = false;
    }

    // Inserts the bitmap into the media store under the title "Title" and parses the returned
    // string as a URI. If the insert returns null, Uri.parse throws, and the try in
    // onActivityResult catches it.
    public Uri insertBitmapToMediaStore(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    // Builds a content URI for tempPhotoFile through the same FileProvider authority that
    // startCamera uses, then starts a square crop with guidelines. The crop result returns with
    // CropImage's request code.
    public final void startCrop() {
        cropUri = FileProvider.getUriForFile(Face_EditActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", new File(tempPhotoFile.getAbsolutePath()));
        Log.e("#seleed", String.valueOf(cropUri));
        CropImage.ActivityBuilder builder = CropImage.activity(cropUri);
        builder.setAspectRatio(1, 1);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    // Copies in 1024-byte chunks until read returns -1, without closing either stream; the
    // caller's try-with-resources closes both. Example: 2500 bytes are written as 1024, 1024 and
    // 452.
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    // Binds the filter screen and builds its strip: one FilterItemView per entry in
    // FilterUtils.FILTER_IDS, with a thumbnail rendered from the filter icon. The first item
    // starts focused. Each view's id is set to its filter id, so the shared click listener reads
    // the chosen filter from view.getId().
    public final void initFilterViews() {
        filterScreenLayout = findViewById(R.id.filterScreenMainlayout);
        glView = findViewById(R.id.filterViewCenterImageView);
        filterBottomToolLayout = findViewById(R.id.filterMainBottomTool);
        filterToolBottomLayout = findViewById(R.id.filterFilterToolBottomLayout);
        vignetteToolBottomLayout = findViewById(R.id.filterVignetteToolBottomLayout);
        filterButton = findViewById(R.id.naFilterFilter);
        vignetteButton = findViewById(R.id.naFilterVignette);
        // Clears whatever the layout placed in the strip before the generated items are added.
        filterToolBottomLayout.removeAllViews();
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBottomToolLayout.setVisibility(View.INVISIBLE);
                vignetteToolBottomLayout.setVisibility(View.GONE);
                filterToolBottomLayout.setVisibility(View.VISIBLE);
            }
        });
        vignetteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBottomToolLayout.setVisibility(View.INVISIBLE);
                filterToolBottomLayout.setVisibility(View.GONE);
                vignetteToolBottomLayout.setVisibility(View.VISIBLE);
            }
        });
        View.OnClickListener filterClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // Focus moves to the tapped item only. Every FilterItemView in the strip is
                // unfocused first.
                if (view instanceof FilterItemView) {
                    int childCount = filterToolBottomLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (filterToolBottomLayout.getChildAt(i) instanceof FilterItemView) {
                            ((FilterItemView) filterToolBottomLayout.getChildAt(i)).setFilterFocus(false);
                        }
                    }
                    ((FilterItemView) view).setFilterFocus(true);
                }
                // Filter id 1 resets both adjust values to 1.0 along with the stored state. Any
                // other filter keeps the current adjust values and copies them into filterState.
                if (view.getId() == 1) {
                    adjustParams.setContrast(1.0f);
                    adjustParams.setBrightness(1.0f);
                    filterState.contrast = 1.0f;
                    filterState.brightness = 1.0f;
                } else {
                    filterState.contrast = adjustParams.getContrast();
                    filterState.brightness = adjustParams.getBrightness();
                }
                filterParams = FilterUtils.createFilter(view.getId(), Face_EditActivity.this, null);
                filterState.filterId = view.getId();
                applyFilter();
            }
        };
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_filter_icon);
        for (int i = 0; i < FilterUtils.FILTER_IDS.length; i++) {
            FilterItemView filterItemView = new FilterItemView(this);
            if (i == 0) {
                filterItemView.setFilterFocus(true);
            }
            filterItemView.setImageBitmap(FilterUtils.createThumbnail(FilterUtils.FILTER_IDS[i], iconBitmap, this));
            filterItemView.setId(FilterUtils.FILTER_IDS[i]);
            filterItemView.setOnClickListener(filterClickListener);
            filterToolBottomLayout.addView(filterItemView);
        }
        // Vignette slider: each move maps the position through FilterUtils.interpolate into new
        // brightness and contrast values and reapplies the chain. The thumb starts at 30.
        OnPositionChangeListener vignetteListener = new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float f) {
                filterState.brightness = 1.0f - FilterUtils.interpolate((int) f, 0.35f, 1.0f);
                filterState.contrast = 1.0f - FilterUtils.interpolate((int) f, 0.0f, 0.25f);
                adjustParams.setContrast(filterState.brightness);
                adjustParams.setBrightness(filterState.contrast);
                applyFilter();
            }
        };
        Face_NameArtPopUpSliderView vignetteSlider = findViewById(R.id.vignetteSlider);
        vignetteSlider.setThumb(30.0f);
        vignetteSlider.setOnPositionChangeListener(vignetteListener);
    }



    // Options are matched by their label text, so a changed label must be changed in both the
    // array and the checks. Take Photo starts the camera without an output extra under code 1100,
    // so only the thumbnail in "data" comes back. Gallery goes through openGalleryPicker with code
    // 99.
    public final void showPhotoSourceDialog() {
        final CharSequence[] charSequenceArr = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Select Option");
        builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (charSequenceArr[i].equals("Take Photo")) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    Face_EditActivity.this.startActivityForResult(intent, 1100);
                } else if (charSequenceArr[i].equals("Choose From Gallery")) {
                    dialogInterface.dismiss();
                    Face_EditActivity.launchGalleryPicker(Face_EditActivity.this);
                } else if (charSequenceArr[i].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

















    // Pager adapter over three pages that already exist in the dialog's layout and are looked up
    // by id. destroyItem does nothing, so the pages stay in the dialog. isViewFromObject compares
    // references because instantiateItem returns the page view itself.
    public class FontPagerAdapter extends PagerAdapter {
        public final Dialog dialog;

        public FontPagerAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            int pageId;
            if (position == 0) {
                pageId = R.id.page_one;
            } else if (position == 1) {
                pageId = R.id.page_two;
            } else if (position != 2) {
                pageId = 0;
            } else {
                pageId = R.id.page_three;
            }
            return this.dialog.findViewById(pageId);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        }
    }




    // Checks for a network first and only shows a toast when offline. The market URI is opened
    // with NEW_DOCUMENT and MULTIPLE_TASK so the store opens in its own task. If nothing handles
    // that scheme, the store's web page is opened instead.
    public void rateApp(Activity context) {
        if (isNetworkAvailable()) {
            Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", marketUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else {
            Toast.makeText(context, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A missing active network
        // counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    public void showGalleryPopup(ViewGroup viewGroup, float x, float y, int requestCode) {
        // Only one popup may exist; the previous one is dismissed before a new one is built.
        if (galleryPopup != null) {
            galleryPopup.dismiss();
        }
        galleryPopup = new PopupWindow(this, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        galleryPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        galleryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.face_dialog__gallery, viewGroup, false);
        // UNSPECIFIED ignores the 100, so the content measures to its natural size. That width is
        // used to centre the popup.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED));
        galleryPopup.setContentView(inflate);
        galleryPopup.setFocusable(true);
        galleryPopup.setTouchable(true);
        // An empty drawable is set as the background, which PopupWindow needs on older Android
        // versions for outside taps to dismiss it.
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        galleryPopup.setBackgroundDrawable(bitmapDrawable);
        galleryPopup.setOutsideTouchable(true);
        // NO_GRAVITY places the popup at absolute coordinates, centred on the touch point. A tap at
        // x = 300 with a 200-wide popup lands at editingLayout.getX() + 200.
        galleryPopup.showAtLocation(editingLayout, Gravity.NO_GRAVITY, (int) (editingLayout.getX() + x) - (inflate.getMeasuredWidth() >> 1), (int) (editingLayout.getY() + y));
        // The gallery button starts the gallery with the caller's request code, 1000 from the pick
        // view, and closes the popup.
        inflate.findViewById(R.id.popupGalleryButtonimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingGalleryPick = false;
                startGallery(requestCode);
                galleryPopup.dismiss();
            }
        });
        inflate.findViewById(R.id.popupCameraButtonimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("#popup", "popuo");
                pendingGalleryPick = false;
                galleryPopup.dismiss();
            }
        });
    }

    // One dialog serves both stickers and backgrounds. It tells them apart by reference equality
    // with ColorPalette.BACKGROUND_IDS, so a copied array would be treated as stickers. A locked
    // item does nothing and the dialog stays open; any other choice acts and then dismisses it.
    public void showStickerDialog(final int[] iArr) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.face_dilog__sticker, null));
        dialog.findViewById(R.id.stickerDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (iArr == ColorPalette.BACKGROUND_IDS) {
            ((TextView) dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Background");
        }
        ((ListView) dialog.findViewById(R.id.stickersDialogListView)).setAdapter(new StickerListAdapter(this, 0, iArr) {
            @Override
            public void onItemClick(int i) {
                if (!DimensionUtils.isStickerLocked(Face_EditActivity.this, iArr[i])) {
                    if (iArr != ColorPalette.BACKGROUND_IDS) {
                        stickerCanvas.addSticker(iArr[i]);
                    } else if (iArr[i] == R.drawable.face_b0) {
                        stickerCanvas.setBgColorCode(0);
                        stickerCanvas.setBackgroundEnabled(true);
                    } else if (iArr[i] == R.drawable.face_camera) {
                        pendingGalleryPick = true;
                        Log.e("#f2249V", String.valueOf(pendingGalleryPick));
                    } else if (iArr[i] == R.drawable.gallery) {
                        pendingGalleryPick = true;
                        startGallery(1);
                    } else if (iArr[i] == R.drawable.text_color_picker) {
                        showColorPickerMode(4);
                    } else {
                        imageView.setImageResource(iArr[i]);
                        stickerCanvas.setBackgroundEnabled(false);
                        stickerCanvas.setBackgroundImage(null, iArr[i], true);
                        onSelectionChanged(iArr[i]);
                        ((ImagePickView) imagePickView).setXYPositionOfImage(i);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // Does nothing here. It receives the background's drawable id after a project load and after a
    // background pick.
    public void onSelectionChanged(int resId) {
    }

    // On API 19 and below it uses a GET_CONTENT chooser for images; newer versions pick from the
    // external images collection. Both paths report under code 99.
    public final void openGalleryPicker() {
        if (Build.VERSION.SDK_INT <= 19) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Choose a Picture"), 99);
        } else {
            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
        }
    }




    // Looks up the file path in the "_data" column and falls back to the URI's own path when the
    // provider returns no cursor. getColumnIndexOrThrow throws if the provider has no such column.
    public String getRealPathFromUri(Uri uri) {
        Cursor query = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (query == null) {
            return uri.getPath();
        }
        query.moveToFirst();
        String string = query.getString(query.getColumnIndexOrThrow("_data"));
        query.close();
        return string;
    }

    // Builds a new chain on each call, with the brightness and contrast adjust first and the
    // preset filter second, then asks glView to redraw.
    public void applyFilter() {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.addFilter(this.adjustParams);
        filterGroup.addFilter(this.filterParams);
        this.glView.setFilter(filterGroup);
        this.glView.postInvalidate();
    }

    // Writes the bitmap as PNG under <external storage>/<app_name>/ off the UI thread, then scans
    // it into the media store and opens Face_ImageSaveActivity. A failed write toasts instead.
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap bitmap;

        /**
         * The bitmap is captured when the task is created, so later edits do not change what gets
         * saved.
         */
        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Runs on the UI thread after the write. A null file means the write failed. On success
         * the file is scanned so it shows up in galleries, and the saved-image screen opens.
         */
        @Override
        public void onPostExecute(File file) {
            this.progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(Face_EditActivity.this, "Unable to save Image!", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(Face_EditActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            Face_EditActivity.this.startActivityForResult(new Intent(Face_EditActivity.this, Face_ImageSaveActivity.class), 1);
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Face_EditActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public File doInBackground(File... fileArr) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // The folder is named after the app's name string. mkdirs creates any missing parents
            // and leaves an existing folder as it is.
            File folder = new File(externalStorageDirectory.getAbsolutePath() + "/" + Face_EditActivity.this.getResources().getString(R.string.app_name));
            folder.mkdirs();
            // The file name is the local time in yyyyMMdd_HHmmss format with a .png extension.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File file = new File(folder, fileName);
            // The shared path is recorded before the write is attempted.
            SavedImageStore.savedImagePath = file.getAbsolutePath();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect. Any exception during
                // open, compress or close returns null, which onPostExecute reports with a toast.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }
    }

}
