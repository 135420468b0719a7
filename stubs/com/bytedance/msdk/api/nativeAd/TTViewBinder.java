/* Stand-in for the ad SDK's group-image view binder (the ad service is not rebuilt). */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

public class TTViewBinder extends GMViewBinder {
    public int groupImage1Id;
    public int groupImage2Id;
    public int groupImage3Id;

    public TTViewBinder(int layoutId) {
        super(layoutId);
    }

    public static class Builder extends GMViewBinder.Builder {
        public Builder(int layoutId) {
            super(new TTViewBinder(layoutId));
        }

        @Override
        public Builder titleId(int id) {
            super.titleId(id);
            return this;
        }

        @Override
        public Builder descriptionTextId(int id) {
            super.descriptionTextId(id);
            return this;
        }

        @Override
        public Builder sourceId(int id) {
            super.sourceId(id);
            return this;
        }

        @Override
        public Builder mainImageId(int id) {
            super.mainImageId(id);
            return this;
        }

        public Builder groupImage1Id(int id) {
            ((TTViewBinder) binder).groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            ((TTViewBinder) binder).groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            ((TTViewBinder) binder).groupImage3Id = id;
            return this;
        }
    }
}
