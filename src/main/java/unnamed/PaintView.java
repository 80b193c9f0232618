package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Transparent view laid over the photo that records finger strokes while a tool is on: paint,
 * erase or magic brush. Strokes are kept in a list and redrawn in order on an offscreen layer, so
 * erasing clears only painted pixels and undo/redo just move strokes between two lists.
 */
public class PaintView extends View {

    public static final String MODE_PAINT = "paint";
    public static final String MODE_ERASE = "erase";
    public static final String MODE_MAGIC = "magic";

    /**
     * One recorded stroke. size is the stroke width in pixels, smooth the slider position 0–100
     * and brush the magic brush style number. Points are in view pixels.
     */
    public static class Stroke {
        public String mode = MODE_PAINT;
        public int color = Color.BLACK;
        public float size;
        public float smooth;
        public int brush = 1;
        public ArrayList<PointF> points = new ArrayList<>();
    }

    public boolean painting;
    public boolean erase;
    public boolean magicBrush;
    public int paintColor = Color.RED;
    public int magicBrushStyle = 1;
    /** Slider positions 0–100; turned into pixels by sizeToPixels when a stroke starts. */
    public float paintSize = 20;
    public float eraserSize = 40;
    public float smoothEdgePosition = 0;

    public ArrayList<Stroke> strokes = new ArrayList<>();
    public ArrayList<Stroke> redoStrokes = new ArrayList<>();
    /** The stroke under the finger, already in strokes; null between strokes. */
    public Stroke currentStroke;

