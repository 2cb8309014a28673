// Stand-in for the update-app library's UpdateCallback (library not served): the app turns the
// version file into an UpdateAppBean and decides what to do when a newer version exists.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    public abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** Before the version file is fetched. */
    public void onBefore() {
    }

    /** After the version file is fetched or failed. */
    public void onAfter() {
    }
}
