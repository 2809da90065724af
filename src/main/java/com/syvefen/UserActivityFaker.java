/*
 * Injects an unknown-key press and release through Instrumentation once a second on a
 * minimum-priority thread, between start and stop calls.
 */
package com.syvefen;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class UserActivityFaker
{
	private Instrumentation inst = new Instrumentation();
	private KeyInjectorThread thread;

	public void start()
	{
		if(thread != null)
			return;
		thread = new KeyInjectorThread();
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	public void stop()
	{
		if(thread == null)
			return;
		thread.interrupt();
		thread = null;
	}

	final class KeyInjectorThread extends Thread
	{
		@Override
		public void run()
		{
			for(;;)
			{
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_UNKNOWN);
				// An interrupt from stop, even one arriving during the key send, makes the next
				// sleep throw, which ends the loop.
				try { sleep(1000); } catch( InterruptedException e ) { break; }
			}
		}
	}
}
