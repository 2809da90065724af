/*
 * Parcelable state holding two int-to-float maps on top of the base state. The parcel constructor
 * reads exactly what writeToParcel writes, in the same order: base fields first, then each map as
 * a count followed by key/float pairs.
 */
package com.syvefen.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class FloatMapState extends BaseState implements Parcelable
{
	final SparseArray<Float> values;
	final SparseArray<Float> extraValues;

	FloatMapState(Parcel parcel)
	{
		super(parcel);
		{
			// The count presizes the SparseArray; a duplicate key in the parcel overwrites the
			// earlier value instead of adding an entry.
			int count = parcel.readInt();
			values = new SparseArray<>(count);
			for(int i = 0; i < count; ++i)
			{
				int key = parcel.readInt();
				float v = parcel.readFloat();
				values.put(key, v);
			}
		}
		{
			int count = parcel.readInt();
			extraValues = new SparseArray<>(count);
			for(int i = 0; i < count; ++i)
			{
				int key = parcel.readInt();
				float v = parcel.readFloat();
				extraValues.put(key, v);
			}
		}
	}

	public float getValue(int key)
	{
		// Keys absent from values read as 0; extraValues is not consulted here.
		return values.get(key, 0f);
	}

	public static final Creator<FloatMapState> CREATOR = new FloatMapCreator();

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		super.writeToParcel(parcel, flags);
		{
			int count = values.size();
			parcel.writeInt(count);
			// SparseArray keeps keys sorted, so pairs are written in ascending key order.
			for(int i = 0; i < count; ++i)
			{
				int key = values.keyAt(i);
				parcel.writeInt(key);
				float v = values.valueAt(i);
				parcel.writeFloat(v);
			}
		}
		{
			int count = extraValues.size();
			parcel.writeInt(count);
			for(int i = 0; i < count; ++i)
			{
				int key = extraValues.keyAt(i);
				parcel.writeInt(key);
				float v = extraValues.valueAt(i);
				parcel.writeFloat(v);
			}
		}
	}

	static final class FloatMapCreator implements Creator<FloatMapState>
	{
		@Override
		public FloatMapState createFromParcel(Parcel p) { return new FloatMapState(p); }

		@Override
		public FloatMapState[] newArray(int size) { return new FloatMapState[size]; }
	}
}
