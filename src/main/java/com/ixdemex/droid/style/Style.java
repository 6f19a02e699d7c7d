/*
 * Ad placements, each tied to a network tag and an ad format. The format enum is package-private,
 * so outside code asks through the is* methods. Network checks compare the tag string and match
 * every format of that network, while isMaxBanner, isIronsourceFull and isIronsourceRewardVideo
 * each match a single constant.
 */
package com.ixdemex.droid.style;

/**
 * 广告的网络和形式
 */
public enum Style {
    max_banner("max", Format.BANNER),
    applovin_full("applovin", Format.INTERSTITIAL),
    chartboost_full("chartboost", Format.INTERSTITIAL),
    chartboost_rewards_video("chartboost", Format.REWARDED),
    adcolony_full("adcolony", Format.INTERSTITIAL),
    pangle_full("pangle", Format.INTERSTITIAL),
    ironsource_full("ironsource", Format.INTERSTITIAL),
    ironsource_rewards_video("ironsource", Format.REWARDED),
    unity_full("unity", Format.INTERSTITIAL),
    topon_splash("topon", Format.SPLASH);

    enum Format {
        BANNER, INTERSTITIAL, REWARDED, SPLASH
    }

    private final String network;
    private final Format format;

    Style(String network, Format format) {
        this.network = network;
        this.format = format;
    }

    /**
     * Returns the constant name exactly as declared, including underscores and lower case.
     */
    public String getName() {
        return name();
    }

    /**
     * Format checks: the splash constant answers false to all three of them.
     */
    public boolean isInterstitial() {
        return format == Format.INTERSTITIAL;
    }

    public boolean isRewardedVideoAd() {
        return format == Format.REWARDED;
    }

    public boolean isBannerAd() {
        return format == Format.BANNER;
    }

    public boolean isMaxBanner() {
        return this == max_banner;
    }

    public boolean isMax() {
        return "max".equals(network);
    }

    public boolean isApplovin() {
        return "applovin".equals(network);
    }

    /**
     * Two constants share this network tag, one interstitial and one rewarded, so both pass this
     * check.
     */
    public boolean isChartboost() {
        return "chartboost".equals(network);
    }

    public boolean isAdColony() {
        return "adcolony".equals(network);
    }

    public boolean isPangle() {
        return "pangle".equals(network);
    }

    public boolean isIronsource() {
        return "ironsource".equals(network);
    }

    /**
     * Matches only the interstitial constant of this network, unlike isIronsource, which also
     * accepts the rewarded one.
     */
    public boolean isIronsourceFull() {
        return this == ironsource_full;
    }

    public boolean isIronsourceRewardVideo() {
        return this == ironsource_rewards_video;
    }

    public boolean isUnityAd() {
        return "unity".equals(network);
    }

    public boolean isTopOn() {
        return "topon".equals(network);
    }

    public boolean isFbAd() {
        return "facebook".equals(network);
    }

    public boolean isVungle() {
        return "vungle".equals(network);
    }

    public boolean isMtg() {
        return "mintegral".equals(network);
    }

    public boolean isISMediation() {
        return "ironsource_mediation".equals(network);
    }
}
