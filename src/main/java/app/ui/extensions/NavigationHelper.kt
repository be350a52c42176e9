package app.ui.extensions

import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.browser.glue.ToAppViewDirections
import app.browser.glue.ToGameViewDirections
import com.syrovio.maker.data.model.Site

// 全局点击时间记录（用于防抖）
private var lastClickTime = 0L

/**
 * 安全导航到指定目的地（带源校验）
 *
 * @param fromId 当前应该在的 destination ID（源页面 ID）
 * @param directions 目标跳转动作
 */
fun NavController.navigateIfCurrentDestination(
    fromId: Int,
    directions: NavDirections
) {
    // 读取当前 destination ID（结果未使用）
    currentDestination?.id

    // A null current destination never matches, so nothing navigates. Navigating with an action
    // that the current destination does not define throws.
    val isInSourceFragment = currentDestination?.id == fromId
    if (!isInSourceFragment) return

    navigate(directions)
}

/**
 * 防抖安全导航
 *
 * 直接基于当前 destination 判断
 *
 * @param sourceId 源页面 ID
 * @param directions 目标导航方向
 */
fun NavController.safeNavigate(sourceId: Int, directions: NavDirections) {
    val currentTime = System.currentTimeMillis()

    // 防抖：600ms 内只允许一次点击
    if (currentTime - lastClickTime < 600) {
        // Example: after a call at 1000 ms, a call at 1500 is dropped and one at 1600 passes. One
        // timestamp covers every NavController.
        return
    }
    // The time is recorded even when the source check below then skips navigating.
    lastClickTime = currentTime

    // 只有当前页面是源页面时才允许导航
    navigateIfCurrentDestination(sourceId, directions)
}

/**
 * 以网站名称为标题打开网站页面
 *
 * @param activity 未使用
 * @param mainSite 目标网站模型
 */
fun NavController.navigateToWebsiteDetail(
    activity: ComponentActivity,
    mainSite: Site
) {
    val directions = ToGameViewDirections(
        mainSite.name,
        mainSite
    )

    // There is no debounce or source check here, unlike safeNavigate.
    navigate(directions)
}

/**
 * 以网站名称为标题打开网站页面
 *
 * @param activity 未使用
 * @param mainSite 目标网站模型
 */
fun NavController.navigateToWebsiteEditor(
    activity: ComponentActivity,
    mainSite: Site
) {
    val directions = ToAppViewDirections(
        mainSite.name,
        mainSite
    )

    navigate(directions)
}
