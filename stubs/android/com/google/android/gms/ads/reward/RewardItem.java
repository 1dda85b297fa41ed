/*
 * Stand-in for Google Mobile Ads' RewardItem (the parameter of onRewarded).
 */
package com.google.android.gms.ads.reward;

/**
 * Empty, unlike the SDK's, which has getType and getAmount.
 */
public interface RewardItem {
}
