/*
 * Holds a per-country app proxy response in which each entry's individual property joins its
 * package names into one newline-separated string.
 */
package com.dornelia.proxy.model

data class SSProxyAppBean(
    val isOk: Boolean, val data: List<DataBean>?
) {
    data class DataBean(
        //国家
        val simCountryCode: String?,
        //是否代理（true:代理  faLse:直连）
        val isProxyApp: Boolean = false,
        //是否绕过:true直连 false代理
        var isBypass: Boolean = false,
        //是否代理:true 代理全部 false:代理特定应用
        var isRuleAll: Boolean = false,
        //代理特定应用包名（列表）
        var packageNames: List<String>? = null
    ) {
        /**
         * Declared in the class body, so it is left out of equals, hashCode and copy; the getter
         * never reads the stored value and rebuilds the string on each access.
         */
        var individual = ""
            get() {
                // A null or empty package list yields an empty string rather than null.
                if (packageNames == null || packageNames!!.isEmpty()) {
                    return ""
                }
                val size = packageNames!!.size
                val sb = StringBuilder()
                for (i in 0 until size) {
                    val packageName = packageNames!![i]
                    // Adding a separator only before non-final elements keeps the string free of a
                    // trailing newline, so ["a", "b"] becomes "a\nb".
                    if (i == size - 1) {
                        //最后一个元素
                        sb.append(packageName)
                    } else {
                        //不是最后一个元素
                        sb.append(packageName).append("\n")
                    }
                }
                return sb.toString()
            }
    }

}
