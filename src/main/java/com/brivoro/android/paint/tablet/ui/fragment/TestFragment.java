/*
 * Shows a fragment whose view is inflated from the fragment_test layout, with no logic or state of
 * its own.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;

public class TestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_test, container, false);
    }
}
