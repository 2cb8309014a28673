// Stand-in for the update-app library's UpdateAppBean (library not served): what the app's
// UpdateCallback.parseJson makes of the version file; "Yes" in update means a newer version.
package com.vector.update_app;

public class UpdateAppBean {
    String update;
    String newVersion;
    String apkFileUrl;
    String updateLog;
    boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
