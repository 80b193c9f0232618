/*
 * Robolectric tests, with native graphics, of the editor's sticker canvas: the background dialog,
 * image stickers, text stickers and their dialogs, and touch rules on a StickerCanvasView of its
 * own. Touch helpers shift view-local points by the view's place in the window and send them
 * through the root view, so hit-testing and overlapping layers decide the target. Every event is
 * followed by 500 ms of looper time. Dialog helpers work on the latest dialog: choose scrolls a
 * list row into view and clicks it, pick taps the colour picker and OK, and slide taps a slider at
 * a percent. touch, tap and drag are package-visible and reused by EditPaintTest.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_EditActivity;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_NameArtDialogSelectColorView;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_NameArtPopUpSliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import unnamed.ColorPalette;
import unnamed.ColorPickerView;
import unnamed.ImagePickView;
import unnamed.ImageSticker;
import unnamed.StickerCanvasView;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStickerTextTest {
    private Face_EditActivity a;
    private StickerCanvasView c;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Face_EditActivity.class).setup().get();
        c = a.stickerCanvas;
    }

    /**
     * Runs main-looper tasks due within 500 ms, so the UI settles after each event.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Offsets x and y by the view's window position so the root view routes the event to whatever
     * lies on top there, which need not be v; for a view with no parent the root is v itself at
     * offset 0.
     */
    static void touch(View v, int action, float x, float y) {
        int[] o = new int[2];
        v.getLocationInWindow(o);
        MotionEvent e = MotionEvent.obtain(0, 0, action, x + o[0], y + o[1], 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View v, float x, float y, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x2, y2);
        touch(v, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * Asserts the button is shown first, so a tap through the window cannot quietly miss a hidden
     * button.
     */
    private void press(int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown());
        tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private static View find(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * setSelection scrolls row i into view, and getChildAt needs i minus the first visible
     * position because a ListView holds children only for visible rows. Example: i = 6 with row 3
     * at the top gives child 3.
     */
    private static void choose(int i) {
        ListView list = (ListView) find(R.id.stickersDialogListView);
        list.setSelection(i);
        idle();
        list.getChildAt(i - list.getFirstVisiblePosition()).performClick();
        idle();
    }

    /**
     * Returns p.colorAt(x, y) after OK, so tests compare against the colour under the tap without
     * knowing the picker's layout.
     */
    private static int pick(int x, int y) {
        ColorPickerView p = (ColorPickerView) ((ViewGroup) find(R.id.colorViewHolder)).getChildAt(0);
        tap(p, x, y);
        click(ShadowDialog.getLatestDialog(), R.id.colorDialogOK);
        return p.colorAt(x, y);
    }

    /**
     * The text button only shows once the text-style group is open, so that press is skipped when
     * the button is already visible, as on a later call.
     */
    private Dialog openText(String text) {
        if (!a.findViewById(R.id.naBtnText).isShown()) {
            press(R.id.naBtnTextStyle);
        }
        press(R.id.naBtnText);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.addeditText)).setText(text);
        return d;
    }

    private TextSticker addText(String text) {
        click(openText(text), R.id.doneButtonLayout);
        return c.getSeletectedTextView();
    }

    /**
     * percent runs from 0 to 100 onto thumb-centre x = t/2 + (width - t) * percent / 100, where
     * t/2 is integer division. Example: width 300, thumb 40 and percent 10 give 20 + 26 = 46.
     */
    private static void slide(Dialog d, int id, float percent) {
        Face_NameArtPopUpSliderView s = (Face_NameArtPopUpSliderView) d.findViewById(id);
        int t = s.thumbBitmap.getWidth();
        tap(s, t / 2 + (s.getWidth() - t) * percent / 100, 5);
    }

    /** A frame, the plain colour, the picker colour and the gallery (its pick shown on the pick layer) from "Choose Background". */
    @Test
    public void backgroundDialog() throws Exception {
        press(R.id.naBtnTextureBg);
        assertEquals("Choose Background", ((TextView) find(R.id.stickerDialogHeaderText)).getText().toString());
        // Row 6 sets frame_3; the canvas drawing is compared with the decoded frame at a corner
        // and at the centre.
        choose(6);
        assertEquals(R.drawable.frame_3, shadowOf(a.imageView.getDrawable()).getCreatedFromResId());
        Bitmap shot = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(shot));
        Bitmap frame = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame_3);
        assertEquals(frame.getPixel(1, 1), shot.getPixel(1, 1));
        assertEquals(frame.getPixel(48, 48), shot.getPixel(c.getWidth() / 2, c.getHeight() / 2));
        press(R.id.naBtnTextureBg);
        // Row 0 turns the background on with colour 0.
        choose(0);
        assertTrue(c.backgroundEnabled);
        assertEquals(0, c.bgColor);
        press(R.id.naBtnTextureBg);
        // Row 3 goes through the colour picker, and the picked colour becomes bgColor.
        choose(3);
        assertEquals(pick(200, 180), c.bgColor);
        assertTrue(c.backgroundEnabled);
        press(R.id.naBtnTextureBg);
        choose(2);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The frame is written as lossless PNG, so the pick layer's pixel can be compared exactly
        // with the frame's.
        File file = new File(a.getCacheDir(), "pick.png");
        try (OutputStream o = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(frame.getPixel(48, 48), ((ImagePickView) a.imagePickView).bitmap.getPixel(48, 48));
    }

    /** A listed sticker is added, moved, turned and scaled by its corners, deselected and deleted. */
    @Test
    public void stickers() {
        press(R.id.naBtnSticker);
        assertEquals(ColorPalette.STICKER_IDS.length, ((ListView) find(R.id.stickersDialogListView)).getCount());
        choose(5);
        ImageSticker s = (ImageSticker) c.stickers.get(0);
        assertEquals(ColorPalette.STICKER_IDS[5], s.drawableId);
        assertTrue(s.selected);
        // The sticker starts centred at (160,150), so a drag by (20,20) must put its centre at
        // (180,170).
        drag(c, 160, 150, 180, 170);
        assertEquals(180, s.centerX, 0.01);
        assertEquals(170, s.centerY, 0.01);
        s.updateCorners();
        // Dragging corner 2 onto corner 3 turns the sticker by 90 degrees.
        drag(c, s.x2, s.y2, s.x3, s.y3);
        assertEquals(90, s.rotation, 0.01);
        s.updateCorners();
        // The target is corner 3 pushed out to twice its distance from the centre, and the
        // resulting size must be 240.
        drag(c, s.x3, s.y3, 2 * s.x3 - s.centerX, 2 * s.y3 - s.centerY);
        assertEquals(240, s.size, 0.5);
        // (5,5) lies off the sticker, so the tap deselects it; a tap on its centre selects it
        // again.
        tap(c, 5, 5);
        assertFalse(s.selected);
        tap(c, s.centerX, s.centerY);
        assertTrue(s.selected);
        s.updateCorners();
        // A tap on corner 1 of the selected sticker deletes it.
        tap(c, s.x1, s.y1);
        assertTrue(c.stickers.isEmpty());
    }

    /** Font, fixed colour, opacity, shadow radius and shadow colour reach the preview and the new text. */
    @Test
    public void addText() {
        Dialog d = openText("Hey");
        TextView preview = d.findViewById(R.id.hinttextView);
        assertEquals("Hey", preview.getText().toString());
        click(d, R.id.fontTypetextView2);
        click(d, R.id.dialogSelectColorView7);
        int blue = ((Face_NameArtDialogSelectColorView) d.findViewById(R.id.dialogSelectColorView7)).getColor();
        assertEquals(blue, preview.getCurrentTextColor());
        // The pager is moved to the page with the opacity and shadow sliders; computeScroll is
        // called by hand to advance its scroll before the sliders are tapped.
        click(d, R.id.filter_text_pager_btn);
        d.findViewById(R.id.naTextMainPager).computeScroll();
        // The slider at 100% gives preview alpha 1 - 100/255, about 0.61, and the sticker later
        // gets alpha 155 = 255 - 100.
        slide(d, R.id.naSliderTextOpacity, 100);
        assertEquals(1 - 100 / 255f, preview.getAlpha(), 0.01);
        // The slider at 10% gives a shadow radius of 10 on both the preview and the sticker.
        slide(d, R.id.naSliderTextShadow, 10);
        assertEquals(10, preview.getShadowRadius(), 0.5);
        click(d, R.id.btn_text_shadow_color_pick);
        int shadow = pick(100, 60);
        assertEquals(shadow, preview.getShadowColor());
        click(d, R.id.doneButtonLayout);
        TextSticker t = (TextSticker) c.stickers.get(0);
        assertEquals("Hey", t.getText());
        assertEquals(d.findViewById(R.id.fontTypetextView2).getTag(), t.getFontPath());
        assertEquals(blue, t.getTextColor());
        assertEquals(155, t.getAlpha());
        assertEquals(10, t.getShadowRadius(), 0.5);
        assertEquals(shadow, t.getShadowColor());
    }

    /** Multicolour and custom-picker colours, and empty text adds nothing. */
    @Test
    public void textColourKinds() {
        Dialog d = openText("ab");
        // Colour view 1 gives each of the two letters its own ForegroundColorSpan, while the
        // sticker's single text colour stays -1 (0xFFFFFFFF).
        click(d, R.id.dialogSelectColorView1);
        Spanned spans = (Spanned) ((TextView) d.findViewById(R.id.hinttextView)).getText();
        assertEquals(2, spans.getSpans(0, 2, ForegroundColorSpan.class).length);
        click(d, R.id.doneButtonLayout);
        assertEquals(-1, c.getSeletectedTextView().getTextColor());
        d = openText("cd");
        // Colour view 2 goes through the picker, and the picked colour reaches both the preview
        // and the sticker.
        click(d, R.id.dialogSelectColorView2);
        int picked = pick(150, 200);
        assertEquals(picked, ((TextView) d.findViewById(R.id.hinttextView)).getCurrentTextColor());
        click(d, R.id.doneButtonLayout);
        assertEquals(picked, c.getSeletectedTextView().getTextColor());
        // Done with empty text adds nothing, leaving the two stickers added before.
        click(openText(""), R.id.doneButtonLayout);
        assertEquals(2, c.stickers.size());
    }

    /** A tap on the selected text opens the dialog filled from it, and Done changes it. */
    @Test
    public void editText() {
        TextSticker t = addText("Hey");
        tap(c, t.centerX, t.centerY);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Hey", ((TextView) d.findViewById(R.id.addeditText)).getText().toString());
        // The dialog refills its colour choice from the sticker, so view 3 is selected on opening.
        assertTrue(d.findViewById(R.id.dialogSelectColorView3).isSelected());
        ((TextView) d.findViewById(R.id.addeditText)).setText("Yo");
        click(d, R.id.dialogSelectColorView4);
        click(d, R.id.doneButtonLayout);
        assertEquals(1, c.stickers.size());
        assertEquals("Yo", t.getText());
        // The same sticker object is changed rather than replaced, so t shows the new text and the
        // colour of view 4.
        assertEquals(0xFFF44336, t.getTextColor());
    }

    /**
     * Taps the canvas corner farthest from the text's centre on each axis. Example: centre
     * (200,100) on a 320x300 canvas gives (1, 299).
     */
    private void deselect(TextSticker t) {
        tap(c, t.centerX > c.getWidth() / 2 ? 1 : c.getWidth() - 1, t.centerY > c.getHeight() / 2 ? 1 : c.getHeight() - 1);
        assertFalse(t.selected);
    }

    /** No text selected gives the toast; else the font dialog sets the selected text's font. */
    @Test
    public void fontOfSelectedText() {
        TextSticker t = addText("Hey");
        deselect(t);
        press(R.id.naBtnFont);
        assertEquals("Please select a Text first !!!", ShadowToast.getTextOfLatestToast());
        tap(c, t.centerX, t.centerY);
        press(R.id.naBtnFont);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d, R.id.fontTypetextView3);
        click(d, R.id.doneButtonLayout);
        assertEquals(d.findViewById(R.id.fontTypetextView3).getTag(), t.getFontPath());
        assertEquals(3, t.getTintColor());
    }

    /** No text selected gives the toast; else picker mode 1 colours the selected text. */
    @Test
    public void colourOfSelectedText() {
        TextSticker t = addText("Hey");
        deselect(t);
        press(R.id.naBtnTextColor);
        assertEquals("Please select a Text first !!!", ShadowToast.getTextOfLatestToast());
        tap(c, t.centerX, t.centerY);
        press(R.id.naBtnTextColor);
        // With a text selected, the picker's colour goes straight onto that text.
        assertEquals(pick(60, 200), t.getTextColor());
    }

    /** Canvas rules: the topmost sticker takes a tap, sizes have a floor, text scales by its corner, a first tap or a drag does not edit; a text fits a zero or text-high area. */
    @Test
    public void canvasTouchRules() {
        // A separate canvas laid out at 320x300 with no parent, so the touch helpers hit it at
        // offset 0 and (319,299) is inside it but off every sticker.
        StickerCanvasView v = new StickerCanvasView(a);
        v.layout(0, 0, 320, 300);
        TextSticker[] edited = new TextSticker[1];
        v.setOnTextEditListener(t -> edited[0] = t);
        v.addSticker(ColorPalette.STICKER_IDS[0]);
        v.addSticker(ColorPalette.STICKER_IDS[1]);
        tap(v, 319, 299);
        // Both stickers sit at the centre, and the tap there must pick the later-added one, index
        // 1, which is on top.
        tap(v, 160, 150);
        assertTrue(v.stickers.get(1).selected);
        assertFalse(v.stickers.get(0).selected);
        ImageSticker s = (ImageSticker) v.stickers.get(1);
        s.updateCorners();
        // Dragging corner 3 onto the centre would shrink the sticker to nothing; its size stops at
        // the floor of 20.
        drag(v, s.x3, s.y3, 160, 150);
        assertEquals(20, s.size, 0.01);
        TextSticker t = new TextSticker("Hi", 100, 100, a);
        // A zero-high area and one exactly text-high must both build without failing; only t is
        // added to the canvas.
        new TextSticker("Hi", 100, 0, a);
        new TextSticker("Hi", 100, (int) t.getTextSize(), a);
        v.addText(t);
        tap(v, 319, 299);
        float x = t.centerX;
        // The first tap only selects and the drag only moves, so the edit listener fires only on
        // the next tap on the already selected text.
        tap(v, x, t.centerY);
        assertTrue(t.selected);
        drag(v, x, t.centerY, x + 30, t.centerY);
        assertEquals(x + 30, t.centerX, 0.01);
        assertNull(edited[0]);
        tap(v, t.centerX, t.centerY);
        assertSame(t, edited[0]);
        t.updateCorners();
        drag(v, t.x3, t.y3, 2 * t.x3 - t.centerX, 2 * t.y3 - t.centerY);
        assertEquals(100, t.getTextSize(), 1);
    }
}
