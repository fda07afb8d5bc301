/*
 * Carries the text of one native ad as seven nullable strings with plain getters and setters;
 * nothing is validated or derived, so every field is exactly what the last setter stored, or null
 * if none ran.
 */
package cg.ongsala.sala.ads.salaAds.model;

import androidx.annotation.Keep;

import annotations.RecordModel;

@RecordModel @Keep public final class NativeModel {
    /**
     * No fixed set of values is enforced for this type string.
     */
    private String appAdsType;
    private String appDesc;
    private String appTitle;
    private String callToActionButtonText;
    private String iconUrl;
    /**
     * One string may hold either a package name or a URL; this class does not tell which.
     */
    private String packageOrUrl;
    private String price;
    public final String getAppAdsType() {
        return appAdsType;
    }
    public final String getAppDesc() {
        return appDesc;
    }
    public final String getAppTitle() {
        return appTitle;
    }
    public final String getCallToActionButtonText() {
        return callToActionButtonText;
    }
    public final String getIconUrl() {
        return iconUrl;
    }
    public final String getPackageOrUrl() {
        return packageOrUrl;
    }
    public final String getPrice() {
        return price;
    }
    public final void setAppAdsType(final String appAdsType) {
        this.appAdsType = appAdsType;
    }
    public final void setAppDesc(final String appDesc) {
        this.appDesc = appDesc;
    }
    public final void setAppTitle(final String appTitle) {
        this.appTitle = appTitle;
    }
    public final void setCallToActionButtonText(final String callToActionButtonText) {
        this.callToActionButtonText = callToActionButtonText;
    }
    public final void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public final void setPackageOrUrl(final String packageOrUrl) {
        this.packageOrUrl = packageOrUrl;
    }
    public final void setPrice(final String price) {
        this.price = price;
    }
}
