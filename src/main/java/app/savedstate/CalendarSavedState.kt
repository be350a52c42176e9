/*
 * Carries an optional Calendar through a view's saved instance state. The calendar is written as a
 * Serializable after the superclass state, and CREATOR's parcel constructor reads both back in
 * that same order.
 */
package app.savedstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import java.util.Calendar

class CalendarSavedState : View.BaseSavedState {
    var calendar: Calendar? = null

    constructor(parcel: Parcel) : super(parcel) {
        // The cast with as? gives null, rather than throwing, when the stored value is null or is
        // not a Calendar.
        calendar = parcel.readSerializable() as? Calendar
    }

    constructor(calendar: Calendar?, parcelable: Parcelable?) : super(parcelable) {
        this.calendar = calendar
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSerializable(calendar)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CalendarStateCreator : Parcelable.Creator<CalendarSavedState> {
        override fun createFromParcel(input: Parcel): CalendarSavedState {
            return CalendarSavedState(input)
        }

        override fun newArray(size: Int): Array<CalendarSavedState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarSavedState> = CalendarStateCreator()
    }
}
