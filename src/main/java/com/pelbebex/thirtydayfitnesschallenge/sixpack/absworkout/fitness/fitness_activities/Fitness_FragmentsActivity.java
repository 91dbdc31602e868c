/*
 * Shows the two home tabs in a ViewPager whose page titles feed a TabLayout, and adds a two-item
 * options menu built in code rather than from XML. TabsAdapter creates the two fragments and, in
 * instantiateItem, stores the page-0 fragment in homeFragment. The Info menu item calls into that
 * stored fragment, so it depends on the pager having created or restored page 0. The Settings item
 * is handed to StackManager.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_fragments.Fitness_Challanges_RecordFragment;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_fragments.Fitness_HomeFragment;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;
import com.google.android.material.tabs.TabLayout;

/**
 * Home screen with two tabs: the plans and the records.
 */
public class Fitness_FragmentsActivity extends AppCompatActivity {
    /**
     * These ids are given to menu.add and matched in onOptionsItemSelected, so the two values must
     * stay different from each other.
     */
    private static final int MENU_SETTINGS = 1;
    private static final int MENU_INFO = 2;

    /**
     * Set only by TabsAdapter.instantiateItem for position 0, and null until the pager has created
     * or restored that page.
     */
    Fitness_HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter uses the support FragmentManager, so both tab fragments belong to this
        // activity's manager.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager takes the tab labels from getPageTitle and keeps the selected tab and
        // the shown page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        menu.add(Menu.NONE, MENU_INFO, Menu.NONE, "Info");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == MENU_SETTINGS) {
            StackManager.gotoSettings(this);
            return true;
        } else if (itemId == MENU_INFO) {
            // This relies on homeFragment having been set by the adapter for page 0.
            homeFragment.InfoDialog();
            return true;
        }
        // Any other id, such as the up button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            // With this behaviour only the visible page's fragment reaches RESUMED; the other one
            // stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the records fragment; getCount keeps positions to 0
            // and 1.
            return position == 0 ? new Fitness_HomeFragment() : new Fitness_Challanges_RecordFragment();
        }

        // Also called for the fragments the pager restores after the activity is recreated,
        // which getItem never sees.
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call returns the fragment already held by the FragmentManager if one
            // exists, and otherwise calls getItem.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                homeFragment = (Fitness_HomeFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Plans" : "Records";
        }
    }
}
