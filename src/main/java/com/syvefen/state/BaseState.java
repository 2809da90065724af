/*
 * Common base giving package view states AbsSavedState's parcel-reading constructor.
 */
package com.syvefen.state;

import android.os.Parcel;
import android.view.AbsSavedState;

abstract class BaseState extends AbsSavedState
{
	BaseState(Parcel parcel)
	{
		super(parcel);
	}
}
