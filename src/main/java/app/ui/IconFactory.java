package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Letter icons: a coloured circle with one white letter, for rows that have no picture.
 */
public class IconFactory {

    public interface ShapeBuilder {
        Drawable createIcon(String text, int color);
    }

    public static ShapeBuilder getInstance() {
        return new Builder();
    }

    public static class Builder implements ShapeBuilder {
        @Override
        public Drawable createIcon(String text, int color) {
            return new LetterDrawable(text, color);
        }
    }

    public static class LetterDrawable extends Drawable {
        public final String text;
        public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public LetterDrawable(String text, int color) {
            this.text = text.toUpperCase();
            circlePaint.setColor(color);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float radius = Math.min(r.width(), r.height()) / 2f;
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, circlePaint);
            textPaint.setTextSize(radius);
            canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
