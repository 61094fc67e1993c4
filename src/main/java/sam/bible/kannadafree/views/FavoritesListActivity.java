/*
 * Shows the saved favorites from BibleData in a ListView, reusing the document list layout. A
 * themed message replaces the list when there are no favorites. The favorites set is copied into a
 * list of strings for FavoriteAdapter, so the list order follows the set's iteration order.
 */
package sam.bible.kannadafree.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Set;

import app.ui.adapter.FavoriteAdapter;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;

import sam.bible.kannadafree.R;

public class FavoritesListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
        // The container and list backgrounds and the action bar colour come from theme resources,
        // as in DocumentListActivity.
        findViewById(R.id.list_view).setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        int i = getResources().getColor(ThemeResources.getTabColor());
        ColorDrawable cd = new ColorDrawable(i);
        getSupportActionBar().setBackgroundDrawable(cd);
        setTitle(R.string.favorites);
        ListView listVerse = (ListView) findViewById(R.id.list_view);
        Set<String> favorites = BibleData.getFavorites();
        // Each element is converted with toString, which gives the adapter the positional list
        // that a set lacks.
        Object[] array = favorites.toArray();
        ArrayList<String> favoriteList = new ArrayList<>();
        for (int j = 0; j < array.length; j++)
            favoriteList.add(array[j].toString());
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(this, favoriteList);
        listVerse.setAdapter(favoriteAdapter);
        TextView txtNothingHere = (TextView) findViewById(R.id.txtNothingHere);
        txtNothingHere.setTextColor(getResources().getColor(ThemeResources.getHeaderColor()));
        txtNothingHere.setTextSize(BibleUtils.getFontSize());
        // With an empty view set, the ListView hides itself and shows txtNothingHere whenever the
        // adapter has no items.
        listVerse.setEmptyView(txtNothingHere);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This literal runs last, so it replaces the string-resource title set earlier.
        setTitle("Favorites");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops a fragment back-stack entry if present; otherwise it behaves as Back.
        if(getSupportFragmentManager().popBackStackImmediate())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
