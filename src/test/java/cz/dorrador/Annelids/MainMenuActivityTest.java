package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	@Test
	public void startsWithTheVersion() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals("1.05", ((TextView)menu.findViewById(R.id.text_game_version)).getText().toString());
	}
}
