package app.junk

import android.content.pm.IPackageDataObserver

class RemoveSizeObserver(val removeSucceeded: BooleanArray) : IPackageDataObserver.Stub() {
    override fun onRemoveCompleted(packageName: String, succeeded: Boolean) {
        removeSucceeded[0] = succeeded
    }
}
