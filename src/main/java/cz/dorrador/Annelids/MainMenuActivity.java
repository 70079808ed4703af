package cz.dorrador.Annelids;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

/**
 * The main menu activity. Contains the buttons for:
 * <p>
 * <ul>
 *   <li>     Starting a new game.</li>
 *   <li>     Resuming the existing saved game.</li>
 *   <li>     Joining a game.</li>
 *   <li>     Reporting.</li>
 *   <li>     Configuring the game.</li>
 *   <li>     See the game credits.</li>
 *   <li>     See the help.</li>
 * </ul>
 */
public class MainMenuActivity extends GameActivityBase
{
	/**
	 * {@link View.OnClickListener} for starting a new game.
	 */
	private View.OnClickListener newGameListener = new NewGameClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for resuming the saved game.
	 */
	private View.OnClickListener resumeListener = new ContinueGameClickListener(this);

	/**
	 * {@link View.OnClickListener} for the join button while network play is not available.
	 */
	View.OnClickListener licenseCheckListener = new LicenseCheckClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for entering multiplayer screen.
	 */
	private View.OnClickListener joinGameListener = new JoinGameClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for the report button.
	 */
	private View.OnClickListener reportListener = new ReportClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for entering the settings menu screen.
	 */
	private View.OnClickListener settingsListener = new SettingsClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for entering the credits screen.
	 */
	private View.OnClickListener creditsListener = new CreditsClickListener(this);
	
	/**
	 * {@link View.OnClickListener} for entering the help screen.
	 */
	private View.OnClickListener helpListener = new MainHelpClickListener(this);
	
	/**
	 * The {@link android.widget.Button} for entering the game (if a save exists).
	 */
	Button resumeButton;
	
	/**
	 * The help {@link TextView} for entering the game.
	 */
	TextView resumeHelpText;

    /**
     * {@inheritDoc}
     */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        
        findViewById(R.id.button_main_menu_new_game).setOnClickListener(newGameListener);
        findViewById(R.id.button_main_menu_report).setOnClickListener(reportListener);
        findViewById(R.id.button_main_menu_settings).setOnClickListener(settingsListener);
        findViewById(R.id.button_main_menu_credits).setOnClickListener(creditsListener);
        findViewById(R.id.button_main_menu_help).setOnClickListener(helpListener);
        
        // The major version is in the upper 16 bits and the minor in the lowest 8, e.g. 0x00010005
        // shows as "1.05". Bits 8 to 15 are ignored.
        int vCode = Annelids.getGameVersion();
        
        ((TextView)findViewById(R.id.text_game_version)).setText(String.format("%d.%02d", vCode >> 16, vCode & 0xFF));
        
        resumeButton = (Button)findViewById(R.id.button_main_menu_resume_game);
        resumeHelpText = (TextView)findViewById(R.id.text_main_menu_resume_game_help);
        resumeButton.setOnClickListener(resumeListener);

        File filesDir = this.getFilesDir();
        File cacheDir = this.getCacheDir();
        // The app's files and cache paths are handed to Annelids each time this activity is
        // created.
        Annelids.setPaths(filesDir.getAbsolutePath(), cacheDir.getAbsolutePath());
    }

    /**
     * {@inheritDoc}
     */
	@Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// Checked in onResume rather than onCreate, so coming back from a game updates the resume
    	// button's state.
    	SnapshotInfo snapshotInfo = Annelids.getSnapshotInfo();
    	
		// setOnClickListener in onCreate makes the button clickable, so this must run afterwards
		// to disable it when there is no save.
		if(snapshotInfo == null) {
			// CANNOT CONTINUE GAME: SHOW DISABLED
			
			resumeButton.setClickable(false);
			resumeButton.setTextColor(0xFF989898);

			resumeButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.ui_resume_game_disable), null, null);

			resumeHelpText.setText(R.string.text_main_menu_resume_info_no_save);
		}
		else {
			// CAN CONTINUE GAME: SHOW ENABLED
			
			resumeButton.setClickable(true);
			resumeButton.setTextColor(Color.WHITE);

			resumeButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.ui_resume_game), null, null);
			
			// Time and date follow the device's locale and 12/24-hour settings.
			String sTime = DateFormat.getTimeFormat(this).format(snapshotInfo.date);
			String sDate = DateFormat.getDateFormat(this).format(snapshotInfo.date);
			
			// SHOW DATE AFTER TAKING IT FROM THE SAVE
			resumeHelpText.setText("(" + sTime + " " + sDate + ")");
		}
		
		// The join button is looked up and its listener set again on every resume, then passed to
		// LicenseStatusButtonCallback.
		Button joinGameButton = (Button)findViewById(R.id.button_main_menu_join_game);
        joinGameButton.setOnClickListener(joinGameListener);
        getGameHelper().checkLicense(1, new LicenseStatusButtonCallback(this, joinGameButton));
    }
}
