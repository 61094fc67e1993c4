/*
 * Builds the search tab: a text field with mic and clear buttons, a result list and an empty-state
 * view. The field, list and empty view are held in static fields, so they always point at the
 * views of the most recently created instance and are shared by all of them. Keyboard editor
 * actions on the field go to a SearchEditorActionListener given this fragment. Clicks on both
 * buttons come to onClick.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.font.MaterialDesignIconsTextView;

public class SearchFragment extends Fragment implements View.OnClickListener {
    public int position;

    /**
     * Static, so code outside this fragment can reach the current list without an instance; a new
     * view replaces the old reference.
     */
    public static ListView listView;
    public static TextView searchField, emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchField = rootView.findViewById(R.id.txtSearch);

        emptyView = rootView.findViewById(R.id.txtNothingHere);

        // The casts require both buttons in the layout to be MaterialDesignIconsTextView.
        TextView btnMic = (MaterialDesignIconsTextView) rootView.findViewById(R.id.btnMic);
        TextView btnClear = (MaterialDesignIconsTextView) rootView.findViewById(R.id.btnClear);
        listView = rootView.findViewById(R.id.list_view);

        listView.setBackgroundResource(ThemeResources.getTabBackgroundDrawable());

        if (BibleUtils.getDefaultTypeface() != null)
            searchField.setTypeface(BibleUtils.getDefaultTypeface());

        btnMic.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        // ViewCompat.setElevation takes pixels, so this is 50 px.
        ViewCompat.setElevation(rootView, 50);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnClear:
                // Clearing sets the field to empty text; the result list is left as it is.
                searchField.setText("");
                break;
        }
    }
}
