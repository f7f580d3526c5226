/*
 * Bottom sheet style menu that overlays its parent: a touch mask, a list of items and a cancel
 * label. It starts hidden; tapping the mask, tapping cancel or picking an item plays a 100 ms hide
 * animation on the content, and only when it ends is the view set GONE and the hide listener told
 * whether an item was chosen. Item clicks reach the item listener right away, before the hide
 * animation has finished. The adapter renders menuItems, each row bound to its own menu id.
 */
package com.draletro.beauty.uimodule.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.beauty.uimodule.R;
import com.lm.components.log.ComponentLogger;

import java.util.ArrayList;
import java.util.List;

public class CommonMenu extends FrameLayout {
    Context mContext;
    View emptyView;
    RelativeLayout contentLayout;
    TextView cancelText;
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    MenuAdapter adapter;
    ColorStateList textColorStateList;
    Animation showAnimation;
    Animation hideAnimation;

    List<MenuItem> menuItems;

    public CommonMenu(@NonNull Context context) {
        this(context, null);
    }

    public CommonMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMenu(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_common_menu, this);
        emptyView = findViewById(R.id.view_common_menu_empty);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_common_menu_content);
        cancelText = (TextView) findViewById(R.id.tv_common_menu_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.rv_common_menu);
        // The third argument reverses the layout, so position 0 is drawn at the bottom of the
        // list, next to the cancel label.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        textColorStateList = ContextCompat.getColorStateList(mContext, R.color.text_black_selector);

        emptyView.setOnTouchListener(maskTouchListener);
        cancelText.setOnClickListener(cancelClickListener);
        showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_show);
        // Overrides whatever duration the animation resource defines, for both show and hide.
        showAnimation.setDuration(100);
        hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_hide);
        hideAnimation.setDuration(100);

        menuItems = new ArrayList<>();
        // Hidden until shown by a caller; dismiss is what sets it back to GONE.
        setVisibility(GONE);
        setCancelText(mContext.getString(R.string.str_cancel));
    }

    public void setCommonMenuLsn(OnMenuItemClickListener menuItemLsn) {
        menuItemListener = menuItemLsn;
    }

    public void setMenuHideLsn(OnMenuHideListener menuHideLsn) {
        menuHideListener = menuHideLsn;
    }

    public void setCancelText(String text) {
        cancelText.setText(text);
    }

    public void hide() {
        dismiss(false);
    }

    /**
     * selectedItem is true for an item click and false for cancel or mask. clearAnimation stops a
     * hide already running; the listener is replaced on each call, so only the newest call's flag
     * reaches onHidden.
     */
    public void dismiss(final boolean selectedItem) {
        contentLayout.clearAnimation();
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the animation ends, so the menu stays on screen for
                // the 100 ms it runs.
                setVisibility(GONE);
                notifyHidden(selectedItem);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentLayout.startAnimation(hideAnimation);
    }

    /**
     * Does nothing when no hide listener is set.
     */
    void notifyHidden(boolean selectedItem) {
        if (menuHideListener != null) {
            menuHideListener.onHidden(selectedItem);
        }
    }

    View.OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
        }
    };

    View.OnTouchListener maskTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN hides and consumes the touch; later events of the same gesture
            // return false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hide();
                return true;
            }
            return false;
        }
    };

    class MenuAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = View.inflate(mContext, R.layout.common_menu_item, null);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(layoutParams);
            return new MenuViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder menuItemHolder = (MenuViewHolder) holder;
            MenuItem item = menuItems.get(position);
            // A null entry is logged and the holder is left bound to whatever it showed before.
            if (item == null) {
                ComponentLogger.e("CommonMenu", "menu item is null");
                return;
            }
            menuItemHolder.titleView.setText(item.content);
            menuItemHolder.titleView.setTextColor(item.textColor);
            // A new click listener per bind carries the item's menuId, so a recycled row reports
            // the id it is bound to now.
            menuItemHolder.titleView.setOnClickListener(new MenuItemClickListener(item.menuId));
        }

        @Override
        public int getItemCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_common_menu_item);
            }
        }

        class MenuItemClickListener implements OnClickListener {
            int menuId;

            public MenuItemClickListener(int mId) {
                this.menuId = mId;
            }

            @Override
            public void onClick(View v) {
                // Starts the hide before calling the listener, so onItemClick runs while the menu
                // is still animating and onHidden(true) follows later.
                dismiss(true);
                if (menuItemListener != null) {
                    menuItemListener.onItemClick(menuId);
                }
            }
        }
    }

    /**
     * One menu row: the id reported on click, its label and its text colors.
     */
    class MenuItem {
        int menuId;
        String content;
        ColorStateList textColor;
    }

    OnMenuItemClickListener menuItemListener;
    OnMenuHideListener menuHideListener;

    public interface OnMenuItemClickListener {
        void onItemClick(int menuId);
    }

    public interface OnMenuHideListener {
        void onHidden(boolean selectedItem);
    }
}
