package app.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.ui.guide.bean.GuideChoiceBean

/**
 * A tap on a guide choice toggles it in the shared selection, redraws the rows and reports the
 * selection, which enables Next while it is not empty.
 */
class ChoiceClickListener(
    private val selectedChoices: ArrayList<GuideChoiceBean>,
    private val choice: GuideChoiceBean,
    private val holder: RecyclerView.ViewHolder,
    private val refresh: () -> Unit,
    private val onSelectionChanged: (List<GuideChoiceBean>) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        choice.isSelected = !choice.isSelected
        if (choice.isSelected) selectedChoices.add(choice) else selectedChoices.remove(choice)
        refresh()
        onSelectionChanged(selectedChoices)
    }
}
