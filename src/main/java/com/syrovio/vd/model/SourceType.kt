/*
 * Lists the kinds of downloadable source, each returning its own lowercase label.
 */
package com.syrovio.vd.model

enum class SourceType {
    IMAGE {
        override fun getLabel() = "image"
    },

    VIDEO {
        override fun getLabel() = "video"
    },

    RING {
        override fun getLabel() = "ring"
    };

    abstract fun getLabel(): String
}
