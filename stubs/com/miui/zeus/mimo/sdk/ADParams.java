package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the MiMo ad SDK's request: the position id and the ad's size.
 */
public class ADParams {
    final String upId;
    final int width;
    final int height;

    private ADParams(String upId, int width, int height) {
        this.upId = upId;
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private String upId;
        private int width;
        private int height;

        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ADParams build() {
            return new ADParams(upId, width, height);
        }
    }
}
