package app.paint;

/**
 * The rewarded-ad view model of the walkthrough's reward button; it behaves as AdViewModel.
 */
public class RewardAdViewModel extends AdViewModel {
}