    public Paint strokePaint = new Paint();
    public Paint stampPaint = new Paint();
    public PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public PaintView(Context context) {
        super(context);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        stampPaint.setAntiAlias(true);
        stampPaint.setFilterBitmap(true);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /** n as the magicBrushStyle views give it: 1–30 or 50–61. */
    public void setMagicBrushStyle(int n) {
        magicBrushStyle = n;
    }

    public void setPainting(boolean flag) {
        painting = flag;
    }

    public void setErase(boolean flag) {
        erase = flag;
    }

    public void setMagicBrush(boolean flag) {
        magicBrush = flag;
    }

    /** Slider position 0–100. Sets the eraser's size while erasing, the brush's otherwise. */
    public void setSize(float f) {
        if (erase) {
            eraserSize = f;
        } else {
            paintSize = f;
        }
    }

    /** Slider position 0–100; 0 gives a hard edge. */
    public void setSmoothEdgePosition(float f) {
        smoothEdgePosition = f;
    }

    public float getPaintPercentageSize() {
        return paintSize;
    }

    public float getEraserSizePercentage() {
        return eraserSize;
    }

    /** Stroke width in pixels for a size slider position. */
    public float sizeToPixels(float position) {
        return (2 + position * 0.6f) * getResources().getDisplayMetrics().density;
    }

    /** Erase wins over magic brush, which wins over paint; null when no tool is on. */
    public String getActiveMode() {
        if (erase) {
            return MODE_ERASE;
        }
        if (magicBrush) {
            return MODE_MAGIC;
        }
        if (painting) {
            return MODE_PAINT;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String mode = getActiveMode();
        if (mode == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke();
                currentStroke.mode = mode;
                currentStroke.color = paintColor;
                currentStroke.size = sizeToPixels(mode.equals(MODE_ERASE) ? eraserSize : paintSize);
                currentStroke.smooth = smoothEdgePosition;
                currentStroke.brush = magicBrushStyle;
                currentStroke.points.add(new PointF(event.getX(), event.getY()));
                strokes.add(currentStroke);
                redoStrokes.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        currentStroke.points.add(new PointF(event.getHistoricalX(i), event.getHistoricalY(i)));
                    }
                    currentStroke.points.add(new PointF(event.getX(), event.getY()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.points.add(new PointF(event.getX(), event.getY()));
                }
                currentStroke = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
        }
        invalidate();
        return true;
    }

    /** Takes back the last stroke of any kind. */
    public void undo() {
        if (!strokes.isEmpty()) {
            currentStroke = null;
            redoStrokes.add(strokes.remove(strokes.size() - 1));
        }
        invalidate();
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        }
        invalidate();
    }

    /**
     * Replaces all strokes with those saved in a project; null leaves no strokes. Each entry is
     * {"mode", "color", "size" (pixels), "smooth", "brush", "points": [x0, y0, x1, y1, ...]}.
     * Entries without points are skipped.
     */
    public void setPaintDataFromJSON(JSONArray paintData) {
        strokes.clear();
        redoStrokes.clear();
        currentStroke = null;
        if (paintData != null) {
            for (int i = 0; i < paintData.length(); i++) {
                JSONObject obj = paintData.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                Stroke stroke = new Stroke();
                stroke.mode = obj.optString("mode", MODE_PAINT);
                stroke.color = obj.optInt("color", Color.BLACK);
                stroke.size = (float) obj.optDouble("size", sizeToPixels(20));
                stroke.smooth = (float) obj.optDouble("smooth", 0);
                stroke.brush = obj.optInt("brush", 1);
                JSONArray points = obj.optJSONArray("points");
                if (points != null) {
                    for (int j = 0; j + 1 < points.length(); j += 2) {
                        stroke.points.add(new PointF((float) points.optDouble(j, 0), (float) points.optDouble(j + 1, 0)));
                    }
                }
                if (!stroke.points.isEmpty()) {
                    strokes.add(stroke);
                }
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (strokes.isEmpty()) {
            return;
        }
        // Strokes go on their own layer, so CLEAR removes paint only and not what lies below.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            if (MODE_MAGIC.equals(stroke.mode)) {
                drawMagicStroke(canvas, stroke);
            } else {
                drawLineStroke(canvas, stroke);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /** Paint and erase strokes: a round-capped line, or a dot for a single point. */
    public void drawLineStroke(Canvas canvas, Stroke stroke) {
        boolean erasing = MODE_ERASE.equals(stroke.mode);
        strokePaint.setStrokeWidth(stroke.size);
        strokePaint.setColor(erasing ? Color.BLACK : stroke.color);
        strokePaint.setXfermode(erasing ? clearMode : null);
        // The blur radius grows with the smooth position, up to half the stroke width.
        float radius = stroke.size / 2 * stroke.smooth / 100;
        strokePaint.setMaskFilter(!erasing && radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);

        ArrayList<PointF> points = stroke.points;
        if (points.size() == 1) {
            canvas.drawPoint(points.get(0).x, points.get(0).y, strokePaint);
            return;
        }
        // Curves through the midpoints between touch points smooth out the line.
        Path path = new Path();
        PointF prev = points.get(0);
        path.moveTo(prev.x, prev.y);
        for (int i = 1; i < points.size(); i++) {
            PointF p = points.get(i);
            path.quadTo(prev.x, prev.y, (prev.x + p.x) / 2, (prev.y + p.y) / 2);
            prev = p;
        }
        path.lineTo(prev.x, prev.y);
        canvas.drawPath(path, strokePaint);
    }

    /** Stamps the brush image centred on points spaced one image width apart along the stroke. */
    public void drawMagicStroke(Canvas canvas, Stroke stroke) {
        Bitmap bitmap = BitmapCache.loadBitmap(getContext(), FrameStickResources.getBrushDrawable(stroke.brush));
        if (bitmap == null) {
            return;
        }
        float spacing = Math.max(1, bitmap.getWidth());
        float halfW = bitmap.getWidth() / 2f;
        float halfH = bitmap.getHeight() / 2f;
        ArrayList<PointF> points = stroke.points;
        PointF first = points.get(0);
        if (points.size() == 1) {
            canvas.drawBitmap(bitmap, first.x - halfW, first.y - halfH, stampPaint);
            return;
        }
        float walked = 0;
        float nextStamp = 0;
        for (int i = 1; i < points.size(); i++) {
            PointF a = points.get(i - 1);
            PointF b = points.get(i);
            float length = (float) Math.hypot(b.x - a.x, b.y - a.y);
            while (nextStamp <= walked + length) {
                float t = length == 0 ? 0 : (nextStamp - walked) / length;
                float x = a.x + (b.x - a.x) * t;
                float y = a.y + (b.y - a.y) * t;
                canvas.drawBitmap(bitmap, x - halfW, y - halfH, stampPaint);
                nextStamp += spacing;
            }
            walked += length;
        }
    }
}
