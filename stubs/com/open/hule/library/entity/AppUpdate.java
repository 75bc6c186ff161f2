// Stand-in for the AppUpdate library (com.open.hule.library.entity.AppUpdate): what an update
// offers, built with AppUpdate.Builder.
package com.open.hule.library.entity;

public class AppUpdate {

    private final String newVersionUrl;
    private final String updateInfo;
    private final int forceUpdate;
    private final boolean isSilentMode;
    private final int updateResourceId;

    private AppUpdate(Builder builder) {
        this.newVersionUrl = builder.newVersionUrl;
        this.updateInfo = builder.updateInfo;
        this.forceUpdate = builder.forceUpdate;
        this.isSilentMode = builder.isSilentMode;
        this.updateResourceId = builder.updateResourceId;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    /** 0 lets the user put the update off; anything else forces it. */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public boolean getIsSilentMode() {
        return isSilentMode;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public static class Builder {
        private String newVersionUrl;
        private String updateInfo;
        private int forceUpdate;
        private boolean isSilentMode;
        private int updateResourceId;

        public Builder newVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder forceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder isSilentMode(boolean isSilentMode) {
            this.isSilentMode = isSilentMode;
            return this;
        }

        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
