package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;

public final class IllustrationClickListener2 implements View.OnClickListener {

    public final int mode;

    public final IllustrationListFragment fragment;

    public IllustrationClickListener2(IllustrationListFragment fm, int type) {
        mode = type;
        fragment = fm;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 (the empty panel's button) starts a new illustration. Every other mode opens
        // login, and the result returns to the fragment with request code 256.
        switch (this.mode) {
            case 0:
                this.fragment.showNewFileDialog();
                return;
            default:
                Fragment fr = this.fragment;
                Context context = fr.getActivity();
                Intent intent = LoginActivity.createIntent(context, false);
                fr.startActivityForResult(intent, 256);
                return;
        }
    }
}
