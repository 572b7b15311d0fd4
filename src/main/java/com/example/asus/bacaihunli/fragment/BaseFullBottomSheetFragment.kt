/*
 * Base for bottom-sheet dialog fragments that open fully expanded at a chosen height. When a
 * context is present, onCreateDialog builds a BottomSheetDialog with a transparent style. onStart
 * then finds that dialog's design_bottom_sheet frame, sets its height to the screen height minus
 * topOffset, and stores and expands its behavior. Subclasses such as the area picker hide the
 * sheet through behavior, so it is null until onStart has run.
 */
package com.example.asus.bacaihunli.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.support.annotation.NonNull
import android.support.annotation.Nullable
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.example.asus.bacaihunli.R

open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Pixels removed from the sheet height, read each time onStart runs. A 1920-pixel display with
     * topOffset 200 gives a 1720-pixel sheet.
     */
    var topOffset = 0
    // Screen height minus the top offset, or a fixed fallback without a context
    private val height: Int
        get() {
            if (context != null) {
                val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val displayMetrics = Point()
                // After getSize, the y field of the Point holds the display height in pixels.
                display.getSize(displayMetrics)
                return displayMetrics.y - topOffset
            }
            return 1920
        }

    /**
     * Only onStart assigns this field, and only when the bottom-sheet frame is found.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else BottomSheetDialog(context!!, R.style.TransparentBottomSheetStyle)
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The view made by onCreateView; the support library's Fragment has no such call.
     */
    fun requireView(): View = view!!

    override fun onStart() {
        super.onStart()
        // Keeps the soft keyboard hidden when the sheet opens, even though a subclass may contain
        // a text field.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.delegate.findViewById<FrameLayout>(android.support.design.R.id.design_bottom_sheet)
        // When the frame is missing, the height stays unchanged and behavior stays null.
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = height
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
