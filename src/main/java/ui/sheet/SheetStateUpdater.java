/*
 * Defers a sheet state change to the next animation frame of the sheet's view, for either a side
 * sheet or a bottom sheet behavior. scheduleUpdate stores the requested state in pendingState and
 * posts the runnable built in the constructor. It posts at most once while scheduled stays true,
 * and calls made before the frame only replace pendingState.
 */
package ui.sheet;

import android.view.View;

import app.camera.ActionKind;
import app.tasks.SwitchRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetStateUpdater {

    public final n0.b_2 action;
    public final Runnable scheduler;
    /**
     * Holds the last requested state. The runnable is built with this updater, so it can reach
     * this field.
     */
    public int pendingState;
    /**
     * Set to true once a post has been made; nothing in this class resets it.
     */
    public boolean scheduled;
    // 0 for a side sheet, 1 for a bottom sheet
    public final int variant;

    public SheetStateUpdater(BottomSheetBehavior action) {
        this.variant = 1;
        this.action = action;
        this.scheduler = new SwitchRunnable(this, 15);
    }

    public SheetStateUpdater(SideSheetBehavior action) {
        this.variant = 0;
        this.action = action;
        this.scheduler = new ActionKind(this, 12);
    }

    // Remembers the state and posts the runnable once, on the next animation frame of the sheet's view
    public final void scheduleUpdate(int state) {
        Runnable runnable = this.scheduler;
        n0.b_2 behaviorBase = this.action;
        switch (this.variant) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behaviorBase;
                Reference reference = sideSheetBehavior.p;
                // When the behavior's view reference is null or cleared, the call is dropped
                // entirely and pendingState keeps its old value.
                if (reference != null && reference.get() != null) {
                    this.pendingState = state;
                    if (!this.scheduled) {
                        ((View) sideSheetBehavior.p.get()).postOnAnimation((ActionKind) runnable);
                        // For example, scheduleUpdate(3) then scheduleUpdate(4) before the frame
                        // make one post, and pendingState holds 4.
                        this.scheduled = true;
                    }
                }
                break;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behaviorBase;
                Reference reference2 = bottomSheetBehavior.U;
                if (reference2 != null && reference2.get() != null) {
                    this.pendingState = state;
                    if (!this.scheduled) {
                        ((View) bottomSheetBehavior.U.get()).postOnAnimation((SwitchRunnable) runnable);
                        this.scheduled = true;
                    }
                }
                break;
        }
    }
}
