/*
 * Holds the arguments for the alert dialog navigation action. getArguments copies the four strings
 * into a Bundle. The optional button texts may be null and are stored as null. Equality and
 * hashing cover all four values, so two instances with the same texts count as the same direction.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R

class ToAlertDialogDirections(public val title: kotlin.String, public val message: kotlin.String,
    public val positiveText: kotlin.String?, public val negativeText: kotlin.String?) :
    NavDirections {
  public override fun getActionId(): Int = R.id.to_alert_dialog

  public override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("message", this.message)
    // The bundle keys are "positive" and "negative", not the property names, so the receiving
    // dialog must read those keys.
    result.putString("positive", this.positiveText)
    result.putString("negative", this.negativeText)
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    // Comparing runtime classes means a subclass instance never equals this class.
    if (other?.javaClass != javaClass) return false

    other as ToAlertDialogDirections

    if (title != other.title) return false
    if (message != other.message) return false
    if (positiveText != other.positiveText) return false
    if (negativeText != other.negativeText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + message.hashCode()
    // A null button text adds 0 to the hash, which matches equals treating two nulls as equal.
    result = 31 * result + (positiveText?.hashCode() ?: 0)
    result = 31 * result + (negativeText?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ToAlertDialog(title=$title, message=$message, positive=$positiveText, negative=$negativeText)"
  }
}
