/*
 * Wraps a RelatedTeam for display in a spinner. It copies the team's id and name, and toString
 * returns only the name, so an adapter that renders items through toString shows the team name.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivoro.drive.api.json.resources.RelatedTeam;

import annotation.TeamsSpinnerItemCreator;

public class TeamsSpinnerItem implements Parcelable {
	private Long id;

	private String name;

	private RelatedTeam team;

	private boolean enabled;

	/**
	 * Reads id and then name, the same order writeToParcel writes them.
	 */
	public TeamsSpinnerItem(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.name = in.readString();
	}

	/**
	 * Dereferences team at once, so a null team throws here.
	 */
	public TeamsSpinnerItem(RelatedTeam team, boolean enabled) {
		this.id = team.getId();
		this.name = team.getName();
		this.team = team;
		this.enabled = enabled;
	}

	public static final Creator<TeamsSpinnerItem> CREATOR = new TeamsSpinnerItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public RelatedTeam getTeam() {
		return team;
	}

	@Override
	public String toString() {
		return name;
	}
}
