/*
 * Lifecycle and result callbacks that a hook receives from its host activity or fragment, plus its
 * EventBus handler.
 */
package com.telvolio.webapp.eventbus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telvolio.webapp.modes.EventBusMessage;

public interface HookLifecycle {
    void onCreateActivity(Activity activity);

    void onCreateFragment(Fragment fragment);

    /**
     * Returning true means the request was handled, and MainActivity then skips forwarding it to
     * the fragment.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onActivityResutlForPermission(int requestCode, String[] permissions, int[] grantResults);

    void resume();

    void onStop();

    void onDestory();

    /**
     * The EventBus 2 naming convention makes the bus deliver EventBusMessage posts to this method
     * on the main thread.
     */
    void onEventMainThread(EventBusMessage msg);
}
