/*
 * Holds a name and an optional numeric id and passes them between Android components as a
 * Parcelable, writing the id and then the name and reading them back in that order through
 * CREATOR.
 */
package com.brivoro.android.paint.tablet.model;


import android.os.Parcel;
import android.os.Parcelable;

public class SortInfo implements Parcelable {
	public Long id;

	public String name;

	public SortInfo(){

	}

	/**
	 * The arguments come name first, while the parcel stores the id first; CREATOR swaps them when
	 * it rebuilds the object.
	 */
	public SortInfo(String name, Long id){
		this.id = id;
		this.name = name;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public static final Creator<SortInfo> CREATOR = new Creator<SortInfo>() {
		@Override
		public SortInfo createFromParcel(Parcel in) {
			// Same order as writeToParcel: id, then name.
			Long id = (Long) in.readValue(Long.class.getClassLoader());
			String name = in.readString();
			return new SortInfo(name, id);
		}

		@Override
		public SortInfo[] newArray(int size) {
			return new SortInfo[size];
		}
	};
}
