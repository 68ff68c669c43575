/*
 * Click handler for the buttons of the content pager screen, with `index` choosing the action. 0
 * toggles the current item's favorite state on the server. 1 and 2 open comments, 3 shares the
 * item's URL, 4 opens its web page, 5 closes the screen, and any other value shows a popup menu.
 * Every item-specific action reads the content at the pager's current item from the activity's
 * `contentList`. That list must therefore hold an entry for that index.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.squareup.okhttp.Request;

import app.adapter.MenuDismissListener;

public final class UserContentClickListener implements View.OnClickListener {

    public final int index;
    public final UserContentPagerActivity activity;

    public UserContentClickListener(UserContentPagerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Without login, the favorite tap is undone and the user is sent to the welcome
                // screen instead.
                if (ApiRequestFactory.isLoggedIn(activity.getApplicationContext())) {
                    // Analytics errors are swallowed, so a tracking failure never blocks the
                    // favorite change.
                    try {
                        BrivoroPaintApp.tracker
                                .send(new HitBuilders.EventBuilder()
                                        .setCategory("ContentPagerActivity")
                                        .setAction("Click ContentsFavorite")
                                        .build());
                        AnalyticsTracker.logSelectContent("ContentPagerActivity", "Click ContentsFavorite", "");
                    } catch (Exception e) {
                        // 何もしない
                    }

                    int currentItem = activity.mHackyViewPager.getCurrentItem();
                    Context applicationContext = activity.getApplicationContext();
                    // The toggle has already flipped when onClick runs, so this is the state the
                    // user asked for.
                    boolean isChecked = activity.mToggleButtonStar.isChecked();
                    Content currentContent = (Content) activity.contentList.get(currentItem);
                    // The local item is updated before the request is sent.
                    currentContent.setIsFarovite(isChecked);
                    String url = ApiRequestFactory.getApiUrl(applicationContext) +
                            "/pub-api/v1/favorite_products/" + currentContent.getId() + "/";

                    Request request;
                    // Checked sends a PUT with an empty body to the favorite URL. Unchecked sends
                    // a DELETE to the same URL.
                    if (isChecked) {
                        request = ApiRequestFactory.createPutRequest(applicationContext, url, "");
                    } else {
                        request = ApiRequestFactory.createDeleteRequest(applicationContext, url);
                    }
                    request.httpUrl().toString();

                    // ApiTask receives the content along with the request.
                    new ApiTask(request, currentContent).execute();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            R.string.message_you_need_to_login,
                            Toast.LENGTH_LONG).show();
                    // Unchecks the star so it does not show a favorite that was never saved.
                    activity.mToggleButtonStar.setChecked(false);
                    AnalyticsTracker.trackLoginSource(14);
                    // The welcome screen is started for a result with request code 256.
                    activity.startActivityForResult(new Intent(activity, WelcomeActivity.class),
                            256);
                }
                break;
            case 1: {
                String id = ((Content) activity.contentList.get(activity.mHackyViewPager.getCurrentItem())).getId();
                Intent intent = new Intent(activity, ContentCommentActivity.class);
                intent.putExtra("key_content_id", id);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                String contentId = ((Content) activity.contentList.get(activity.mHackyViewPager.getCurrentItem())).getId();
                Intent intent = new Intent(activity, ContentCommentActivity.class);
                intent.putExtra("key_content_id", contentId);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                try {
                    BrivoroPaintApp.tracker
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("ContentPagerActivity")
                                    .setAction("Click ContentsShare")
                                    .build());
                    AnalyticsTracker.logSelectContent("ContentPagerActivity", "Click ContentsShare", "");
                } catch (Exception e) {
                    // 何もしない
                }

                // The shared text is the item URL with the hashtag string appended directly, with
                // no separator added.
                String shareText = ((Content) activity.contentList.get(activity.mHackyViewPager.getCurrentItem()))
                        .getUrl() + activity.getString(R.string.hashtag__brivoro_contents);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                // NEW_TASK lets the chooser target start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }
            case 4:
                AnalyticsTracker.trackContentsWebClick();
                AnalyticsTracker.trackWebPageById(3);
                Content content = (Content) activity.contentList.get(activity.mHackyViewPager.getCurrentItem());
                // When the item has no URL, a picture page URL is built from its id.
                AppUtils.openUrlBrowsable(activity, null == content.getUrl() ?
                        "https://pictures.example/picture/" + content.getId() :
                        content.getUrl());
                break;
            case 5:
                activity.finish();
                break;
            default: {
                int viewId = view.getId();
                // The anchor is found again by id in the activity, which returns the first view
                // carrying that id.
                View anchor = activity.findViewById(viewId);
                PopupMenu menu = new PopupMenu(activity, anchor);
                menu.getMenuInflater().inflate(R.menu.popup_content_more_menu, menu.getMenu());
                menu.show();
                // Listeners are set after show(), and they still apply to later item clicks and to
                // dismissal.
                menu.setOnMenuItemClickListener(new UserContentReportMenuListener(activity));
                menu.setOnDismissListener(new MenuDismissListener(4));
                break;
            }

        }
    }
}
