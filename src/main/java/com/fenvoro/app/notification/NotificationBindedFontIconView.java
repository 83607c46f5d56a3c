/*
 * Draws a filled circle badge over a font icon while the tracker still reports its bound key, or
 * any key of a bound set, as needing to be shown. The constructor reads the key, key array,
 * clickable flag, corner, color, radius and margins from styled attributes. onSizeChanged stores
 * the view size that getBadgeOffset uses to place the circle in onDraw. onClick marks the keys as
 * shown through the tracker and invalidates, so the next draw checks again. setOnClickListener
 * wraps any listener so that onClick runs first.
 */
package com.fenvoro.app.notification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconView;

import unnamed.PromoTracker;
import unnamed.Preconditions;

/**
 * A {@link FontIconView} with a badge notification indicator that hides when {@link #modelString}
 * has been recorded by {@link PromoTracker}.
 */

public class NotificationBindedFontIconView extends FontIconView {

    /**
     * Each constant's value is matched against the integer corner attribute in the constructor;
     * here the values equal the ordinals, 0 to 3.
     */
    public enum BadgeCorner {
        TOP_LEFT(0),
        TOP_RIGHT(1),
        BOTTOM_LEFT(2),
        BOTTOM_RIGHT(3);

        BadgeCorner(int value) {
            this.value = value;
        }

        public final int value;
    }

    public PromoTracker badgeManager;
    public String modelString;
    public String[] modelStrings;
    public Paint badgePaint;
    public boolean clickable;
    public float badgeRadius;
    public float horizontalMargin;
    public float verticalMargin;
    /**
     * viewWidth and viewHeight stay 0 until onSizeChanged runs, so right and bottom offsets are
     * measured from 0 before the first layout.
     */
    public int viewWidth;
    public int viewHeight;
    public BadgeCorner badgeCorner;

    public NotificationBindedFontIconView(Context context) {
        // Both short constructors pass the style resource as the third argument, which the full
        // constructor uses as defStyleAttr and also as its default style.
        this(context, null, R.style.NotificationBindedFontIconView);
    }

    public NotificationBindedFontIconView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.NotificationBindedFontIconView);
    }

    public NotificationBindedFontIconView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int badgeColor = Color.RED;

        // Each value comes from attrs first, then the defStyleAttr value, then the
        // NotificationBindedFontIconView style; the indices used below are positions in this
        // styleable array.
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NotificationBindedFontIconView,
                defStyleAttr,
                R.style.NotificationBindedFontIconView);

        try {
            modelString = arr.getString(6);

            int modelStringsId =
                    arr.getResourceId(7, 0);
            // A resource id of 0 means no array was given, which leaves modelStrings null so that
            // onClick and onDraw skip the group check.
            if (modelStringsId != 0) {
                modelStrings = arr.getResources().getStringArray(modelStringsId);
            }

            clickable = arr.getBoolean(5, false);
            // An unset corner falls back to TOP_LEFT's ordinal, 0, which matches TOP_LEFT's value.
            int cornerOrdinal =
                    arr.getInt(3,
                            BadgeCorner.TOP_LEFT.ordinal());
            boolean badgeCornerSet = false;
            for (BadgeCorner corner : BadgeCorner.values()) {
                if (corner.value == cornerOrdinal) {
                    badgeCorner = corner;
                    badgeCornerSet = true;
                    break;
                }
            }
            // Any integer outside 0 to 3 aborts construction, and therefore inflation, with
            // IllegalArgumentException.
            if (!badgeCornerSet) {
                throw new IllegalArgumentException("Invalid parameter:" + cornerOrdinal);
            }
            badgeColor =
                    arr.getColor(0, badgeColor);
            // The fallbacks 20 and 4 are raw pixel values and apply only when the attribute is
            // absent from every source.
            badgeRadius =
                    arr.getDimension(4, 20);
            horizontalMargin = arr.getDimension(
                    1,
                    4);
            verticalMargin =
                    arr.getDimension(2, 4);
        } finally {
            // Recycling in finally returns the TypedArray even when the corner check throws.
            arr.recycle();
        }

        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(badgeColor);

        badgeManager = new PromoTracker(context);
    }

    /**
     * @return (0,0) at top left, x to the right, y toward the bottom
     */
    private PointF getBadgeOffset() {
        float badgeX, badgeY;

        // The point is the circle's center. For width 100, margin 4 and radius 20, TOP_RIGHT gives
        // x = 100 - 4 - 40 = 56 and TOP_LEFT gives x = 4 + 20 = 24.
        switch (badgeCorner) {
            case BOTTOM_LEFT:
                badgeX = horizontalMargin + badgeRadius;
                badgeY = viewHeight - verticalMargin - badgeRadius * 2;
                break;
            case BOTTOM_RIGHT:
                badgeX = viewWidth - horizontalMargin - badgeRadius * 2;
                badgeY = viewHeight - verticalMargin - badgeRadius * 2;
                break;
            case TOP_RIGHT:
                badgeX = viewWidth - horizontalMargin - badgeRadius * 2;
                badgeY = verticalMargin + badgeRadius;
                break;
            case TOP_LEFT:
            default:
                badgeX = horizontalMargin + badgeRadius;
                badgeY = verticalMargin + badgeRadius;
                break;
        }

        return new PointF(badgeX, badgeY);
    }

    /**
     * Nothing happens unless the clickable attribute was true. The single key is marked with the
     * same "NG:" prefix that onDraw checks, and invalidate makes onDraw ask the tracker again.
     */
    public void onClick() {
        if (clickable) {
            if (modelStrings != null) {
                badgeManager.markAllShown(modelStrings);
            }
            if (modelString != null) {
                badgeManager.markShownGroup(modelString, "NG:");
            }
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean groupVisible = false;
        if (modelStrings != null && modelStrings.length > 0) {
            groupVisible = badgeManager.shouldShowAny(modelStrings);
        }
        // The badge is drawn when any array key still shows, or when the single key is non-empty
        // and still shows under "NG:".
        if (groupVisible
                || (!Preconditions.isNullOrEmpty(modelString)
                && badgeManager.shouldShow(modelString, "NG:"))) {
            PointF pt = getBadgeOffset();
            canvas.drawCircle(pt.x, pt.y, badgeRadius, badgePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * A null id is ignored and keeps the current key; otherwise the string resource becomes the
     * key and the view redraws.
     */
    public void setModelStringId(Integer notificationTimeId) {
        if (notificationTimeId != null) {
            modelString = getContext().getString(notificationTimeId);
            invalidate();
        }
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        // The wrapper is installed even when l is null, so onClick still runs on every click.
        super.setOnClickListener(v -> {
            onClick();

            if (l != null) {
                l.onClick(v);
            }
        });
    }

}
