/*
 * Lets the player pick their worm and join a network game discovered while this screen is in the
 * foreground. onCreate loads the saved slot configuration into the worm button and name and
 * attaches a games adapter to the list. onResume starts a scan and a timer that runs
 * GameDiscoveryTask. onPause saves the configuration, stops the timer and ends the scan, so
 * scanning runs only between those two calls. onActivityResult takes a new worm from the picker,
 * or reacts to how a joined game ended.
 */
package cz.dorrador.Annelids;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

public class JoinGameActivity extends FragmentActivity
{

	private View.OnClickListener wormClickListener = new JoinGameWormLaunchListener(this);
	private AdapterView.OnItemClickListener gameClickListener = new GameListItemClickListener(this);
	private View.OnClickListener helpClickListener = new JoinGameHelpClickListener(this);
	
	/**
	 * Created anew in each onResume and cancelled in onPause, because a cancelled Timer cannot
	 * accept new tasks.
	 */
	private Timer refreshTimer;
	
	private ImageButton wormButton;
	private TextView wormNameText;
	
	/**
	 * Loaded in onCreate, replaced wholesale by the worm picker's result, and written back in
	 * onPause.
	 */
	protected SlotConfiguration slotConfiguration;
	
	private ListView gamesList;
	DiscoveredGameAdapter gamesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_game);
        enableHomeUp();
        
        // Get a reference to our worm image button
        wormButton = (ImageButton)findViewById(R.id.button_join_game_worm);
        wormButton.setOnClickListener(wormClickListener);
        wormNameText = (TextView)findViewById(R.id.text_join_game_worm_name);
        
        // Load in our worm configuration
        slotConfiguration = SlotConfiguration.loadLocalWormSlotConfiguration(this);
        updateWormView();
        
        gamesList = (ListView)findViewById(R.id.list_join_game_discovered_games);
        
        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The "scanning" footer is added with isSelectable false, so tapping it does not reach the
		// game click listener.
		gamesList.addFooterView(layoutinflater.inflate(R.layout.item_scanning_for_games, null), null, false);
        
        gamesAdapter = new DiscoveredGameAdapter(this, this);
        gamesList.setAdapter(gamesAdapter);
        
        gamesList.setOnItemClickListener(gameClickListener);
        
        findViewById(R.id.button_help).setOnClickListener(helpClickListener);
    }
    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enableHomeUp()
    {
    	// getActionBar only exists from Honeycomb on, and the TargetApi annotation only silences
    	// lint, so this runtime check is what guards older devices.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    	{
    		this.getActionBar().setDisplayHomeAsUpEnabled(true);
    	}
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	Annelids.scanStart();
    	
    	// The first discovery task runs after 500 ms and then every 1000 ms on the Timer's own
    	// background thread, not the UI thread.
    	refreshTimer = new Timer();
    	refreshTimer.schedule(new GameDiscoveryTask(this), 500, 1000);
    }
    
    @Override
    protected void onPause()
    {
    	// Saving here, before the timer and scan stop, keeps worm changes even if the activity is
    	// later destroyed without onDestroy.
    	SlotConfiguration.saveLocalWormSlotConfiguration(this, slotConfiguration);
    	
    	refreshTimer.cancel();
    	
    	Annelids.scanEnd();
    	super.onPause();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the worm picker and request 2 is a joined game; other request codes are
		// ignored.
		switch(requestCode)
		{
			// Set worm
			case 1:
				if(resultCode == RESULT_OK)
				{
					Bundle bundle = data.getExtras();
					
					slotConfiguration = (SlotConfiguration)bundle.getParcelable("cz.dorrador.Annelids.SlotConfiguration");
					updateWormView();
				}
				break;
				
			// Handle a return from the game (due to playing/cancelling)
			case 2:
				// Codes 1 and 2 do not clash with RESULT_OK (-1) or RESULT_CANCELED (0), so the
				// game screen can report its own outcomes with them.
				switch(resultCode)
				{
					case RESULT_CANCELED:
						// Nothing happened, player pressed back.
						break;
					case RESULT_OK:
						// Close this activity as well.
						finish();
						break;
					case 1:
						// Show message that server was full.
						Toast.makeText(this, R.string.text_join_game_server_full, Toast.LENGTH_LONG).show();
						break;
					case 2:
						// Show message that server has timed out.
						Toast.makeText(this, R.string.text_join_game_server_timeout, Toast.LENGTH_LONG).show();
						break;
				}
				break;
		}
	}
    
    private void updateWormView()
    {
    	wormButton.setImageBitmap(WormBitmapCache.getTinted(getResources(), slotConfiguration.getColor(), 0));
    	wormNameText.setText(slotConfiguration.getName());
    }
}
