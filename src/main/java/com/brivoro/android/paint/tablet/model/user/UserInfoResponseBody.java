/*
 * Jackson counterpart of UserInfo: it has the same profile fields bound to the same JSON keys
 * through @JsonProperty, so the same payload can be read into this class by Jackson. Unlike
 * UserInfo it does not implement Serializable, so Java serialization of it fails. It holds plain
 * get/set state with no checks.
 */
package com.brivoro.android.paint.tablet.model.user;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ユーザオブジェクト
 */

public class UserInfoResponseBody {

    @JsonProperty("avatar_image")
    private ProductImage avatarImage;

    @JsonProperty("crown_word")
    private String crownWord;

    @JsonProperty("description")
    private String description;

    /**
     * With Jackson's default settings, a JSON null or a missing value leaves this int at 0, so
     * zero and absent look the same.
     */
    @JsonProperty("follow_count")
    private int followCount;

    @JsonProperty("follower_count")
    private int followerCount;

    @JsonProperty("handle_name")
    private String handleName;

    @JsonProperty("header_image")
    private ProductImage headerImage;

    /**
     * The id is a string in both user models, so values can be copied or compared across them
     * without parsing.
     */
    @JsonProperty("id")
    private String id;

    /**
     * Kept as a string exactly as in UserInfo, so copying between the two classes needs no
     * conversion for this field.
     */
    @JsonProperty("is_follow")
    private String isFollow;

    @JsonProperty("job_type")
    private String jobType;

    @JsonProperty("job_type_label")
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
