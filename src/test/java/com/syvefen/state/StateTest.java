/*
 * Tests that FloatMapState and IntPairState read their fields from a hand-built parcel and keep
 * them through a parcelled Bundle.
 */
package com.syvefen.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateTest
{
	/** Reads a state from the parcel as Android does, then sends it through a parcelled Bundle. */
	private static Parcelable readAndRoundTrip(Parcelable.Creator<?> creator, Parcel parcel)
	{
		// Rewinds to the start, since the writes left the position at the end.
		parcel.setDataPosition(0);
		Bundle bundle = new Bundle();
		bundle.putParcelable("state", (Parcelable)creator.createFromParcel(parcel));
		Parcel out = Parcel.obtain();
		bundle.writeToParcel(out, 0);
		out.setDataPosition(0);
		return out.readBundle(StateTest.class.getClassLoader()).getParcelable("state");
	}

	/**
	 * Writes a null parcelable first because the AbsSavedState constructor reads the super state
	 * before the subclass fields.
	 */
	private static Parcel withEmptySuperState()
	{
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(null, 0);
		return parcel;
	}

	@Test
	public void floatMapStateKeepsValuesAndExtraValues()
	{
		Parcel parcel = withEmptySuperState();
		// Layout traced here: a count of 2, pairs (3, 1.5) and (9, -2), then a count of 1 and the
		// extra pair (4, 7.25).
		parcel.writeInt(2);
		parcel.writeInt(3); parcel.writeFloat(1.5f);
		parcel.writeInt(9); parcel.writeFloat(-2f);
		parcel.writeInt(1);
		parcel.writeInt(4); parcel.writeFloat(7.25f);

		FloatMapState state = (FloatMapState)readAndRoundTrip(FloatMapState.CREATOR, parcel);

		assertEquals(1.5f, state.getValue(3), 0f);
		assertEquals(-2f, state.getValue(9), 0f);
		// Key 4 lives only in extraValues, so getValue yields 0 for it.
		assertEquals(0f, state.getValue(4), 0f);
		assertEquals(1, state.extraValues.size());
		assertEquals(7.25f, state.extraValues.get(4), 0f);
	}

	@Test
	public void intPairStateKeepsFirstAndSecond()
	{
		Parcel parcel = withEmptySuperState();
		parcel.writeInt(3);
		parcel.writeInt(7);

		IntPairState state = (IntPairState)readAndRoundTrip(IntPairState.CREATOR, parcel);

		assertEquals(3, state.first);
		assertEquals(7, state.second);
	}
}
