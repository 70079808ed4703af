/*
 * Reuses the general tutorial layout, fills its text view with the worm-editor help string and
 * finishes on the OK button, which returns to the screen that opened it.
 */
package cz.dorrador.Annelids;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The worm editor's help, closed by its button.
 */
public class TutorialWormActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		((TextView)findViewById(R.id.text_tutorial)).setText(R.string.text_tutorial_worm);
		findViewById(R.id.button_tutorial_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
