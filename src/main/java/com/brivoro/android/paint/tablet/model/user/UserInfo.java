/*
 * Gson model of a user profile read from JSON: avatar and header images, follow counts, handle
 * name, follow state and job type. It implements Serializable, so it can pass through Java
 * serialization, but that works only if ProductImage is serializable too whenever those fields are
 * non-null; otherwise writing throws NotSerializableException. Fields are filled by Gson or by the
 * setters, with no validation.
 */
package com.brivoro.android.paint.tablet.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ユーザオブジェクト
 */

public class UserInfo implements Serializable {

    @Expose
    @SerializedName("avatar_image")
    private ProductImage avatarImage;

    @Expose
    @SerializedName("crown_word")
    private String crownWord;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Primitive int, so a count missing from the JSON stays 0 rather than null, and callers cannot
     * tell a missing count from zero.
     */
    @Expose
    @SerializedName("follow_count")
    private int followCount;

    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    @Expose
    @SerializedName("handle_name")
    private String handleName;

    @Expose
    @SerializedName("header_image")
    private ProductImage headerImage;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Follow state is kept as a raw string rather than a boolean, so callers must compare it
     * against whatever values the server sends.
     */
    @Expose
    @SerializedName("is_follow")
    private String isFollow;

    @Expose
    @SerializedName("job_type")
    private String jobType;

    /**
     * Sent as its own key next to jobType; the two are stored separately, and nothing here keeps
     * them consistent.
     */
    @Expose
    @SerializedName("job_type_label")
    private String jobTypeLabel;

    public ProductImage getAvatarImage() {
        return avatarImage;
    }

    public String getCrownWord() {
        return crownWord;
    }

    public String getDescription() {
        return description;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getHandleName() {
        return handleName;
    }

    public ProductImage getHeaderImage() {
        return headerImage;
    }

    public String getId() {
        return id;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getJobType() {
        return jobType;
    }

    public String getJobTypeLabel() {
        return jobTypeLabel;
    }

    public void setAvatarImage(ProductImage avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setCrownWord(String crownWord) {
        this.crownWord = crownWord;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public void setHeaderImage(ProductImage headerImage) {
        this.headerImage = headerImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setJobTypeLabel(String jobTypeLabel) {
        this.jobTypeLabel = jobTypeLabel;
    }
}
