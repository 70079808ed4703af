package cz.dorrador.Annelids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator object allowing construction of worm scores from a parcel, read in the order
 * WormScore writes.
 */
final class WormScoreCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel p) {
        return new WormScore(p.readString(), p.readInt(), p.readInt(), p.readInt(), p.readInt(),
                p.readInt());
    }

    public Object[] newArray(int size) {
        return new WormScore[size];
    }
}
