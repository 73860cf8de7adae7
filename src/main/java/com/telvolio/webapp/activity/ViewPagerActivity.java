/*
 * Shows a swipeable gallery of remote images described by the "bundle" extra of the starting
 * intent. The bundle carries the URL list, optional titles, a requested orientation as a numeric
 * string and the start index. Each page is a TextView holding the title. The image is fetched on
 * its own thread and then set as that view's top drawable on the main thread.
 */
package com.telvolio.webapp.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ViewPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getBundleExtra("bundle");
        ArrayList<String> images = b.getStringArrayList("list_image");
        ArrayList<String> titles = b.getStringArrayList("image_titles");
        // The orientation arrives as text and is parsed into an ActivityInfo screen orientation
        // constant, e.g. "1" gives portrait.
        setRequestedOrientation(Integer.parseInt(b.getString("orientation")));
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the image list; titles never add pages.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is its own key object, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(ViewPagerActivity.this);
                // Titles are optional: with no list, or with fewer titles than images, the page
                // text is empty.
                page.setText(titles != null && position < titles.size() ? titles.get(position) : "");
                // Starts a new download every time a page is instantiated, so swiping back to a
                // destroyed page fetches its image again.
                load(page, images.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set so the pager has pages to jump to.
        pager.setCurrentItem(b.getInt("index"));
        setContentView(pager);
    }

    private void load(TextView page, String url) {
        // Network I/O cannot run on the main thread, so each load gets its own thread; a failure
        // only prints the trace and leaves the page text-only.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                BitmapDrawable image = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in));
                // Views may be changed only on the main thread; the bitmap appears above the title
                // at its intrinsic size.
                runOnUiThread(() -> page.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
