package app.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.InboxAdapter;

import com.solravex.R;

/**
 * Class for handling swipe delete functionality in the inbox list.
 *
 * @property adapter The InboxAdapter instance.
 * @property context The Context in which the callback is used.
 */
public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {


    /**
     * The adapter's differ list supplies the swiped item's id, and its onDelete callback receives
     * that id.
     */
    public final InboxAdapter adapter;
    public ColorDrawable background;
    public Drawable deleteIcon;

    /**
     * Constructor for the SwipeToDeleteCallback.
     *
     * @param adapter The InboxAdapter for the inbox list.
     * @param context The Context in which the callback is used.
     */
    public SwipeToDeleteCallback(InboxAdapter adapter, Context context) {
        // No drag directions; swiping to the left only.
        super(0, 4);
        // super(0, 4) passes 4, which is ItemTouchHelper.LEFT, so only left swipes reach onSwiped
        // and onChildDraw sees dX at or below zero.
        this.adapter = adapter;

        this.background = new ColorDrawable(Color.RED);
        // A missing drawable would make this null, and onChildDraw reads its intrinsic size before
        // the null check.
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_24);
    }

    /**
     * Called when an item is swiped; triggers the delete action.
     *
     * @param viewHolder The ViewHolder for the swiped item.
     * @param direction The direction of the swipe.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read the position before notifying the change, because the list index is used to find the
        // id.
        int adapterPosition = viewHolder.getAdapterPosition();
        String id = this.adapter.differ.getCurrentList().get(adapterPosition).getId();
        // A null id is sent as an empty string so the callback never receives null.
        this.adapter.onDelete.invoke(id == null ? "" : id);
        // The swiped row is only redrawn in place; the differ list is not changed here, so the delete
        // callback must submit the new list, which removes the row.
        this.adapter.notifyItemChanged(adapterPosition);
    }

    /**
     * Called when a selected item is dragged or swiped.
     *
     * @param recyclerView  The RecyclerView instance.
     * @param viewHolder    The currently selected ViewHolder.
     * @param target        The target ViewHolder.
     * @return True to indicate the item has been moved, false otherwise.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Called to draw swipe decorations when an item is swiped.
     *
     * @param c               The Canvas for drawing.
     * @param recyclerView    The RecyclerView instance.
     * @param viewHolder      The ViewHolder for the swiped item.
     * @param dX              The amount of horizontal displacement caused by the swipe.
     * @param dY              The amount of vertical displacement caused by the swipe.
     * @param actionState     The type of action state.
     * @param isCurrentlyActive Whether the view is currently active.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        // Centres the icon vertically and reuses that gap as the right margin. For example, a 120
        // px row with a 24 px icon gives (120 - 24) / 2 = 48.
        int iconMargin = (itemView.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + this.deleteIcon.getIntrinsicHeight();
        int iconStart;
        if (dX < (float) 0) {
            iconStart = itemView.getRight() - iconMargin;
            Drawable icon = this.deleteIcon;
            iconStart -= icon.getIntrinsicWidth();
            int iconLeft = iconStart;
            int iconRight = itemView.getRight() - iconMargin;
            Drawable boundedIcon = this.deleteIcon;
            boundedIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            // The red strip starts 20 px left of the item's moving edge so no gap shows at the
            // rounded edge. With right = 1080 and dX = -300, left = 760.
            this.background.setBounds(itemView.getRight() + (int) dX - 20, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // With no left swipe, empty bounds draw nothing, and leftover bounds from an earlier
            // frame are not reused.
            this.background.setBounds(0, 0, 0, 0);
        }

        this.background.draw(c);
        Drawable iconToDraw = this.deleteIcon;
        if (iconToDraw != null) {
            // The icon keeps its last bounds, so after a left swipe it can still be drawn while dX
            // is zero or positive.
            iconToDraw.draw(c);
        }
    }
}
