package com.client.ytkorean.module_experience.widgets.recycleritemanim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of a list that open and close, one open at a time (KeepOneHolder), with their arrows
 * turned by rotateView. One shared instance: a screen that shows a new list resets it.
 */
public class ExpandableViewHoldersUtil extends com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil {

    private static ExpandableViewHoldersUtil instance;

    private final ExpandHelper expandHelper = new ExpandHelper();
    private final State state = new State();
    private final KeepOneHolder<?> keepOneHolder = new KeepOneHolder<>();

    public static synchronized ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            instance = new ExpandableViewHoldersUtil();
        }
        return instance;
    }

    public ExpandHelper getExpandHelper() {
        return expandHelper;
    }

    public State getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    public <VH extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<VH> getKeepOneHolder() {
        return (KeepOneHolder<VH>) keepOneHolder;
    }

    /** All rows closed. */
    public void reset() {
        state.setExpanded(false);
    }

    /** Turns the view (an arrow) from one angle to the other. */
    public void rotateView(View view, float fromDegrees, float toDegrees) {
        ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees).setDuration(200).start();
    }

    /** A row that opens and closes: its content part and what follows a change. */
    public interface Expandable {
        View getExpandableView();

        void onExpandedChanged(boolean isExpanded);
    }

    /** Whether opening a row fades its content in. */
    public static class ExpandHelper {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** Which row of the list is open (-1: none). */
    public static class State {
        private int openedPosition = -1;

        public boolean isExpanded() {
            return openedPosition != -1;
        }

        /** false closes every row. */
        public void setExpanded(boolean expanded) {
            if (!expanded) {
                openedPosition = -1;
            }
        }
    }

    /** Keeps at most one row of a list open. */
    public class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {

        /** Shows the row at pos open or closed, as the list's state says. */
        public void bind(VH holder, int pos) {
            show(holder, pos == state.openedPosition, false);
        }

        /** Opens the row and closes the one open before, or closes it when it is the open one. */
        public void toggle(VH holder) {
            int pos = holder.getAdapterPosition();
            if (pos == state.openedPosition) {
                state.openedPosition = -1;
                show(holder, false, true);
                return;
            }
            int previous = state.openedPosition;
            state.openedPosition = pos;
            ViewParent parent = holder.itemView.getParent();
            if (previous != -1 && parent instanceof RecyclerView) {
                RecyclerView.ViewHolder open = ((RecyclerView) parent).findViewHolderForAdapterPosition(previous);
                if (open instanceof Expandable) {
                    show((Expandable) open, false, true);
                }
            }
            show(holder, true, true);
        }
    }

    private void show(Expandable holder, boolean open, boolean changed) {
        View content = holder.getExpandableView();
        content.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open && changed && expandHelper.isEnabled()) {
            ObjectAnimator.ofFloat(content, "alpha", 0f, 1f).setDuration(200).start();
        }
        if (changed) {
            holder.onExpandedChanged(open);
        }
    }
}
