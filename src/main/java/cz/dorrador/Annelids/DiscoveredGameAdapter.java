/*
 * Fills each row of the join-game list from a DiscoveredGame, showing its name and a status line.
 * The status line holds the host address, the game version with an optional incompatibility note,
 * and the player count. JoinGameActivity is kept only to look up the localized incompatibility
 * text.
 */
package cz.dorrador.Annelids;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class DiscoveredGameAdapter extends
		ArrayAdapter<DiscoveredGame> {
	
	final JoinGameActivity activity;

	public DiscoveredGameAdapter(JoinGameActivity activity, Context context) {
		// The layout resource id is 0 because getView inflates item_discovered_game itself.
		super(context, 0);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscoveredGame dg = getItem(position);
		// For a null item, the row is returned untouched, which may be null when nothing was
		// recycled.
		if(dg != null) {
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater)
						getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.item_discovered_game, null);
			}
			((TextView)convertView.findViewById(R.id.text_discovered_game_name)).setText(dg.gameName);
			StringBuilder statusBuilder = new StringBuilder();
			// The address is printed low byte first, so addr 0x0100A8C0 reads as 192.168.0.1.
			statusBuilder.append(dg.addr&0xFF);
			statusBuilder.append('.');
			statusBuilder.append(dg.addr>>8&0xFF);
			statusBuilder.append('.');
			statusBuilder.append(dg.addr>>16&0xFF);
			statusBuilder.append('.');
			statusBuilder.append(dg.addr>>24&0xFF);
			statusBuilder.append(" | ");
			// The major part is everything above bit 16 and the minor part is the low byte only,
			// so 0x00010002 shows as "1.2".
			statusBuilder.append(dg.gameVersion>>16);
			statusBuilder.append('.');
			statusBuilder.append(dg.gameVersion&0xFF);
			if(!dg.compatible) {
				statusBuilder.append(" (");
				statusBuilder.append(activity.getString(R.string.incompatible_version));
				statusBuilder.append(")");
			}
			statusBuilder.append(" | ");
			// Shows present players over total capacity, so 2 present worms and 2 open slots give
			// "2/4".
			statusBuilder.
				append(dg.presentWorms.length).
				append("/").
				append(dg.presentWorms.length + dg.openSlots);
			((TextView)convertView.findViewById(R.id.text_discovered_game_description)).setText(statusBuilder.toString());
		}
		return convertView;
	}
}
