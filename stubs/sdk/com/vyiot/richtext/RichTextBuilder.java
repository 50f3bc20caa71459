/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links. The HTML goes through
 * android.text.Html; <emotion src="name"/> and <video src="url"> become images first.
 */
package com.vyiot.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.vyiot.richtext.listener.RichTextClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class RichTextBuilder {

    private static final Pattern EMOTION = Pattern.compile("<emotion\\s+src=\"([^\"]*)\"\\s*/?>");
    private static final Pattern VIDEO = Pattern.compile("<video[^>]*?\\ssrc=\"([^\"]*)\"[^>]*>(\\s*</video>)?");
    private static final String EMOTION_SRC = "emotion:", VIDEO_SRC = "video:";

    private final String source;
    private RichImageGetter imageGetter;
    private EmotionDrawableSource emotionSource;
    private RichTextClickListener clickListener;

    private RichTextBuilder(String source) {
        this.source = source;
    }

    public static RichTextBuilder from(String text) {
        return new RichTextBuilder(text == null ? "" : text);
    }

    public RichTextBuilder imageGetter(RichImageGetter getter) {
        imageGetter = getter;
        return this;
    }

    public RichTextBuilder emotionDrawableSource(EmotionDrawableSource source) {
        emotionSource = source;
        return this;
    }

    public RichTextBuilder clickListener(RichTextClickListener listener) {
        clickListener = listener;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(TextView view) {
        String html = EMOTION.matcher(source).replaceAll("<img src=\"" + EMOTION_SRC + "$1\"/>");
        html = VIDEO.matcher(html).replaceAll("<img src=\"" + VIDEO_SRC + "$1\"/>").replace("\n", "<br>");
        Spanned spanned = Html.fromHtml(html, src -> drawable(view, src == null ? "" : src), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (clickListener != null) {
            addImageClicks(text);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                String url = span.getURL();
                replace(text, span, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        clickListener.onLinkClick(widget.getContext(), url);
                    }
                });
            }
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(text);
    }

    private void addImageClicks(SpannableStringBuilder text) {
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<RichImageInfo> images = new ArrayList<>();
        for (ImageSpan span : spans) {
            String src = span.getSource() == null ? "" : span.getSource();
            if (src.startsWith(EMOTION_SRC)) continue;
            boolean video = src.startsWith(VIDEO_SRC);
            int index = images.size();
            images.add(new RichImageInfo(video ? src.substring(VIDEO_SRC.length()) : src,
                    video ? ImageType.VIDEO : ImageType.IMAGE));
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    clickListener.onImageClick(widget.getContext(), widget, images, index);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void replace(SpannableStringBuilder text, Object old, Object span) {
        int start = text.getSpanStart(old), end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Drawable drawable(TextView view, String src) {
        if (src.startsWith(EMOTION_SRC)) {
            Drawable emotion = emotionSource == null ? null
                    : emotionSource.getEmotionDrawable(src.substring(EMOTION_SRC.length()));
            if (emotion == null) return empty();
            int size = emotionSource.getEmotionSize();
            emotion.setBounds(0, 0, size, size);
            return emotion;
        }
        if (imageGetter == null || !imageGetter.isEnabled()) return empty();
        Slot slot = new Slot();
        slot.show(view, imageGetter.getPlaceholderDrawable(), imageGetter.getMaxWidth());
        if (!src.startsWith(VIDEO_SRC)) {
            imageGetter.loadImage(src, new RichImageGetter.RichImageCallback() {
                @Override
                public void onLoaded(Drawable drawable) {
                    slot.show(view, drawable, imageGetter.getMaxWidth());
                    view.setText(view.getText());
                }

                @Override
                public void onFailed() {
                    slot.show(view, imageGetter.getErrorDrawable(), imageGetter.getMaxWidth());
                    view.setText(view.getText());
                }
            });
        }
        return slot;
    }

    private static Drawable empty() {
        Drawable none = new ColorDrawable(0);
        none.setBounds(0, 0, 0, 0);
        return none;
    }

    /** Holds the placeholder, then the loaded image, scaled down to the allowed width. */
    private static final class Slot extends Drawable {
        private Drawable inner;

        void show(TextView view, Drawable drawable, int maxWidth) {
            inner = drawable;
            if (drawable == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            int max = maxWidth > 0 ? maxWidth : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            if (max > 0 && width > max) {
                height = height * max / width;
                width = max;
            }
            setBounds(0, 0, width, height);
            drawable.setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
