/*
 * Shows team statistics as a table, with two buttons switching between a defence view and an
 * attack view. Each view is downloaded once with LoadTask into a static list in StatsCache, and
 * later switches redraw from that list. The attackSelected flag records which view is on screen.
 * The button handlers use it to ignore taps on the view already shown, and the defence download
 * callback uses it to skip drawing when the user has moved to attack. Both table builders reach
 * the table through rootView, so they may run only after onCreateView has set it. A back press
 * always goes to the menu destination.
 */
package br.one.onexxxstavka.fragments;

import br.one.onexxxstavka.R;
import callbacks.AttackStatsCallback;
import sportdata.JsonCallback;
import sportdata.LoadTask;
import sportdata.StatsCache;
import sportdata.TeamTackles;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stat extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * True while the attack view is selected. It starts false because onCreateView loads the
     * defence view first.
     */
    public boolean attackSelected = false;
    /**
     * Kept so showAttackTable, showDefenceTable and the download callbacks can find the output
     * table after onCreateView returns.
     */
    public View rootView;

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
        // Registering with this fragment as the lifecycle owner ties the back handler to the
        // fragment's lifecycle, so it is active only while the fragment is started and is removed
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.stat_layout, container, false);
        TextView textView = rootView.findViewById(R.id.stat_layout_hedliner);
        textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Called before the listeners are set, so the defence table is requested first, matching
        // attackSelected starting as false.
        loadDefenceStats();

        Button attackButton = rootView.findViewById(R.id.stat_attack_button);
        Button defenceButton = rootView.findViewById(R.id.stat_defence_button);

        attackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the already selected attack button does nothing, so it never starts a
                // second download or rebuilds the table.
                if (!attackSelected) {
                    defenceButton.setBackgroundResource(R.drawable.dark_button);
                    attackButton.setBackgroundResource(R.drawable.button_shape);

                    // An empty cached list means the data has not arrived yet, so it is
                    // downloaded. Otherwise the table is rebuilt straight from the cache.
                    if(StatsCache.shotsList.size() == 0) {
                        LoadTask task = new LoadTask(0);
                        // The callback gets this fragment as its constructor argument.
                        task.holder = new AttackStatsCallback(Stat.this);
                        task.execute(new String[]{"http://203.0.113.10/api/data_statistic_attack.json"});
                    } else {
                        showAttackTable();
                    }
                    // Set as soon as the tap is handled, before any download ends. A defence
                    // download still in flight then sees attackSelected as true and does not draw
                    // over the attack view.
                    attackSelected = true;
                }
            }
        });

        defenceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Acts only when switching away from attack, so repeated taps on the defence
                // button are ignored.
                if (attackSelected) {
                    defenceButton.setBackgroundResource(R.drawable.button_shape);
                    attackButton.setBackgroundResource(R.drawable.dark_button);
                    // Reuses the cached defence list when it is filled and downloads only when it
                    // is empty.
                    loadDefenceStats();
                    attackSelected = false;
                }
            }
        });

        return rootView;
    }

    /**
     * Replaces the table content with a header row plus one row per entry of
     * StatsCache.shotsList. An empty list leaves only the header.
     */
    public final void showAttackTable() {
        TableLayout tableLayout = rootView.findViewById(R.id.stat_output);
        // Clears the previous view's rows, so switching tabs replaces the table rather than
        // stacking both.
        tableLayout.removeAllViews();
        TableRow row = new TableRow(rootView.getContext());
        row.setBackgroundColor(getResources().getColor(R.color.black));
        TextView team = new TextView(rootView.getContext());
        team.setText("Команда");
        team.setTextColor(getResources().getColor(R.color.white));
        // Width 0 plus a weight splits the row by weight. The weights are 2, 2, 1 and 1, a total
        // of 6, so team and tournament each get 2/6 of the width and each count column gets 1/6.
        row.addView(team, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
        TextView tournament = new TextView(rootView.getContext());
        tournament.setText("Турнир");
        tournament.setTextColor(getResources().getColor(R.color.white));
        row.addView(tournament, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
        TextView shots = new TextView(rootView.getContext());
        shots.setText("Удары з.и.");
        shots.setTextColor(getResources().getColor(R.color.white));
        row.addView(shots, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
        TextView shotsOnTarget = new TextView(rootView.getContext());
        shotsOnTarget.setText("Удары ВСтв з.и.");
        // Only the last header cell gets the grey background, marking the column that differs
        // between the two views.
        shotsOnTarget.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        shotsOnTarget.setTextColor(getResources().getColor(R.color.white));
        row.addView(shotsOnTarget, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
        // The header row is added before any data row, so it always sits at the top.
        tableLayout.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

        // A null list draws only the header. An empty list does the same, because the loop runs
        // zero times.
        if (StatsCache.shotsList != null) {
            for (int i = 0; i < StatsCache.shotsList.size(); i++) {
                // Cells are added in the same order as the header: team, tournament, shots,
                // shots on target.
                TableRow row2 = new TableRow(rootView.getContext());
                TextView teamCell = new TextView(rootView.getContext());
                teamCell.setText(StatsCache.shotsList.get(i).team);
                teamCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(teamCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
                TextView tournamentCell = new TextView(rootView.getContext());
                tournamentCell.setText(StatsCache.shotsList.get(i).tournament);
                tournamentCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(tournamentCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
                TextView shotsCell = new TextView(rootView.getContext());
                shotsCell.setText(StatsCache.shotsList.get(i).shots);
                shotsCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(shotsCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView shotsOnTargetCell = new TextView(rootView.getContext());
                shotsOnTargetCell.setText(StatsCache.shotsList.get(i).shotsOnTarget);
                shotsOnTargetCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(shotsOnTargetCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                tableLayout.addView(row2, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Same layout as showAttackTable, fed from StatsCache.tacklesList. The header labels and cell
     * order must stay in step with the fields read in the loop.
     */
    public final void showDefenceTable() {
        TableLayout tableLayout = rootView.findViewById(R.id.stat_output);
        // Removing all rows first keeps the defence and attack tables from mixing when this is
        // redrawn.
        tableLayout.removeAllViews();
        TableRow row = new TableRow(rootView.getContext());
        row.setBackgroundColor(getResources().getColor(R.color.black));
        TextView team = new TextView(rootView.getContext());
        team.setText("Команда");
        team.setTextColor(getResources().getColor(R.color.white));
        row.addView(team, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
        TextView tournament = new TextView(rootView.getContext());
        tournament.setText("Турнир");
        tournament.setTextColor(getResources().getColor(R.color.white));
        row.addView(tournament, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
        TextView shots = new TextView(rootView.getContext());
        shots.setText("Удары з.и.");
        shots.setTextColor(getResources().getColor(R.color.white));
        row.addView(shots, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
        TextView tackles = new TextView(rootView.getContext());
        // This fourth column is the only header that differs from the attack table.
        tackles.setText("Перехваты з.и.");
        tackles.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        tackles.setTextColor(getResources().getColor(R.color.white));
        row.addView(tackles, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
        tableLayout.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

        // As in the attack table, a null or empty list leaves only the header row.
        if (StatsCache.tacklesList != null) {
            for (int i = 0; i < StatsCache.tacklesList.size(); i++) {
                TableRow row2 = new TableRow(rootView.getContext());
                TextView teamCell = new TextView(rootView.getContext());
                teamCell.setText(StatsCache.tacklesList.get(i).team);
                teamCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(teamCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
                TextView tournamentCell = new TextView(rootView.getContext());
                tournamentCell.setText(StatsCache.tacklesList.get(i).tournament);
                tournamentCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(tournamentCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f));
                TextView shotsCell = new TextView(rootView.getContext());
                shotsCell.setText(StatsCache.tacklesList.get(i).shots);
                shotsCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(shotsCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                TextView tacklesCell = new TextView(rootView.getContext());
                // The fourth cell reads tackles, in step with the fourth header.
                tacklesCell.setText(StatsCache.tacklesList.get(i).tackles);
                tacklesCell.setTextColor(getResources().getColor(R.color.black));
                row2.addView(tacklesCell, new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f));
                tableLayout.addView(row2, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Fills StatsCache.tacklesList on first use and then shows the defence table. If the list is
     * already filled, the table is rebuilt straight from it.
     */
    public final void loadDefenceStats() {
        // Download only once; later calls reuse the cached list
        if(StatsCache.tacklesList.size() == 0) {
            // A second call made while the list is still empty starts another download. The clear
            // in the callback keeps two finishing downloads from duplicating entries.
            LoadTask task = new LoadTask(0);
            task.holder = new JsonCallback() {
                @Override
                public void onJsonLoaded(JSONArray array) throws JSONException {
                    // A null array gets a toast and no table. The list stays empty, so the next
                    // call downloads again.
                    // A fragment already gone (no context) only fills the cache.
                    if(array != null){
                        // Another download started before this one ended may have filled the list
                        // already, so it is refilled rather than appended to.
                        StatsCache.tacklesList.clear();
                        for(int i = 0; i < array.length(); i++){
                            // Entries are appended to the cleared list, so an empty array
                            // also leaves it empty and causes a new download next time. Every
                            // element must be a JSON object, or the cast throws
                            // ClassCastException.
                            StatsCache.tacklesList.add(new TeamTackles((JSONObject) array.get(i)));
                        }
                        // Called after the loop so the table is built once from the full list.
                        // It is drawn only while the defence tab is the one selected.
                        if (getContext() != null && !attackSelected) {
                            showDefenceTable();
                        }
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The callback runs when the task delivers its result, so this method returns before
            // the table is drawn.
            task.execute(new String[]{"http://203.0.113.10/api/data_statistic_defense.json"});
        } else {
            // The cached list is shown without a network call, whichever way the defence view was
            // reached.
            showDefenceTable();
        }
    }
}
