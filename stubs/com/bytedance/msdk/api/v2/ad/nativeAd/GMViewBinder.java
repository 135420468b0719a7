/* Stand-in for the ad SDK's view binder: the ids of an ad layout's views (the ad service is not rebuilt). */
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public final int layoutId;
    public int titleId;
    public int sourceId;
    public int descriptionTextId;
    public int mediaViewId;
    public int callToActionId;
    public int logoLayoutId;
    public int iconImageId;
    public int mainImageId;

    public GMViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        protected final GMViewBinder binder;

        public Builder(int layoutId) {
            this(new GMViewBinder(layoutId));
        }

        protected Builder(GMViewBinder binder) {
            this.binder = binder;
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder sourceId(int id) {
            binder.sourceId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public GMViewBinder build() {
            return binder;
        }
    }
}
