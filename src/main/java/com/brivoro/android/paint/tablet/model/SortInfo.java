package com.brivoro.android.paint.tablet.model;

import app.ads.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class SortInfo implements Parcelable {
	public Long id;

	public String name;

	public SortInfo(){

	}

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
		// id goes through writeValue so that a null id survives. The reading side must take id
		// before name.
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public static final Creator<SortInfo> CREATOR = new ModelCreator(4);
}
