/*
 * Shows a heart icon drawn in the name colour, followed by the nicknames of the users who liked,
 * each name a clickable span. Every setter stores its value and calls render, which rebuilds the
 * whole spanned text from the current fields, so the setters can be called in any order.
 * LinkMovementMethod delivers a tap on a name to that name's span, which sets spanClicked and
 * calls the listener. The view's own click listener then consumes that flag, so only taps that hit
 * no name reach onOtherClick.
 */
package com.lanvirel.zhixin.zhixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A like icon followed by the names of the users who liked, joined by the separator. A tap on a
 * name reports that user; a tap elsewhere reports onOtherClick.
 */
public class PraiseTextView extends AppCompatTextView {

    /**
     * Callback for taps: onClick gets the id and the PraiseInfo of the tapped name, and
     * onOtherClick gets a tap on the icon, a separator or empty space.
     */
    public interface onPraiseClickListener {
        void onClick(int userid, PraiseInfo praiseInfo);

        void onOtherClick();
    }

    /**
     * Plain data for one user; the setters return this so a value can be built in one chain.
     */
    public static class PraiseInfo {
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public PraiseInfo setId(int id) {
            this.id = id;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public PraiseInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        @Override
        public String toString() {
            return "PraiseInfo{id=" + id + ", nickname=" + nickname + "}";
        }
    }

    private int nameTextColor = Color.BLUE;
    private String separator = ",";
    /**
     * Bounds of the heart in pixels, relative to its span; the icon is drawn inside this
     * rectangle.
     */
    private Rect iconBounds = new Rect(0, 0, 40, 40);
    private List<PraiseInfo> praiseInfos;
    private onPraiseClickListener listener;
    /**
     * Set by a name span when it handles a tap and cleared by the view's click listener, so one
     * tap is not reported both as a name and as an other click.
     */
    private boolean spanClicked;

    public PraiseTextView(Context context) {
        this(context, null);
    }

    public PraiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps; the
        // transparent highlight keeps a tapped name from showing a coloured background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a name has already been handled by its span.
                if (spanClicked) {
                    spanClicked = false;
                    return;
                }
                if (listener != null) {
                    listener.onOtherClick();
                }
            }
        });
    }

    public void setNameTextColor(int color) {
        this.nameTextColor = color;
        render();
    }

    public void setSeparator(String separator) {
        this.separator = separator;
        render();
    }

    public void setIconBounds(Rect bounds) {
        this.iconBounds = bounds;
        render();
    }

    public void setPraiseInfos(List<PraiseInfo> infos) {
        this.praiseInfos = infos;
        render();
    }

    /**
     * No render is needed, because spans read listener when tapped; a listener set after the text
     * still gets the taps.
     */
    public void setOnPraiseClickListener(onPraiseClickListener listener) {
        this.listener = listener;
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list shows nothing at all, not even the icon.
        if (praiseInfos == null || praiseInfos.isEmpty()) {
            setText(builder);
            return;
        }
        HeartDrawable icon = new HeartDrawable(nameTextColor);
        icon.setBounds(iconBounds);
        // Two spaces: the ImageSpan replaces the first with the heart, and the second stays as a
        // gap before the first name.
        builder.append("  ");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With names "A" and "B" and separator ",", the text is "  A,B" and the spans cover
        // positions 2 to 3 and 4 to 5, so taps on the separator or the icon hit no span.
        for (int i = 0; i < praiseInfos.size(); i++) {
            final PraiseInfo info = praiseInfos.get(i);
            if (i > 0) {
                builder.append(separator);
            }
            int start = builder.length();
            // A null nickname adds an empty, zero-length span that cannot be tapped, but its
            // separator is still written.
            builder.append(info.getNickname() == null ? "" : info.getNickname());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    spanClicked = true;
                    if (listener != null) {
                        listener.onClick(info.getId(), info);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Read at draw time, so names follow nameTextColor; the underline a
                    // ClickableSpan draws by default is turned off.
                    ds.setColor(nameTextColor);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Heart shape filled in one colour and sized by its bounds.
     */
    private static class HeartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The heart is sized from the smaller side and placed from the top edge, centred
            // horizontally; with 40 by 40 bounds its tip is at top + 40 and the notch between the
            // lobes is at top + 11.2.
            float size = Math.min(b.width(), b.height());
            float cx = b.exactCenterX();
            float top = b.top;
            path.reset();
            path.moveTo(cx, top + size);
            // Left lobe from the bottom tip up to the notch; the next curve mirrors it back down
            // to the tip.
            path.cubicTo(cx - size, top + size * 0.45f, cx - size * 0.45f, top - size * 0.2f, cx, top + size * 0.28f);
            path.cubicTo(cx + size * 0.45f, top - size * 0.2f, cx + size, top + size * 0.45f, cx, top + size);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the area around the shape and its anti-aliased edge are
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
