// Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {

    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
