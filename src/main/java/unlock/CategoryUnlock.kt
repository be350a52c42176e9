package unlock

import app.util.SpUtils

/** A category or home section opens once a rewarded ad has unlocked it (saved as unlocked_category_<key>). */
fun isCategoryUnlocked(key: String): Boolean = SpUtils.getBoolean("unlocked_category_$key", false)
