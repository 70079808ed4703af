package cz.dorrador.Annelids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator object allowing construction of slot configuration objects from a
 * parcel. Needed to send the slot configurations across activity boundaries.
 * 
 */

final class SlotConfigurationCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel p) {
        return readSlotConfiguration(p);
    }

    public SlotConfiguration readSlotConfiguration(Parcel p) {
        // Read order must match the writer: the six-int weapon array first, then int, string, int,
        // int. Java evaluates arguments left to right, so these fill constructor arguments one,
        // two, three and five. readIntArray needs the array pre-sized to the written length.
        int[] weapons = new int[6];
        p.readIntArray(weapons);
        return new SlotConfiguration(p.readInt(), p.readString(), p.readInt(), weapons, p.readInt());
    }

    public Object[] newArray(int size) {
        return newSlotArray(size);
    }

    public SlotConfiguration[] newSlotArray(int size) {
        return new SlotConfiguration[size];
    }
}
