package com.syvefen;

import android.app.Activity;
import android.os.Parcel;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import java.util.List;

final class StorageManagerHelper
{
	// offset of the volume path string inside a parcelled StorageVolume, -1 if not yet known, -2 if not found
	private static int storageOffset = -1;

	private static native void volumeEnumerated(long nativeID, String desc, String path);

	public static void enumVolumes(Activity activity, long nativeID)
	{
		// An earlier scan found no path, so enumeration is skipped for good.
		if(storageOffset == -2)
			return;

		StorageManager sm = (StorageManager)activity.getSystemService(Activity.STORAGE_SERVICE);

		List<StorageVolume> volumes = sm.getStorageVolumes();

		for(StorageVolume volume : volumes)
		{
			if(volume.isPrimary())
				continue;

			Parcel dest = Parcel.obtain();
			volume.writeToParcel(dest, 0);

			String path = null;
			// The first scan stores the byte offset of the path string; later volumes read
			// straight from it, assuming they all parcel with the same layout.
			if(storageOffset < 0)
			{
				// scan the parcel for the first string that looks like a storage path
				dest.setDataPosition(0);
				parcelLoop:
				{
					while(dest.dataPosition() < dest.dataSize())
					{
						int offset = dest.dataPosition();
						String str = dest.readString();
						if(str != null && str.startsWith("/storage"))
						{
							path = str;
							storageOffset = offset;
							break parcelLoop;
						}
					}
					// path not found
					dest.recycle();
					// Stops enumeration now and on every later call, even if volumes remain.
					storageOffset = -2;
					return;
				}
			}
			else
			{
				dest.setDataPosition(storageOffset);
				path = dest.readString();
			}
			dest.recycle();

			if(path != null)
			{
				if(path.indexOf('/') == 0) // is an absolute path
					volumeEnumerated(nativeID, volume.getDescription(activity), path);
			}
		}
	}
}
