/*
 * Hosts a search box above two fragments that share one container, with the history list shown
 * first and the result list hidden. A keyword is submitted by the keyboard's search action or the
 * go button. A tapped history row also arrives here, through
 * SearchHistoryFragment.notifySearchResult. Each route ends in search, which writes the keyword
 * back into the box, records and saves it through the history presenter, swaps the fragments and
 * hands the keyword to the result presenter.
 */
package com.draralio.sdk.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.YLSdk;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.search.history.HistoryPresenter;
import com.draralio.sdk.ui.search.history.SearchHistoryFragment;
import com.draralio.sdk.ui.search.result.SearchResultFragment;

/** Video search: a search box over the history, and the results once a keyword is searched. */
public class YlSearchActivity extends FragmentActivity {
    private EditText input;
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, YlSearchActivity.class);
        // Starting an activity from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLSdk.init(this);
        setContentView(R.layout.yl_activity_search);
        input = findViewById(R.id.yl_search_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions are reported as unhandled, so the keyboard's default behaviour
            // still applies to them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(input.getText().toString().trim());
            return true;
        });
        findViewById(R.id.yl_search_go).setOnClickListener(v -> search(input.getText().toString().trim()));
        findViewById(R.id.yl_search_cancel).setOnClickListener(v -> finish());
        historyFragment = new SearchHistoryFragment();
        resultFragment = new SearchResultFragment();
        // commitNow runs the transaction synchronously, so both fragments are attached before
        // search can run. The result fragment is hidden, so only the history shows at first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.yl_search_content, historyFragment)
                .add(R.id.yl_search_content, resultFragment)
                .hide(resultFragment)
                .commitNow();
    }

    /** Keeps the keyword in the history and shows its results. */
    public void search(String keyword) {
        // Blank input is ignored, including input that was only whitespace before the callers
        // trimmed it, so nothing is recorded or shown.
        if (TextUtils.isEmpty(keyword)) return;
        // This puts the keyword in the box when it comes from a history tap rather than from
        // typing.
        input.setText(keyword);
        // presenterOf returns the base YLPresenter type, so the cast is needed to reach addHistory
        // and saveHistory.
        HistoryPresenter history = (HistoryPresenter) SearchHistoryFragment.presenterOf(historyFragment);
        history.addHistory(keyword);
        history.saveHistory();
        getSupportFragmentManager().beginTransaction().hide(historyFragment).show(resultFragment).commitNow();
        resultFragment.presenter.searchKeyword(keyword);
    }
}
