package cz.dorrador.Annelids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator object allowing construction of game configuration objects from a parcel.
 */
final class GameConfigurationCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel p) {
        return new GameConfiguration(p.readString(), p.readString(), p.readInt(), p.readInt(),
                p.readInt(), p.readInt());
    }

    public Object[] newArray(int size) {
        return new GameConfiguration[size];
    }
}
