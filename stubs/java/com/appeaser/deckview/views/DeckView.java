// Stand-in for DeckView's com.appeaser.deckview.views.DeckView (not served by any registry): a small
// working deck. It shows one card (a DeckChildView) per item of the callback's data, stacked from
// top to bottom so that each later card overlaps the one before it; a vertical drag scrolls the
// deck, a card's click opens its item, its close button or a sideways swipe dismisses it.
package com.appeaser.deckview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeckView<T> extends FrameLayout {
    /** What the deck asks of its owner. */
    public interface Callback<T> {
        ArrayList<T> getData();

        /** Fills the card of this item (title, thumbnail, state). */
        void loadViewData(WeakReference<DeckChildView<T>> dcv, T item);

        /** The card of this item has left the deck. */
        void unloadViewData(T item);

        /** The user closed this item's card, by its close button or by a swipe. */
        void onViewDismissed(T item, boolean byButton);

        void onItemClick(T item);
    }

    private Callback<T> callback;
    private int childLayout;
    private int cardWidthHint = 1;
    private int cardHeightHint = 1;
    private final ArrayList<T> items = new ArrayList<>();
    private final Map<T, DeckChildView<T>> cards = new HashMap<>();
    private int scroll;
    private int scrollTarget = -1;
    private int cardWidth;
    private int cardHeight;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean scrolling;
    private DeckChildView<T> swiped;

    public DeckView(Context context) {
        this(context, null);
    }

    public DeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildViewLayout(int layoutId) {
        childLayout = layoutId;
    }

    /** Sets the callback; a card keeps the width:height ratio of cardWidth:cardHeight. */
    public void initialize(Callback<T> callback, int cardWidth, int cardHeight) {
        this.callback = callback;
        cardWidthHint = Math.max(1, cardWidth);
        cardHeightHint = Math.max(1, cardHeight);
        notifyDataSetChanged();
    }

    /** Reads the callback's data again: adds, fills and drops cards to match it. */
    public void notifyDataSetChanged() {
        if (callback == null) {
            return;
        }
        ArrayList<T> data = callback.getData();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        for (Iterator<Map.Entry<T, DeckChildView<T>>> it = cards.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<T, DeckChildView<T>> entry = it.next();
            if (!items.contains(entry.getKey())) {
                removeView(entry.getValue());
                it.remove();
                callback.unloadViewData(entry.getKey());
            }
        }
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            DeckChildView<T> card = cards.get(item);
            if (card == null) {
                card = createCard(item);
                cards.put(item, card);
            }
            // Later cards are drawn over earlier ones.
            if (indexOfChild(card) != i) {
                if (card.getParent() != null) {
                    removeView(card);
                }
                addView(card, Math.min(i, getChildCount()));
            }
            callback.loadViewData(new WeakReference<>(card), item);
        }
        requestLayout();
        invalidate();
    }

    /** Scrolls so that the card at this position is at the top. */
    public void scrollToChild(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Applied at the next layout, when the card size is known.
        scrollTarget = position;
        requestLayout();
    }

    public void scrollToItem(T item) {
        scrollToChild(items.indexOf(item));
    }

    /** Shows a new thumbnail on this item's card, if it has one. */
    public void updateThumbnail(T item, Bitmap thumbnail) {
        DeckChildView<T> card = cards.get(item);
        if (card != null) {
            card.setThumbnail(thumbnail);
        }
    }

    private DeckChildView<T> createCard(final T item) {
        DeckChildView<T> card = null;
        if (childLayout != 0) {
            View view = LayoutInflater.from(getContext()).inflate(childLayout, this, false);
            if (view instanceof DeckChildView) {
                card = (DeckChildView<T>) view;
            } else {
                card = new DeckChildView<>(getContext());
                card.addView(view);
            }
        } else {
            card = new DeckChildView<>(getContext());
        }
        card.key = item;
        final DeckChildView<T> target = card;
        card.setOnClickListener(v -> callback.onItemClick(target.key));
        card.closeButton.setOnClickListener(v -> callback.onViewDismissed(target.key, true));
        return card;
    }

    private int padding() {
        return (int) (16 * getResources().getDisplayMetrics().density);
    }

    private int step() {
        return Math.max(1, cardHeight / 3);
    }

    private void clampScroll() {
        int content = 2 * padding() + (items.size() - 1) * step() + cardHeight;
        scroll = Math.max(0, Math.min(scroll, content - getHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        cardWidth = Math.max(0, width - 2 * padding());
        cardHeight = cardWidth * cardHeightHint / cardWidthHint;
        int maxHeight = height - 2 * padding();
        if (maxHeight > 0 && cardHeight > maxHeight) {
            cardHeight = maxHeight;
            cardWidth = cardHeight * cardWidthHint / cardHeightHint;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (scrollTarget >= 0) {
            scroll = scrollTarget * step();
            scrollTarget = -1;
        }
        clampScroll();
        int left = (r - l - cardWidth) / 2;
        for (int i = 0; i < items.size(); i++) {
            DeckChildView<T> card = cards.get(items.get(i));
            if (card == null) {
                continue;
            }
            int top = padding() + i * step() - scroll;
            card.layout(left, top, left + cardWidth, top + cardHeight);
        }
    }

    private DeckChildView<T> cardAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return (DeckChildView<T>) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = lastY = event.getY();
                scrolling = false;
                swiped = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event);
            default:
                return false;
        }
    }

    private boolean startDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            scrolling = true;
        } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiped = cardAt(downX, downY);
        }
        return scrolling || swiped != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && swiped == null && !startDrag(event)) {
                    return true;
                }
                if (scrolling) {
                    scroll -= (int) (event.getY() - lastY);
                    lastY = event.getY();
                    requestLayout();
                } else {
                    swiped.setTranslationX(event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiped != null) {
                    DeckChildView<T> card = swiped;
                    swiped = null;
                    card.setTranslationX(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getX() - downX) > cardWidth / 2f) {
                        callback.onViewDismissed(card.key, false);
                    }
                }
                scrolling = false;
                return true;
            default:
                return true;
        }
    }
}
