/*
 * Turns push-notification data into an app launch and then dispatches it. buildNotificationIntent
 * validates the payload map and copies every entry into an Intent aimed at this activity;
 * extractNotificationExtras reads a fixed set of those keys back into a map. onCreate reads the
 * same extras and starts either ContentListActivity for a tag search or
 * NotificationMessageActivity for an information message. Both ends check the same two destination
 * values and the same required keys, so they must change together. The activity shows nothing of
 * its own and always finishes at the end of onCreate.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * プッシュ通知から起動されるアクティビティ
 * buildNotificationIntent() : プッシュ通知からのアプリ起動用のIntent生成
 * 
 */
public class FirebaseNotificationActivity extends BaseActivity {

    /**プッシュ通知からコンテンツ詳細を開く際に利用するIntentを生成するメソッド
     * 必須項目は、プッシュ規定のdestination
     * @param context
     * @param data
     * @return
     */
    public static Intent buildNotificationIntent(ContextWrapper context, Map data){
        // The value is cast to String, so a non-String destination throws ClassCastException. A
        // payload without "destination" yields null, and so does any destination other than the
        // two known ones, because result stays false.
        String dest = (String) data.get("destination");
        if(dest == null) {return null;}

        /*対応パターンによって判定
        * パターン1：'タグからコンテンツ検索'の場合
        * tagname,tagidが定義されている場合、次へ進む
        *
        * パターン2：'インフォメーション情報'の場合
        * title,url,message,opentypeが定義されている場合、次へ進む
        * */
        boolean result = false;
        if(dest.equals("popular_tag")) {
            // For example, {destination: "popular_tag", tagname: "cats", tagid: "12"} passes,
            // while the same map without tagid returns null.
            result = (
                    (data.get("tagname")  != null) &&
                    (data.get("tagid") != null)
            );

        }else if(dest.equals("information")){

            result = (
                    (data.get("title")  != null) &&
                    (data.get("message") != null) &&
                    (data.get("url")  != null) &&
                    (data.get("opentype") != null)
                   );

        }

        if(result){
            Intent intent = new Intent(context, FirebaseNotificationActivity.class);

            // Every key is copied, not only the ones checked, and each value is cast to String, so
            // a non-String value throws ClassCastException here.
            Set keys = data.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()){

                String key = (String) iterator.next();
                intent.putExtra(key, (String) data.get(key));

            }
            return intent;

        }else{

            return null;

        }
    }

    /**
     * Only the seven listed keys are read. Extras absent from the intent are left out rather than
     * stored as null, so an empty map means none were present.
     */
    public static HashMap extractNotificationExtras(Intent intent){

        String[] keys = {"destination", "title", "message", "url", "opentype",
                "tagname", "tagid"};

        HashMap<String, String> notificationExtras = new HashMap();

        for(String key: keys){

            if(intent.hasExtra(key)) {
                notificationExtras.put(key, intent.getStringExtra(key));
            }
        }
        return notificationExtras;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While a canvas is open the notification is not acted on; a toast is shown and the
        // activity just finishes.
        if(BrivoroPaintApp.paintActive) {
            Toast.makeText(getApplicationContext(),
                    R.string.message_canvas_opened, Toast.LENGTH_LONG).show();

        } else {

            String dest = getIntent().getStringExtra("destination");

            if (dest != null) {//プッシュ通知からだと想定された場合
                if (dest.equals("popular_tag")){
                    String tagName = getIntent().getStringExtra("tagname");
                    String tagID = getIntent().getStringExtra("tagid");

                    if (tagName != null && tagID != null) {
                        try {
                            // tagid travels as a string: "12" becomes tag id 12. A non-numeric
                            // value throws NumberFormatException, which is swallowed, so nothing
                            // opens.
                            int id = Integer.parseInt(tagID);
                            Tag tag = new Tag();
                            tag.setLabel(tagName);
                            tag.setId(String.valueOf(id));

                            // The search model goes to ContentListActivity as JSON under
                            // "list_parameter": an empty keyword, the tag, popular sort order and
                            // tag filter mode.
                            IllustrationParameter model
                                    = new IllustrationParameter();
                            model.setKeyword("");
                            model.setTag(tag);
                            model.setSortOrder(ContentSortOrder.POPULAR);
                            model.setFilterMode(ContentFilterMode.TAG);

                            Intent intent = new Intent(this,
                                                        ContentListActivity.class);
                            intent.putExtra("list_parameter",
                                            new Gson().toJson(model));
                            startActivity(intent);

                        } catch (NumberFormatException e) {
                            //Do nothing

                        }
                    }

                } else if (dest.equals("information")){

                    String title = getIntent().getStringExtra("title");
                    String message = getIntent().getStringExtra("message");
                    String url = getIntent().getStringExtra("url");
                    String opentype = getIntent().getStringExtra("opentype");

                    // If any of the four fields is missing, nothing is opened and no message is
                    // shown.
                    if ((title != null) &&
                            (message != null) &&
                            (url != null) &&
                            (opentype != null)) {

                        Intent notificationIntent = new Intent(this, NotificationMessageActivity.class);
                        notificationIntent.putExtra("title", title);
                        notificationIntent.putExtra("message", message);
                        notificationIntent.putExtra("url", url);
                        notificationIntent.putExtra("opentype", opentype);
                        startActivity(notificationIntent);

                    }
                }
            }
        }
        // Reached on every path, including a missing or unknown destination, so the activity never
        // stays on screen.
        finish();
    }
}
