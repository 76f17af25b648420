/*
 * Decides whether a given view counts as focused; implementations choose the rule.
 */
package views

import android.view.View

interface ViewCondition {
    fun isViewFocused(other: View): Boolean
}
