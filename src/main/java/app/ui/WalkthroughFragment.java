/*
 * Shows one walkthrough page whose image, text, type and reward flag come from the fragment
 * arguments, and shows or removes the reward area and purchase button from them. onCreateView must
 * run before onResume, because it builds the binding and the reward ad view model that onResume
 * uses to reset pendingState and load an ad. Observers and click listeners get this fragment plus
 * an index, so one class can handle several events.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brivoro.android.paint.tablet.enums.WalkthroughType;
import com.brivoro.android.paint.tablet.util.AdsHelper;

import app.databinding.FragmentWalkthroughBinding;
import app.paint.AdFeature;
import app.paint.AdViewModel;
import app.paint.RewardAdViewModel;

public class WalkthroughFragment extends ProgressFragment {
    public FragmentWalkthroughBinding binding;
    public AdViewModel viewModel;
    public AdFeature premiumFeature;
    public boolean rewardTarget;
    public int walkthroughType;
    public int pendingState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here, and a missing type key falls back to value 0
        // before fromValue maps it.
        final var type = WalkthroughType.fromValue(getArguments().getInt("type", 0));

        binding = FragmentWalkthroughBinding.inflate(inflater, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        rewardTarget = getArguments().getBoolean("is_reward_target");
        walkthroughType = type.getValue();
        // premiumFeature stays null for every type other than PAINT_LOCK_MULTI_LAYER (4), and that null skips the view
        // model and observer setup below and the ad load in onResume.
        if (type == WalkthroughType.PAINT_LOCK_MULTI_LAYER) {
            premiumFeature = AdFeature.PREMIUM_FUNCTION;
        }

        // The reward area shows only when the arguments mark a reward target and AdsHelper allows
        // an ad for this activity. Otherwise GONE removes it from the layout.
        if (rewardTarget && AdsHelper.shouldShowAd(getActivity(), true)) {
            binding.rewardContainer.setVisibility(View.VISIBLE);
        } else {
            binding.rewardContainer.setVisibility(View.GONE);
        }

        // Walkthrough types with ordinal 4 and 5 have no purchase button
        final var typeOrdinal = WalkthroughType.fromValue(walkthroughType).ordinal();
        if (typeOrdinal != 4 && typeOrdinal != 5) {
            binding.purchaseButton.setVisibility(View.VISIBLE);
        } else {
            binding.purchaseButton.setVisibility(View.GONE);
        }

        int resourceId = getArguments().getInt("resource_id");
        binding.walkthroughImage.setImageResource(resourceId);

        binding.walkthroughText.setText(getArguments().getString("message"));

        binding.purchaseButton.setOnClickListener(new PremiumClickListener(this, 0));

        binding.walkthroughImage.setOnClickListener(new NoOpClickListener());

        if (premiumFeature != null) {
            viewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
            // Indexes 0, 1 and 2 keep the ad, feature and brush streams apart, and binding them to
            // the view lifecycle ends them with this view.
            viewModel.adEvents().observe(getViewLifecycleOwner(), new PremiumStateObserver(this, 0));
            viewModel.featureEvents().observe(getViewLifecycleOwner(), new PremiumStateObserver(this, 1));
            viewModel.brushEvents().observe(getViewLifecycleOwner(), new PremiumStateObserver(this, 2));
            binding.rewardButton.setOnClickListener(new PremiumClickListener(this, 1));
        }

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (premiumFeature != null) {
            // pendingState is cleared on each resume before a fresh ad load starts.
            pendingState = 0;
            viewModel.loadAd(requireActivity(), premiumFeature);
        }
    }
}
