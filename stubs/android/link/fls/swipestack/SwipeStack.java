/*
 * Imitates the SwipeStack library: a horizontal drag past four touch slops takes the top card away
 * and reports its side and position.
 */
package link.fls.swipestack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeStack library, which no registry serves: shows its adapter's cards one at
 * a time. A swipe to the left or right takes the top card away and tells the listener
 * onViewSwipedToLeft(position) or onViewSwipedToRight(position); when the last card has gone it
 * tells onStackEmpty().
 */
public class SwipeStack extends FrameLayout {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private Adapter adapter;
    private SwipeStackListener listener;
    private int position;
    private float downX;
    private final int swipeDistance;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        position = 0;
        showTopCard();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /**
     * Shows only the top card, unlike the library, which draws several cards stacked behind it.
     */
    private void showTopCard() {
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            addView(adapter.getView(position, null, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > swipeDistance / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > swipeDistance) {
            swipe(event.getX() < downX);
        }
        return true;
    }

    private void swipe(boolean toLeft) {
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }
        int swiped = position++;
        showTopCard();
        if (listener != null) {
            if (toLeft) {
                listener.onViewSwipedToLeft(swiped);
            } else {
                listener.onViewSwipedToRight(swiped);
            }
            if (position >= adapter.getCount()) {
                listener.onStackEmpty();
            }
        }
    }
}
