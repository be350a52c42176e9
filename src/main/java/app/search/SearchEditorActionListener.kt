/*
 * Handles the search field's editor action, whatever actionId it carries. It first hides the soft
 * keyboard, then reads the trimmed query. A non-empty query sets hasSubmittedSearch and opens the
 * website editor with a Site built from the app name and a URL. Input that matches
 * Patterns.WEB_URL is used as typed; anything else becomes a Google search URL.
 */
package app.search

import android.content.Context
import android.net.Uri
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigateToWebsiteEditor
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.search.SearchFragment
import com.syrovio.maker.data.model.Site

class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        (this.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            this.fragment.requireActivity().currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        val trim = this.fragment.binding.searchInput.text.toString().trim()
        // For empty or blank input, only the keyboard is hidden.
        if (trim.isNotEmpty()) {
            this.fragment.hasSubmittedSearch = true
            val findNavController = this.fragment.findNavController()
            val requireActivity = this.fragment.requireActivity()
            val string = this.fragment.getString(R.string.app_name_main)
            var str: String = if (!Patterns.WEB_URL.matcher(trim).matches()) {
                "https://www.google.com/search?q=${Uri.encode(trim)}"
            } else {
                trim
            }
            findNavController.navigateToWebsiteEditor(
                requireActivity,
                Site(
                    string,
                    "",
                    str,
                    1
                )
            )
        }
        // Returning true consumes every editor action, including ones that did nothing.
        return true
    }

}
