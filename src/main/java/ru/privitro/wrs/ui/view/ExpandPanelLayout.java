/*
 * Card with a clickable title row that expands and collapses a content child and turns an arrow
 * icon in step. The title comes from the first styled attribute or from setTitle. A click finds
 * the content child and starts the expand or collapse animation together with a half-turn of the
 * arrow. Further clicks are blocked until the arrow animation ends, which then swaps the arrow
 * icon. Expansion is reported to OnExpandChangeListener when it starts, collapse when the arrow
 * animation ends.
 */
package ru.privitro.wrs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.listeners.OnExpandChangeListener;
import ru.privitro.wrs.util.AnimationUtils;

public class ExpandPanelLayout extends CardView
        implements View.OnClickListener, Animation.AnimationListener {

    private static final long DURATION = 200;
    private TextView title;
    private ImageView arrow;
    private View titleBlock;
    private View content;
    private OnExpandChangeListener listener;

    public ExpandPanelLayout(Context context) {
        super(context);
        init(null, context);
    }

    public ExpandPanelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public ExpandPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    protected void init(AttributeSet attrs, Context context) {
        inflate(context, R.layout.expand_panel_view, this);
        if (attrs != null) {
            // Reads index 0 of the ExpandPanelLayout styleable as the title text; the TypedArray
            // is recycled right after, as Android requires.
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    ru.privitro.wrs.lib.R.styleable.ExpandPanelLayout);
            TextView titleTV = findViewById(ru.privitro.wrs.R.id.title);
            titleTV.setText(ta.getString(0));
            ta.recycle();
        }
        title = findViewById(ru.privitro.wrs.R.id.title);
        arrow = findViewById(R.id.arrowIcon);
        titleBlock = findViewById(R.id.titleBlock);
        titleBlock.setOnClickListener(this);
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (content == null) {
            LinearLayout root = findViewById(R.id.root);
            // The content view is looked up among root's direct children by id on each click until
            // found, then cached; with several matches the last one wins.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i).getId() == ru.privitro.wrs.R.id.content) {
                    content = root.getChildAt(i);
                }
            }
        }

        // If no child has the content id, a click does nothing.
        if (content != null) {
            Animation arrowAnimation;
            if (content.getVisibility() == GONE) {
                if (listener != null) {
                    listener.onExpand();
                }
                arrowAnimation = AnimationUtils.halfСlockwise(DURATION);
                AnimationUtils.expandAnimation(DURATION, content, null);
            } else {
                arrowAnimation = AnimationUtils.halfCounterClockwise(DURATION);
                AnimationUtils.collapseAnimation(DURATION, content, null);
            }
            arrowAnimation.setAnimationListener(this);
            arrow.startAnimation(arrowAnimation);
        }
    }

    /**
     * Reads the cached content, so before the first click has found it this returns false.
     */
    public boolean isExpand() {
        return content != null && content.getVisibility() == VISIBLE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Detaching the click listener while the arrow turns stops a second click from starting a
        // competing animation.
        titleBlock.setOnClickListener(null);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The icon follows content's visibility at the moment the arrow stops: visible gives the
        // up arrow, otherwise collapse is reported and the down arrow is shown.
        if (content != null) {
            if (content.getVisibility() == VISIBLE) {
                arrow.setImageDrawable(
                        AppCompatResources.getDrawable(
                                getContext(), ru.privitro.wrs.lib.R.drawable.ic_keyboard_arrow_up_black_24dp));
            } else {
                if (listener != null) {
                    listener.onCollapse();
                }
                arrow.setImageDrawable(
                        AppCompatResources.getDrawable(
                                getContext(), ru.privitro.wrs.lib.R.drawable.ic_keyboard_arrow_down_black_24dp));
            }
        }
        titleBlock.setOnClickListener(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
