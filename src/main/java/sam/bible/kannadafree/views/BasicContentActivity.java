package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

public class BasicContentActivity extends AppCompatActivity {

	public TextView contentView;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_basic_content);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		contentView = (TextView) findViewById(R.id.txtContent);
		// The custom typeface is applied only when BibleUtils provides one; otherwise the layout's
		// font stays.
		if (BibleUtils.getDefaultTypeface() != null)
			contentView.setTypeface(BibleUtils.getDefaultTypeface());
		String content = getIntent().getStringExtra("content");
		if (content != null) {
			if (content.equals("copyright")) {
				contentView.setText(Html.fromHtml(getString(R.string.copyright),
						Html.FROM_HTML_MODE_COMPACT));
				setTitle(getString(R.string.s_copyright));
			} else if (content.equals("credits")) {
				contentView.setText(Html.fromHtml(getString(R.string.credits),
						Html.FROM_HTML_MODE_COMPACT));
				setTitle(getString(R.string.s_credits));
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
