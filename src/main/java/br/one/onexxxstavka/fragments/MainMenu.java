/*
 * Wires each menu button to a navigation action by destination id, so a tap pushes that screen
 * above the menu and Back comes back here.
 */
package br.one.onexxxstavka.fragments;

import br.one.onexxxstavka.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

/**
 * The start screen: opens the league tables, the team stats and the news.
 */
public class MainMenu extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.main_menu, container, false);
        view.findViewById(R.id.tables_button).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.tableMenu));
        view.findViewById(R.id.stat_button).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.stat));
        view.findViewById(R.id.news_button).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.news));
        return view;
    }
}
