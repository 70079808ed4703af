package cz.dorrador.Annelids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the touch tutorial, or the gamepad one when the "cz.dorrador.Annelids.Gamepad" extra
 * names a gamepad. Its button turns that tutorial off and starts the game it was given.
 */
public class TutorialActivity extends Activity implements View.OnClickListener {

	private boolean gamepad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		gamepad = getIntent().hasExtra("cz.dorrador.Annelids.Gamepad");
		((TextView)findViewById(R.id.text_tutorial)).setText(
				gamepad ? R.string.text_tutorial_gamepad : R.string.text_tutorial_touch);
		findViewById(R.id.button_tutorial_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		getSharedPreferences("cz.dorrador.Annelids_preferences", MODE_PRIVATE).edit()
				.putBoolean(gamepad ? "show_tutorial_gamepad" : "show_tutorial", false).commit();
		Intent launchIntent = new Intent(getApplicationContext(), AnnelidsActivity.class);
		launchIntent.putExtras(getIntent());
		startActivity(launchIntent);
		finish();
	}
}
