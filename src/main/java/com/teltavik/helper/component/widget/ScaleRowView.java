/*
 * Turns a FrameLayout into a horizontal carousel of six ImageViews that grow and fade in toward
 * the horizontal centre. onMeasure builds and places the items once. Each finger move goes through
 * shiftItems, which rescales the items, wraps at most one item that left an edge to the other end,
 * and re-stacks the children so larger items draw on top. On release, the item whose centre is
 * nearest the middle is stepped into the middle 4 px at a time.
 */
package com.teltavik.helper.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import listener.OnItemTopListener;

public class ScaleRowView extends FrameLayout {

    /**
     * Left-to-right order used for wrapping: index 0 is the leftmost item and the last index the
     * rightmost. Child drawing order is kept separately by sortChildrenByDepth.
     */
    public final ArrayList<ImageView> items = new ArrayList<>();
    public int viewWidth;
    /**
     * Set once the items exist, so later measure passes skip setup and do not add six more views.
     */
    public boolean measured = false;
    public int itemWidth;
    /**
     * Finger x of the previous touch event; each MOVE shifts the items by the difference and then
     * replaces this value.
     */
    public float lastTouchX;
    public int viewHeight;
    public static final int DEFAULT_INDEX = 0;

    public ScaleRowView(Context context) {
        super(context);
    }

    public ScaleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Đảm bảo các item luôn được vẽ đúng thứ tự và không bị che khuất
     */
    public final void sortChildrenByDepth() {
        // Tạo một bản sao của danh sách hiện tại
        ArrayList<ImageView> sortedItems = new ArrayList<>(items);

        // Sắp xếp theo scale (item có scale lớn hơn sẽ được đặt lên trên)
        Collections.sort(sortedItems, new Comparator<ImageView>() {
            @Override
            public int compare(ImageView o1, ImageView o2) {
                // Sorts by ascending scale, so the largest item is added last and FrameLayout
                // draws it above the others. Ties keep list order because Collections.sort is
                // stable.
                return Float.compare(o1.getScaleX(), o2.getScaleX());
            }
        });

        // Xóa tất cả các view
        removeAllViews();

        // Thêm lại tất cả các view theo thứ tự đã sắp xếp
        for (int i = 0; i < sortedItems.size(); i++) {
            addView(sortedItems.get(i));
        }
    }

