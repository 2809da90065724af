/*
 * Parcelable state carrying two ints after the base state's fields; writeToParcel and the parcel
 * constructor must keep the order base, first, second, or values land in the wrong fields.
 */
package com.syvefen.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairState extends BaseState implements Parcelable
{
	public final int first;
	public final int second;

	IntPairState(Parcel parcel)
	{
		super(parcel);
		first = parcel.readInt();
		second = parcel.readInt();
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
	 */
	public static final Creator<IntPairState> CREATOR = new IntPairCreator();

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		super.writeToParcel(parcel, flags);
		parcel.writeInt(first);
		parcel.writeInt(second);
	}

	static final class IntPairCreator implements Parcelable.Creator<IntPairState>
	{
		@Override
		public IntPairState createFromParcel(Parcel p) { return new IntPairState(p); }

		@Override
		public IntPairState[] newArray(int size) { return new IntPairState[size]; }
	}
}
