package com.draletro.beauty.gallery.ui.recyclerviewanim.animators;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.draletro.beauty.gallery.ui.recyclerviewanim.animators.holder.AnimateViewHolder;
import com.draletro.beauty.gallery.ui.recyclerviewanim.reset.ViewResetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 落地动画: 新增的 item 从放大 1.5 倍且透明落到原位, 移除的 item 放大并淡出.
 * 移动和变化不做动画, 直接到位. AnimateViewHolder 可定制自己的动画.
 */
public class LandingAnimator extends SimpleItemAnimator {
    private static final float LANDING_SCALE = 1.5f;

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        ViewResetUtil.resetView(holder.itemView);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).prepareRemoveAnimation();
        }
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        ViewResetUtil.resetView(holder.itemView);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).prepareAddAnimation();
        } else {
            holder.itemView.setAlpha(0);
            holder.itemView.setScaleX(LANDING_SCALE);
            holder.itemView.setScaleY(LANDING_SCALE);
        }
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    /**
     * Removals run first; additions start when they are done.
     */
    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            startRemove(holder);
        }
        long addDelay = pendingRemoves.isEmpty() ? 0 : getRemoveDuration();
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            startAdd(holder, addDelay);
        }
        pendingAdds.clear();
    }

    private void startRemove(final RecyclerView.ViewHolder holder) {
        runningRemoves.add(holder);
        ViewPropertyAnimatorListener listener = new Listener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                ViewResetUtil.resetView(view);
                finish(holder, true);
            }
        };
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateRemove(listener);
            return;
        }
        ViewCompat.animate(holder.itemView).alpha(0).scaleX(LANDING_SCALE).scaleY(LANDING_SCALE)
                .setDuration(getRemoveDuration()).setListener(listener).start();
    }

    private void startAdd(final RecyclerView.ViewHolder holder, long delay) {
        runningAdds.add(holder);
        ViewPropertyAnimatorListener listener = new Listener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                ViewResetUtil.resetView(view);
            }

            @Override
            public void onAnimationEnd(View view) {
                finish(holder, false);
            }
        };
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateAdd(listener);
            return;
        }
        ViewCompat.animate(holder.itemView).alpha(1).scaleX(1).scaleY(1).setStartDelay(delay)
                .setDuration(getAddDuration()).setListener(listener).start();
    }

    private void finish(RecyclerView.ViewHolder holder, boolean removed) {
        ViewCompat.animate(holder.itemView).setListener(null);
        if (!(removed ? runningRemoves : runningAdds).remove(holder)) {
            return;
        }
        if (removed) {
            dispatchRemoveFinished(holder);
        } else {
            dispatchAddFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemoves.remove(holder)) {
            ViewResetUtil.resetView(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdds.remove(holder)) {
            ViewResetUtil.resetView(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (runningRemoves.contains(holder)) {
            ViewResetUtil.resetView(holder.itemView);
            finish(holder, true);
        }
        if (runningAdds.contains(holder)) {
            ViewResetUtil.resetView(holder.itemView);
            finish(holder, false);
        }
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            endAnimation(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty()
                || !runningRemoves.isEmpty();
    }

    private abstract static class Listener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
