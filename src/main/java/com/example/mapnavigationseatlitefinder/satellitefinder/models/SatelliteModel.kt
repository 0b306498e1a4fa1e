/*
 * Holds a nullable name and an integer rank and makes them Parcelable, with CREATOR rebuilding
 * instances from a Parcel.
 */
package com.example.mapnavigationseatlitefinder.satellitefinder.models

import android.os.Parcel
import android.os.Parcelable

class SatelliteModel : Parcelable {
    var name: String?
    var rank: Int

    constructor(name: String?, rank: Int) {
        this.name = name
        this.rank = rank
    }

    constructor(parcel: Parcel) {
        // Reads in the same order writeToParcel writes, name then rank; changing either side alone
        // would misread the data.
        name = parcel.readString()
        rank = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SatelliteModel> {
        override fun createFromParcel(parcel: Parcel): SatelliteModel = SatelliteModel(parcel)
        override fun newArray(size: Int): Array<SatelliteModel?> = arrayOfNulls(size)
    }
}
