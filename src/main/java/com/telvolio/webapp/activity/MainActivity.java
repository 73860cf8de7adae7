/*
 * Hosts a side drawer menu and the single WebFragment that shows the web app, and routes lifecycle
 * calls and results through a MainActivityHook. Tapping a drawer item posts that item's action
 * string on the default EventBus rather than handling it here. Activity and permission results go
 * to the hook first. They reach the fragment only when the hook returns false, so the hook must
 * return true for exactly the request codes it handles.
 */
package com.telvolio.webapp.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.telvolio.webapp.R;
import com.telvolio.webapp.eventbus.MainActivityHook;
import com.telvolio.webapp.fragment.WebFragment;
import com.telvolio.webapp.utils.ToastUtils;
import de.greenrobot.event.EventBus;

public class MainActivity extends FragmentActivity {
    public boolean startScreenshort;
    public ContentObserver contentObserver;
    private final MainActivityHook hook = new MainActivityHook();
    private DrawerLayout drawer;
    private WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the rest of setup so later code can show toasts; only the application
        // context is kept.
        ToastUtils.init(this);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);
        // The tapped position indexes straight into menu_actions, so the menu list's rows must
        // line up with this array by position.
        String[] actions = getResources().getStringArray(R.array.menu_actions);
        ((ListView) findViewById(R.id.left_menu)).setOnItemClickListener((parent, view, position, id) -> EventBus.getDefault().post(actions[position]));
        hook.onCreateActivity(this);
        // After a configuration change the framework restores the fragment, so it is looked up
        // first and created only when absent, which avoids a second browser on top of the first.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (webFragment == null) {
            webFragment = new WebFragment();
            // commitNow applies the transaction immediately instead of queuing it, so the fragment
            // is registered before the hook receives it below.
            getSupportFragmentManager().beginTransaction().add(R.id.content, webFragment).commitNow();
        }
        hook.onCreateFragment(webFragment);
    }

    public WebFragment getWebFragment() {
        return webFragment;
    }

    public void closeLeftMenu() {
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hook.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hook.onStop();
    }

    @Override
    protected void onDestroy() {
        // The hook is notified before the framework's own teardown runs.
        hook.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true result means the hook consumed the request code; otherwise the fragment, which
        // owns the upload request code, gets it.
        if (!hook.onActivityResult(requestCode, resultCode, data)) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same rule as for activity results applies: the hook answers first, and the fragment
        // sees only the codes the hook declines.
        if (!hook.onActivityResutlForPermission(requestCode, permissions, grantResults)) {
            webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