    public final void shiftItems(float distanceX) {
        // Each event's shift is clamped to ±50 px: a 120 px jump moves the items by 50, and -80
        // moves them by -50.
        float maxDistance = 50f;
        if (distanceX > maxDistance) {
            distanceX = maxDistance;
        } else if (distanceX < -maxDistance) {
            distanceX = -maxDistance;
        }

        for (int i = 0; i < items.size(); i++) {
            ImageView item = items.get(i);
            item.setX(item.getX() + distanceX);

            float scale = 0.5f;
            // With the default centre pivot, x + (1 - scale)/2·width is the scaled view's visible
            // left edge. Adding half the scaled width gives its visible centre, held in
            // activeItemRight, which reduces to x + width/2, so scaling never moves it.
            float activeItemLeft = item.getX() + ((1 - item.getScaleX()) / 2) * item.getWidth();
            float activeItemRight = activeItemLeft + (item.getScaleX() * item.getWidth() / 2);

            // Scale runs linearly from 0.5 at either edge to 1.0 at the middle. With viewWidth
            // 1000, a centre at 250 gives 0.75, at 500 gives 1.0, and at 900 gives 0.6.
            if (activeItemRight < viewWidth / 2f) {
                item.setScaleX(0.5f + scale * activeItemRight / (viewWidth / 2f));
                item.setScaleY(0.5f + scale * activeItemRight / (viewWidth / 2f));
            } else {
                item.setScaleX(0.5f + scale * (viewWidth - activeItemRight) / (viewWidth / 2f));
                item.setScaleY(0.5f + scale * (viewWidth - activeItemRight) / (viewWidth / 2f));
            }
            // Items under 0.6 scale are hidden; above that, alpha is the scale cubed, so 0.75
            // gives about 0.42 and 1.0 gives 1.
            if (item.getScaleX() < 0.6f) {
                item.setAlpha(0f);
            } else {
                item.setAlpha((float) Math.pow(item.getScaleX(), 3));
            }
        }

        // Item vượt ra ngoài một cạnh được chuyển sang cạnh bên kia
        for (int i = 0; i < items.size(); i++) {
            ImageView item = items.get(i);
            if (item.getX() + ((1 - item.getScaleX()) * item.getWidth()) > viewWidth) {
                item.setX(items.get(0).getX() - item.getWidth() / 1.8f);
                ImageView itemRemoved = item;
                items.remove(i);
                items.add(0, itemRemoved);
                break;

            } else if (item.getX() < 0 - itemWidth / 1.8f) {
                item.setX(items.get(items.size() - 1).getX() + items.get(items.size() - 1).getWidth() / 1.8f);
                ImageView itemRemoved = item;
                items.remove(i);
                items.add(items.size(), itemRemoved);
                break;
            }
        }

        // Sắp xếp lại thứ tự vẽ sau khi di chuyển item
        sortChildrenByDepth();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            // Reads the size part of each spec, whatever its mode.
            int tempViewWidth = (int) (1.0f * MeasureSpec.getSize(widthMeasureSpec));
            int tempViewHeight = (int) (1.0f * MeasureSpec.getSize(heightMeasureSpec));

            viewWidth = tempViewWidth;
            viewHeight = tempViewHeight;
            LayoutParams layoutParams = new LayoutParams(tempViewWidth, tempViewHeight);
            // Fixes this view's own layout size to the first measured size.
            setLayoutParams(layoutParams);
            // Items are 0.3 of the view's width and 0.6 of its height, so a 1000×500 view gets
            // 300×300 items.
            itemWidth = (int) (viewWidth * 1.8f / 6);
            int itemHeight = (int) (viewHeight * 2 * 1.8f / 6);
            int numberItems = 6;

            for (int i = 0; i < numberItems; i++) {
                ImageView item = new ImageView(getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
                addView(item);
                items.add(item);
                item.setTag(i);
            }

            for (int i = 0; i < items.size(); i++) {
                // Slots are viewWidth/6 apart and shifted left by 0.2·itemWidth. For width 1000, x
                // = 166.7·i - 60, giving -60, 106.7 … 773.3, and each item is centred vertically.
                items.get(i).setX((float) viewWidth / numberItems * i - itemWidth * 0.2f);
                items.get(i).setY((viewHeight) / 2f - itemHeight / 2f);

                // The starting scales by index are 0.5, 0.667, 0.833, 1.0, 0.833 and 0.667, so
                // item 3 starts largest and item 0 starts hidden by the 0.6 alpha cut.
                if (i < items.size() / 2) {
                    items.get(i).setScaleX(0.5f + 0.5f * i / (items.size() / 2f));
                    items.get(i).setScaleY(0.5f + 0.5f * i / (items.size() / 2f));
                } else {
                    items.get(i).setScaleX(0.5f + 0.5f * (items.size() - i) / (items.size() / 2f));
                    items.get(i).setScaleY(0.5f + 0.5f * (items.size() - i) / (items.size() / 2f));
                }
                if (items.get(i).getScaleX() < 0.6f) {
                    items.get(i).setAlpha(0f);
                } else {
                    items.get(i).setAlpha((float) Math.pow(items.get(i).getScaleX(), 3));
                }
            }

            sortChildrenByDepth();
            measured = true;

        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - lastTouchX;
                event.getY();
                shiftItems(deltaX);
                lastTouchX = event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_UP:
                ImageView activeItem = null;
                float minDistance = Float.MAX_VALUE;
                int direction = 0;
                // Picks the item whose visible centre is nearest viewWidth/2. direction becomes 1
                // when a newly chosen nearest item lies right of centre, and a later choice does
                // not reset it.
                for (int i = 0; i < items.size(); i++) {
                    ImageView item = items.get(i);
                    float activeItemLeft = item.getX() + ((1 - item.getScaleX()) / 2) * item.getWidth();
                    float activeItemRight = activeItemLeft + (item.getScaleX() * item.getWidth() / 2);
                    float distanceToCenter = activeItemRight - (float) viewWidth / 2;

                    if (Math.abs(distanceToCenter) < minDistance) {
                        minDistance = Math.abs(distanceToCenter);
                        activeItem = item;
                        if (distanceToCenter > 0) {
                            direction = 1;
                        }
                    }
                }

                // Cuộn từng bước 4px cho đến khi item gần tâm nhất nằm giữa view
                float activeItemCenter = 0f;
                // activeItemCenter starts at 0, so when viewWidth exceeds 8 at least one step
                // runs. Steps go left when direction is 1 and right otherwise. Example: a centre
                // at 520 with width 1000 takes four -4 steps and stops at 504, within 4 px.
                while (Math.abs(activeItemCenter - (float) viewWidth / 2) > 4f) {
                    if (direction != 0) {
                        shiftItems(-4f);
                    } else {
                        shiftItems(4f);
                    }
                    activeItemCenter = (activeItem.getX() + ((1 - activeItem.getScaleX()) / 2) * activeItem.getWidth()) + activeItem.getScaleX() * activeItem.getWidth() / 2;
                }

                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture,
        // including its MOVE and UP events.
        return true;
    }

    public OnItemTopListener getItemOnTopListener() {
        return null;
    }

    public void setItemOnTopListener(OnItemTopListener onItemTopListener) {

    }
}
