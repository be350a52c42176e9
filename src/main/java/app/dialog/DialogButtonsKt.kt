/*
 * Extension that tells whether a dialog's action-button layout shows anything at all.
 */
package app.dialog

import androidx.annotation.RestrictTo
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun DialogActionButtonLayout?.hasContent(): Boolean {
    // A null layout counts as empty.
    this ?: return false
    // Content means at least one visible button or a visible checkbox prompt.
    return visibleButtons.isNotEmpty() || checkBoxPrompt.isVisible
}
