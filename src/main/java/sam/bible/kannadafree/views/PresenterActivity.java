package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

/**
 * Drawer item 2: tells how to reach the presenter page that the app's web server serves on port
 * 8801 of this device.
 */
public class PresenterActivity extends AppCompatActivity {

	public static final int PORT = 8801;
	public TextView presenterInfoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_presenter);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.presenter));
		presenterInfoView = findViewById(R.id.presenterInfo);
		String address = "http://" + BibleUtils.getWifiIpAddress() + ":" + PORT + "/";
		String info = getString(R.string.presenter_info, address);
		// The server runs only while the lower third is switched on in the settings.
		if (!BibleUtils.isLowerThirdEnabled()) {
			info = info + "\n\n" + getString(R.string.presenter_lower_third_off);
		}
		presenterInfoView.setText(info);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
