/*
 * Menu of league tables. Creating its view starts a download of tournament tables, and the result
 * fills the static LeagueHolder.leagues slots. Four buttons navigate to the tableOutput
 * destination, each passing a "title" string that TableOutput maps to a slot index. The fragment
 * is its own JsonCallback, so onJsonLoaded receives the downloaded array. A back press returns to
 * the menu.
 */
package br.one.onexxxstavka.fragments;

import br.one.onexxxstavka.R;
import sportdata.JsonCallback;
import sportdata.LeagueHolder;
import sportdata.League;
import sportdata.LoadTask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing JsonCallback lets the fragment be the holder of its own LoadTask.
 */
public class TableMenu extends Fragment implements JsonCallback{

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back press returns to the menu screen
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView2).navigate(R.id.menu, null);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.table_menu_layout, container, false);
        Button russiaButton = view.findViewById(R.id.russia_button);
        // A fresh download starts every time the view is created, so returning to this menu
        // refills the league slots.
        LoadTask loadTask = new LoadTask(0);
        loadTask.holder = this;
        loadTask.execute(new String[]{"http://203.0.113.10/api/data_tournament_tables.json"});

        russiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The title strings must match the switch cases in TableOutput. An unmatched title
                // falls back to slot 0.
                bundle.putString("title", "russia");
                Navigation.findNavController(view).navigate(R.id.tableOutput, bundle);
            }
        });

        Button englandButton = view.findViewById(R.id.england_button);
        englandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "england");
                Navigation.findNavController(view).navigate(R.id.tableOutput, bundle);
            }
        });

        Button germanyButton = view.findViewById(R.id.germany_button);
        germanyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "germany");
                Navigation.findNavController(view).navigate(R.id.tableOutput, bundle);
            }
        });

        Button spainButton = view.findViewById(R.id.spain_button);
        spainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "spain");
                Navigation.findNavController(view).navigate(R.id.tableOutput, bundle);
            }
        });

        return view;
    }

    @Override
    public void onJsonLoaded(JSONArray array) throws JSONException {
        if(array != null){
            // The first four entries fill the league slots
            for (int i = 0; i < LeagueHolder.leagues.length; i++) {
                // The loop is bounded by the number of slots, not by the JSON length. Extra
                // entries are ignored. If there are fewer entries, array.get throws JSONException,
                // and slots past the last entry keep their old values. Each entry must be a JSON
                // object, or the cast throws ClassCastException.
                LeagueHolder.leagues[i] = new League((JSONObject) array.get(i));
            }
        } else if (getContext() != null) {
            // The toast is shown only while the fragment still has a context. A null array leaves
            // the slots unchanged.
            Toast.makeText(getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
        }
    }
}
