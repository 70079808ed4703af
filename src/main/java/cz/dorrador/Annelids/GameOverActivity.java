/*
 * Builds the end-of-game results screen from scores packed into the launching intent. onCreate
 * reads the game mode and a Parcelable array of WormScore entries. In team modes it splits off two
 * leading team entries before sorting teams and worms separately. It then fills up to four ranked
 * worm rows and two team rows. The flag columns are shown only for modes 4, 5 and 6, and the
 * finish button gets its listener last.
 */
package cz.dorrador.Annelids;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

public class GameOverActivity extends GameActivityBase
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_game_over);
        
        // The intent must carry extras: a missing mode reads as 0 through getInt's default, and a
        // missing score array comes back null.
        Bundle bundle = getIntent().getExtras();
        
        // Unpack the sent game mode
        int gameMode = bundle.getInt("cz.dorrador.Annelids.GameMode");
        // Every mode except 2 counts as a team game, so mode 0 or an unknown value also expects
        // two leading team entries.
        boolean teamsPlayed = gameMode != 2;
        
        // Unpack the sent scores
        Parcelable[] parcelables = bundle.getParcelableArray("cz.dorrador.Annelids.WormScores");
        // This stays null outside team modes; every later use of it sits behind a teamsPlayed
        // check.
        WormScore[] teamScores = null;
        WormScore[] wormScores;
        
        if(teamsPlayed)
        {
            // In team modes the array is laid out as [team0, team1, worm0, worm1, ...], so six
            // entries give two teams and four worms. Fewer than two entries would give a negative
            // array size and throw.
            wormScores = new WormScore[parcelables.length - 2]; // - 2 for teams
            teamScores = new WormScore[2];
            
            for(int i = 0; i < 2; i++)
            {
                teamScores[i] = (WormScore)parcelables[i];
            }
            
            // Each worm is shifted down by two, so parcel index 2 becomes worm index 0.
            for(int i = 2; i < parcelables.length; i++)
            {
                wormScores[i - 2] = (WormScore)parcelables[i];
            }
        }
        else
        {
            // Without teams, every parcel entry is a worm score in its original order.
            wormScores = new WormScore[parcelables.length];
            
            for(int i = 0; i < parcelables.length; i++)
            {
                wormScores[i] = (WormScore)parcelables[i];
            }
        }
        
        // Flag counts are shown only for these three modes; every other mode hides the flag header
        // and all six flag cells.
        boolean flagsPlayed = gameMode == 4
                                || gameMode == 5
                                || gameMode == 6;
        
        // Hide or show flag fields and lines, depending on which game type was played
        int flagVisibility = flagsPlayed ? View.VISIBLE : View.INVISIBLE;
        
        ((TextView)findViewById(R.id.text_game_over_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_worm0_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_worm1_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_worm2_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_worm3_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_team0_flags)).setVisibility(flagVisibility);
        ((TextView)findViewById(R.id.text_game_over_team1_flags)).setVisibility(flagVisibility);
        
        // Sort the scores
        if(teamsPlayed) {
            // Arrays.sort orders in place by WormScore's own compareTo, so which team lands in row
            // 0 follows that ordering, not the order the entries were sent in.
            Arrays.sort(teamScores);
        }
        // After sorting, index 0 becomes the "1." row. Only the first four sorted worms are
        // displayed, and entries past index 3 are not shown.
        Arrays.sort(wormScores);
        
        // Each of the four rows is filled only if a score exists for it. Otherwise just its image
        // is cleared, so a two-worm game fills rows 0 and 1 and blanks images 2 and 3.
        if(wormScores.length > 0)
        {
	        ((ImageView)findViewById(R.id.image_game_over_worm0)).setImageBitmap(
	        		WormBitmapCache.getTinted(getResources(), wormScores[0].color, 0));
	        ((TextView)findViewById(R.id.text_game_over_worm0_name)).setText(
	        		"1. " + wormScores[0].name);
	        ((TextView)findViewById(R.id.text_game_over_worm0_kills)).setText(
	        		Integer.toString(wormScores[0].kills));
	        ((TextView)findViewById(R.id.text_game_over_worm0_deaths)).setText(
	        		Integer.toString(wormScores[0].deaths));
	        ((TextView)findViewById(R.id.text_game_over_worm0_flags)).setText(
	        		Integer.toString(wormScores[0].flags));
        }
        else
        {
        	((ImageView)findViewById(R.id.image_game_over_worm0)).setImageBitmap(null);
        }
        
        // Same pattern for second place; getTinted receives the row index 1 along with the worm's
        // colour.
        if(wormScores.length > 1)
        {
	        ((ImageView)findViewById(R.id.image_game_over_worm1)).setImageBitmap(
	        		WormBitmapCache.getTinted(getResources(), wormScores[1].color, 1));
	        ((TextView)findViewById(R.id.text_game_over_worm1_name)).setText(
	        		"2. " + wormScores[1].name);
	        ((TextView)findViewById(R.id.text_game_over_worm1_kills)).setText(
	        		Integer.toString(wormScores[1].kills));
	        ((TextView)findViewById(R.id.text_game_over_worm1_deaths)).setText(
	        		Integer.toString(wormScores[1].deaths));
	        ((TextView)findViewById(R.id.text_game_over_worm1_flags)).setText(
	        		Integer.toString(wormScores[1].flags));
        }
        else
        {
        	((ImageView)findViewById(R.id.image_game_over_worm1)).setImageBitmap(null);
        }
        
        // Third place, shown only when at least three worm scores were sent.
        if(wormScores.length > 2)
        {
	        ((ImageView)findViewById(R.id.image_game_over_worm2)).setImageBitmap(
	        		WormBitmapCache.getTinted(getResources(), wormScores[2].color, 2));
	        ((TextView)findViewById(R.id.text_game_over_worm2_name)).setText(
	        		"3. " + wormScores[2].name);
	        ((TextView)findViewById(R.id.text_game_over_worm2_kills)).setText(
	        		Integer.toString(wormScores[2].kills));
	        ((TextView)findViewById(R.id.text_game_over_worm2_deaths)).setText(
	        		Integer.toString(wormScores[2].deaths));
	        ((TextView)findViewById(R.id.text_game_over_worm2_flags)).setText(
	        		Integer.toString(wormScores[2].flags));
        }
        else
        {
        	((ImageView)findViewById(R.id.image_game_over_worm2)).setImageBitmap(null);
        }
        
        // Fourth and last displayed place, shown only when at least four worm scores were sent.
        if(wormScores.length > 3)
        {
	        ((ImageView)findViewById(R.id.image_game_over_worm3)).setImageBitmap(
	        		WormBitmapCache.getTinted(getResources(), wormScores[3].color, 3));
	        ((TextView)findViewById(R.id.text_game_over_worm3_name)).setText(
	        		"4. " + wormScores[3].name);
	        ((TextView)findViewById(R.id.text_game_over_worm3_kills)).setText(
	        		Integer.toString(wormScores[3].kills));
	        ((TextView)findViewById(R.id.text_game_over_worm3_deaths)).setText(
	        		Integer.toString(wormScores[3].deaths));
	        ((TextView)findViewById(R.id.text_game_over_worm3_flags)).setText(
	        		Integer.toString(wormScores[3].flags));
        }
        else
        {
        	((ImageView)findViewById(R.id.image_game_over_worm3)).setImageBitmap(null);
        }
        
        // Load in team scores
        
        if(teamsPlayed)
        {	        
        	// Team 0
        	
            ((ImageView)findViewById(R.id.image_game_over_team0)).setImageBitmap(
            		WormBitmapCache.getCached(getResources(), teamScores[0].color));
            ((TextView)findViewById(R.id.text_game_over_team0_name)).setText(
            		teamScores[0].name);
            ((TextView)findViewById(R.id.text_game_over_team0_kills)).setText(
            		Integer.toString(teamScores[0].kills));
            ((TextView)findViewById(R.id.text_game_over_team0_deaths)).setText(
            		Integer.toString(teamScores[0].deaths));
            ((TextView)findViewById(R.id.text_game_over_team0_flags)).setText(
            		Integer.toString(teamScores[0].flags));
            
            // Team 1
            
            ((ImageView)findViewById(R.id.image_game_over_team1)).setImageBitmap(
            		WormBitmapCache.getCached(getResources(), teamScores[1].color));
            ((TextView)findViewById(R.id.text_game_over_team1_name)).setText(
            		teamScores[1].name);
            ((TextView)findViewById(R.id.text_game_over_team1_kills)).setText(
            		Integer.toString(teamScores[1].kills));
            ((TextView)findViewById(R.id.text_game_over_team1_deaths)).setText(
            		Integer.toString(teamScores[1].deaths));
            ((TextView)findViewById(R.id.text_game_over_team1_flags)).setText(
            		Integer.toString(teamScores[1].flags));
        }
        else
        {
        	((ImageView)findViewById(R.id.image_game_over_team0)).setImageBitmap(null);
        	((ImageView)findViewById(R.id.image_game_over_team1)).setImageBitmap(null);
        }
        
        // Attach the finish button to finish the activity
        
        findViewById(R.id.button_game_over_finish).setOnClickListener(new GameOverClickListener(this));
    }
}
