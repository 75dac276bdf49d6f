package br.one.onexxxstavka.fragments;

import br.one.onexxxstavka.R;
import sportdata.LeagueHolder;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Draws the team table of the one league chosen by the "title" argument that TableMenu passes.
 */
public class TableOutput extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.table_display, container, false);
        // Needs arguments holding "title". A missing bundle or a null title throws, since a switch
        // on a null String throws NullPointerException.
        String leagueName = getArguments().getString("title");
        TextView textView = view.findViewById(R.id.textView);
        textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Slot in LeagueHolder.leagues; unknown titles fall back to slot 0
        int index = 0;
        // england keeps slot 0, russia uses 1, spain 2 and germany 3. Any other title keeps the
        // heading text from the layout.
        switch (leagueName){
            case "russia":
                textView.setText(getResources().getString(R.string.russia));
                index = 1;
                break;
            case "england":
                textView.setText(getResources().getString(R.string.england));
                break;
            case "spain":
                textView.setText(getResources().getString(R.string.spain));
                index = 2;
                break;
            case "germany":
                textView.setText(getResources().getString(R.string.germany));
                index = 3;
                break;
        }
        // Only slot 0 is checked. TableMenu fills all four slots in one pass, so a filled first
        // slot is taken as the sign the download finished. Otherwise only a toast is shown and
        // no rows are added.
        if(LeagueHolder.leagues[0] != null) {
            TableLayout tableOutput = view.findViewById(R.id.table_output);
            for(int j = 0; j < LeagueHolder.leagues[index].teams.size(); j++){
                TableRow row = new TableRow(view.getContext());
                TextView number = new TextView(view.getContext());
                // Ranks are 1-based, so the first team shows 1.
                number.setText(String.valueOf(j + 1));
                row.addView(number, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView name = new TextView(getContext());
                name.setText(LeagueHolder.leagues[index].teams.get(j).teamName);
                // The weights sum to 18 across the eight cells, so the team takes 10/18 of the
                // row, the goals ("45:20") 2/18 and each other cell 1/18.
                // Cells: rank, team, games, wins, draws, losses, goals, points.
                row.addView(name, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 10f));
                TextView games = new TextView(getContext());
                games.setText(LeagueHolder.leagues[index].teams.get(j).games);
                row.addView(games, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView wins = new TextView(getContext());
                wins.setText(LeagueHolder.leagues[index].teams.get(j).wins);
                row.addView(wins, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView draws = new TextView(getContext());
                draws.setText(LeagueHolder.leagues[index].teams.get(j).draws);
                row.addView(draws, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView losses = new TextView(getContext());
                losses.setText(LeagueHolder.leagues[index].teams.get(j).losses);
                row.addView(losses, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView goals = new TextView(getContext());
                goals.setText(LeagueHolder.leagues[index].teams.get(j).goals);
                row.addView(goals, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
                TextView points = new TextView(getContext());
                points.setText(LeagueHolder.leagues[index].teams.get(j).points);
                row.addView(points, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));

                tableOutput.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            }
        } else{
            Toast.makeText(getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
