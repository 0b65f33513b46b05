/*
 * Builds a navigation drawer from five option labels and swaps the fragment in R.id.container when
 * an option is tapped. onCreate asks MenuAdapter for one view per label, wires each view's click
 * to onOptionClicked with its position, then selects position 0 so the home screen shows at start.
 * onOptionClicked marks the option selected in the adapter, picks the fragment by position,
 * replaces the container and closes the drawer.
 */
package com.app.foxnetwork.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.foxnetwork.R;
import com.app.foxnetwork.adapter.MenuAdapter;
import com.app.foxnetwork.fragments.MainFragment;
import com.app.foxnetwork.fragments.developer;
import com.app.foxnetwork.fragments.history;
import com.app.foxnetwork.fragments.news;
import com.app.foxnetwork.fragments.white_paper;

import java.util.ArrayList;
import java.util.Arrays;

/** The launcher: a navigation drawer whose options, made once each by MenuAdapter, switch screens. */
public class MainActivity extends FragmentActivity {
    private DrawerLayout drawerLayout;
    private MenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.menu_button).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        menuAdapter = new MenuAdapter(new ArrayList<>(
                Arrays.asList("Home", "News", "History", "White paper", "Developer")));
        LinearLayout menu = findViewById(R.id.drawer_menu);
        for (int i = 0; i < menuAdapter.getCount(); i++) {
            // The lambda needs an effectively final copy of the loop index; each option keeps its
            // own position.
            final int position = i;
            // A null recycled view asks the adapter for a new view for this position, and the
            // views go straight into the LinearLayout instead of a list widget.
            View option = menuAdapter.getView(i, null, menu);
            option.setOnClickListener(v -> onOptionClicked(position));
            menu.addView(option);
        }
        // Runs the same path as a tap on Home, so the first screen and the first selection are set
        // in one place.
        onOptionClicked(0);
    }

    private void onOptionClicked(int position) {
        menuAdapter.setViewSelected(position, true);
        Fragment screen;
        switch (position) {
            case 1:
                screen = new news();
                break;
            case 2:
                screen = new history();
                break;
            case 3:
                screen = new white_paper();
                break;
            case 4:
                screen = new developer();
                break;
            // Position 0 and any number outside 1 to 4 fall through to the home fragment.
            default:
                screen = new MainFragment();
        }
        // replace drops the fragment in the container, so every tap builds a new screen whose
        // onCreateView runs again; reopening News or History fetches its list afresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
