/*
 * Robolectric tests that check what the engine side receives: removable storage volumes reported
 * per caller ID, and the key presses UserActivityFaker injects while it runs. Volumes are seeded
 * into the shadowed StorageManager and read back from ShadowStorageManagerHelper's static map. Key
 * presses are caught by swapping the input manager's binder field for a recording proxy.
 */
package com.syvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.input.InputManagerGlobal;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class EngineSideTest
{
	/**
	 * Builds a mounted volume for the current user, marked removable exactly when it is not
	 * primary, which decides whether enumVolumes reports it.
	 */
	private static StorageVolume volume(String id, String path, String description, boolean primary)
	{
		return new StorageVolumeBuilder(id, new File(path), description, Process.myUserHandle(), "mounted")
			.setIsPrimary(primary).setIsRemovable(!primary).build();
	}

	@Test
	public void enumVolumesReportsRemovableVolumes()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StorageManager sm = activity.getSystemService(StorageManager.class);
		shadowOf(sm).addStorageVolume(volume("primary0", "/storage/emulated/0", "Internal", true));
		shadowOf(sm).addStorageVolume(volume("1234-ABCD", "/storage/1234-ABCD", "SD card", false));
		shadowOf(sm).addStorageVolume(volume("5678-EF01", "/storage/usb", "USB drive", false));

		StorageManagerHelper.enumVolumes(activity, 42L);

		// The primary volume is left out, so ID 42 gets two description-then-path pairs in the
		// order the volumes were added.
		assertEquals(List.of(42L), new ArrayList<>(ShadowStorageManagerHelper.volumes.keySet()));
		assertEquals(Arrays.asList("SD card", "/storage/1234-ABCD", "USB drive", "/storage/usb"),
			ShadowStorageManagerHelper.volumes.get(42L));
	}

	@Test
	public void userActivityFakerPressesUnknownKeyEverySecondUntilStopped() throws Exception
	{
		List<KeyEvent> pressed = new CopyOnWriteArrayList<>();
		Object global = InputManagerGlobal.getInstance();
		Field im = InputManagerGlobal.class.getDeclaredField("mIm");
		im.setAccessible(true);
		Object real = im.get(global);
		// Every call except injectInputEventToTarget goes to the real service, so injected events
		// are recorded without being delivered.
		im.set(global, Proxy.newProxyInstance(getClass().getClassLoader(), real.getClass().getInterfaces(),
			(proxy, method, args) -> {
				if(method.getName().equals("injectInputEventToTarget"))
				{
					pressed.add((KeyEvent)args[0]);
					return true;
				}
				return method.invoke(real, args);
			}));

		UserActivityFaker faker = new UserActivityFaker();
		faker.start();
		faker.start(); // a second start adds no thread
		// Waits up to five seconds for the first press before timing the next one.
		for(int i = 0; i < 50 && pressed.isEmpty(); ++i)
			Thread.sleep(100);
		Thread.sleep(1500);
		faker.stop();
		faker.stop();

		assertEquals(4, pressed.size()); // one press at once, one a second later
		for(int i = 0; i < 4; ++i)
		{
			assertEquals(KeyEvent.KEYCODE_UNKNOWN, pressed.get(i).getKeyCode());
			assertEquals(i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, pressed.get(i).getAction());
		}
		// After stop, another 1.2 seconds would cover a further press if the thread were still
		// running.
		Thread.sleep(1200);
		assertEquals(4, pressed.size());
	}
}
