/*
 * Robolectric tests of the editor's paint layer, PaintView: the plain brush, the eraser, the size
 * and smooth sliders, the magic brush, undo and redo, and how the text tool and Back change which
 * touches it takes. Helpers send raw MotionEvents straight to a view (touch, stroke, tap) or to a
 * slider at a fraction of its track. capture taps Next and reads the activity's edited bitmap
 * after the looper runs. Each test starts from a fresh activity built in open, and the two pixel
 * tests turn on native graphics so drawn colours can be read back.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_EditActivity;
import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_NameArtPopUpSliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.PaintView;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class EditPaintTest {
    private Face_EditActivity a;
    private PaintView pv;

    @Before
    public void open() {
        a = Robolectric.buildActivity(Face_EditActivity.class).setup().get();
        pv = a.paintView;
    }

    /**
     * Sends the event straight to v, with no hit-testing in the window, and returns whether v
     * consumed it; paintRules relies on that being false when no tool is on.
     */
    private static boolean touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean used = v.dispatchTouchEvent(e);
        e.recycle();
        return used;
    }

    /**
     * Three events give the stroke a start, a midpoint and an end.
     */
    private static void stroke(View v, float x1, float y1, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x1, y1);
        touch(v, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(v, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * Tool buttons get a DOWN/UP pair at (5,5) rather than performClick, then the looper is
     * drained so posted UI changes land before the next step.
     */
    private void tap(int id) {
        View v = a.findViewById(id);
        touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        touch(v, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Maps a fraction from 0 to 1 onto the thumb centre's travel, from t/2 to t/2 + (width - t);
     * t/2 is integer division. Example: width 300, thumb 40 and fraction 0.5 give x = 20 + 130 =
     * 150.
     */
    private static void slide(Face_NameArtPopUpSliderView s, float fraction) {
        int t = s.thumbBitmap.getWidth();
        float x = t / 2 + (s.getWidth() - t) * fraction;
        stroke(s, x, 5, x, 5);
    }

    /**
     * 400 ms of looper time lets the capture posted by Next fill editedBitmap.
     */
    private Bitmap capture() {
        click(R.id.btnNext);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return a.editedBitmap;
    }

    /** Strokes in the picked colour, sized and smoothed by the sliders, erased at the eraser's own size, undone and redone, show in the capture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paintStrokesShowInCapture() {
        tap(R.id.naBtnPaint);
        tap(R.id.naBtnPaintColorPicker);
        View picker = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.colorViewHolder)).getChildAt(0);
        Bitmap field = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(field));
        // The colour under the picker's centre, read from its own drawing, is what the tap at that
        // centre must select.
        int colour = field.getPixel(picker.getWidth() / 2, picker.getHeight() / 2);
        stroke(picker, picker.getWidth() / 2, picker.getHeight() / 2, picker.getWidth() / 2, picker.getHeight() / 2);
        slide(a.paintSizeSlider, 0.5f);
        stroke(pv, 40, 70, 200, 70);
        tap(R.id.btnPaintErase);
        slide(a.paintSizeSlider, 1);
        stroke(pv, 160, 30, 160, 110);
        tap(R.id.naBtnPaintPaintBarush);
        slide(a.paintSmoothSlider, 1);
        stroke(pv, 40, 140, 200, 140);
        stroke(pv, 40, 220, 200, 220);
        click(R.id.btnUndo);
        click(R.id.btnUndo);
        click(R.id.btnRedo);
        Bitmap img = capture();
        // (270,110) lies right of every stroke, so it gives the capture's background colour.
        int blank = img.getPixel(270, 110);
        assertNotEquals(blank, colour);
        // (60,84) is 14 px below the y=70 stroke and still painted at half size, while (60,90) is
        // outside it.
        assertEquals(colour, img.getPixel(60, 84));
        assertEquals(blank, img.getPixel(60, 90));
        // (185,70) is 25 px from the x=160 eraser line and blank, so the eraser used its own full
        // size.
        assertEquals(blank, img.getPixel(185, 70));
        // (60,160) is 20 px off the y=140 stroke yet painted, which comes from the full smooth
        // setting.
        assertNotEquals(blank, img.getPixel(60, 160));
        // Two undos removed the y=220 and y=140 strokes and one redo brought back only y=140, so
        // y=220 stays blank.
        assertEquals(blank, img.getPixel(60, 220));
    }

    /** The magic brush stamps the picked style's image along a stroke; its eraser size, undo and redo work on stamps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void magicBrushStampsChosenStyle() {
        tap(R.id.naBtnMagicBrush);
        tap(R.id.btn_magic_paint_brush_style_image);
        ImageView style = a.findViewById(R.id.magicBrushStyle5);
        style.performClick();
        Bitmap image = ((BitmapDrawable) style.getDrawable()).getBitmap();
        // Colour at the centre of the chosen style image; stamps along a stroke must show it.
        int star = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        stroke(pv, 60, 100, 60, 100);
        a.onBackPressed();
        tap(R.id.btn_magic_paint_eraser_size);
        slide(a.magicBrushSizeSlider, 1);
        // A full-size eraser pass down x=82 must remove the single stamp made at (60,100), as
        // asserted at the end.
        stroke(pv, 82, 90, 82, 110);
        tap(R.id.btn_magic_paint_brush);
        stroke(pv, 140, 100, 236, 100);
        stroke(pv, 160, 200, 160, 200);
        // The undos remove the tap at (160,200) and then the 140 to 236 stroke; the redo brings
        // back only the stroke, so its stamps show at 172 and 236.
        click(R.id.btnUndo);
        click(R.id.btnUndo);
        click(R.id.btnRedo);
        Bitmap img = capture();
        int blank = img.getPixel(270, 250);
        assertEquals(star, img.getPixel(172, 100));
        assertEquals(star, img.getPixel(236, 100));
        assertEquals(blank, img.getPixel(60, 100));
        assertEquals(blank, img.getPixel(160, 200));
    }

    /**
     * Adds a text through the dialog and then presses Back to leave the text tool; empty words go
     * through the tool without adding a sticker.
     */
    private void addText(String words) {
        tap(R.id.naBtnTextStyle);
        tap(R.id.naBtnText);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) d.findViewById(R.id.addeditText)).setText(words);
        d.findViewById(R.id.doneButtonLayout).performClick();
        a.onBackPressed();
    }

    /** After the text tool: strokes over the image-pick layer and over a text reach the paint layer where drawn; with no paint mode the text drags; Redo shows and redoes. */
    @Test
    public void paintAfterTextTool() {
        addText("");
        tap(R.id.naBtnPaint);
        // Uses the window-level drag, so the stroke goes through hit-testing in the layout and
        // must reach the paint layer above the image-pick layer.
        EditStickerTextTest.drag(pv, 40, 50, 200, 50);
        assertEquals(1, pv.strokes.size());
        assertEquals(200, pv.strokes.get(0).points.get(2).x, 0);
        a.onBackPressed();
        addText("Hello");
        TextSticker t = a.stickerCanvas.getSeletectedTextView();
        float x = t.centerX, y = t.centerY;
        tap(R.id.naBtnMagicBrush);
        EditStickerTextTest.drag(pv, x, y, x + 40, y);
        assertEquals(2, pv.strokes.size());
        // The stroke starts on the text's centre yet the text stays put: with a paint tool on,
        // PaintView takes the touch.
        assertEquals(y, pv.strokes.get(1).points.get(0).y, 0);
        assertEquals(x, t.centerX, 0);
        a.onBackPressed();
        // After Back no paint mode is on, so the same drag moves the text by 30 instead.
        EditStickerTextTest.drag(pv, x, y, x + 30, y);
        assertEquals(x + 30, t.centerX, 0.01);
        tap(R.id.naBtnPaint);
        click(R.id.btnUndo);
        View redo = a.findViewById(R.id.btnRedo);
        // Redo is hit through the window at its centre, so it must be shown and on top after Undo.
        EditStickerTextTest.tap(redo, redo.getWidth() / 2f, redo.getHeight() / 2f);
        assertEquals(2, pv.strokes.size());
    }

    /** With no tool on (left by Back or by the filter screen) PaintView leaves touches alone; a new stroke drops what undo put aside. */
    @Test
    public void paintRules() {
        // Undo and redo with no strokes must do nothing and not fail.
        click(R.id.btnUndo);
        click(R.id.btnRedo);
        tap(R.id.naBtnPaint);
        a.onBackPressed();
        // Back turns the paint tool off, so PaintView must not consume a DOWN.
        assertFalse(touch(pv, MotionEvent.ACTION_DOWN, 50, 50));
        tap(R.id.naBtnMagicBrush);
        // Going to the filter screen with the magic brush on and coming back also leaves no tool
        // on.
        capture();
        a.onBackPressed();
        assertFalse(touch(pv, MotionEvent.ACTION_DOWN, 50, 50));
        assertEquals(0, pv.strokes.size());
        tap(R.id.naBtnPaint);
        stroke(pv, 10, 10, 50, 10);
        stroke(pv, 10, 20, 50, 20);
        click(R.id.btnUndo);
        // A new stroke after Undo drops the undone one, so Redo restores nothing and stroke 1 is
        // the y=30 one.
        stroke(pv, 10, 30, 50, 30);
        click(R.id.btnRedo);
        assertEquals(2, pv.strokes.size());
        assertEquals(30, pv.strokes.get(1).points.get(0).y, 0);
    }
}
