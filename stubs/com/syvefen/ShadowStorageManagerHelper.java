// Stand-in for the native engine's receiving side, which is not in this repository: a Robolectric
// shadow of StorageManagerHelper that keeps each volume handed to volumeEnumerated, description
// then path, under the nativeID it came for, for the engine's side to read back.
package com.syvefen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StorageManagerHelper.class)
public class ShadowStorageManagerHelper
{
	public static final Map<Long, List<String>> volumes = new HashMap<>();

	@Implementation
	protected static void volumeEnumerated(long nativeID, String desc, String path)
	{
		Collections.addAll(volumes.computeIfAbsent(nativeID, id -> new ArrayList<>()), desc, path);
	}
}
