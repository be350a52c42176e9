/*
 * Holds three arrays of download items for the download choice tab dialog action. getArguments
 * stores each array in a Bundle as a parcelable array. Equality, hashing and toString all work on
 * array contents rather than array identity, so two instances built from separate arrays holding
 * equal items are equal.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R
import com.syrovio.vd.model.BaseDownloadItem

class ToDownloadChoiceTabDirections(
    public val choices: Array<BaseDownloadItem>,
    public val images: Array<BaseDownloadItem>,
    public val rings: Array<BaseDownloadItem>
) : NavDirections {
    public override fun getActionId(): Int = R.id.to_download_choice_tab_dialog

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // putParcelableArray accepts these arrays only because BaseDownloadItem is Parcelable. The
        // receiver gets them back under the keys "choices", "images" and "rings".
        result.putParcelableArray("choices", this.choices)
        result.putParcelableArray("images", this.images)
        result.putParcelableArray("rings", this.rings)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToDownloadChoiceTabDirections

        // contentEquals compares items one by one, so arrays of different lengths or orders are
        // unequal.
        if (!choices.contentEquals(other.choices)) return false
        if (!images.contentEquals(other.images)) return false
        if (!rings.contentEquals(other.rings)) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the content-based equals above.
        var result = choices.contentHashCode()
        result = 31 * result + images.contentHashCode()
        result = 31 * result + rings.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the items themselves instead of array identity hashes.
        return "ToDownloadChoiceTabDialog(choices=${choices.contentToString()}, images=${images.contentToString()}, rings=${rings.contentToString()})"
    }
}
