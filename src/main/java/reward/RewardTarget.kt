package reward

/** The key of the category or home section that the rewarded ad being shown will unlock. */
object RewardTarget {
    var categoryKey: String? = null
}
