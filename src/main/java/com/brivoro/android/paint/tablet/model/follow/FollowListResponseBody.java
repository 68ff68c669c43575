/*
 * Holds one page of a follow listing as bound by Jackson: the current page number, the page count,
 * and two user lists, one for follows and one for followers. Callers read it only through the
 * getters.
 */
package com.brivoro.android.paint.tablet.model.follow;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;

import java.util.ArrayList;
import java.util.List;

public class FollowListResponseBody {

    @JsonProperty("page")
    private int page;
    @JsonProperty("num_pages")
    private int numPages;
    @JsonProperty("follows")
    private List<UserInfoResponseBody> follows = new ArrayList<>();
    @JsonProperty("followers")
    private List<UserInfoResponseBody> followers = new ArrayList<>();

    /**
     * フォロワーリストを取得する
     * @return followersフォロワーリスト
     */
    public List<UserInfoResponseBody> getFollowers() {
        return followers;
    }

    /**
     * フォローリストを取得する
     * @return followsフォローリスト
     */
    public List<UserInfoResponseBody> getFollows() {
        return follows;
    }

    /**
     * ページ数を取得する
     * @return numPages
     */
    public int getNumPages() {
        return numPages;
    }

    /**
     * カレントの表示ページを取得する
     * @return page
     */
    public int getPage() {
        return page;
    }

}
