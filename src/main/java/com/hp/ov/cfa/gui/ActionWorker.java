package com.hp.ov.cfa.gui;

import java.util.Hashtable;

import javax.swing.SwingUtilities;

/**
 * <B> ActionWorker </B>
 * <p>
 * ActionWorker implements the cancelable feature in each Zephyr.
 *
 * It implements doGoAction, and doCancelAction.  Client of this class
 * must call method "doGoAction()" to kick off the "meat" behaviour
 * like updating screen after retrieving last test result.
 * To cancel the process, call method "doCancelAction"
 * <p>
 * <p>
 */

public class ActionWorker
{
	Zephyr contextEntity = null;
	private WorkThread workThread = null;
	private boolean contextLaunchFlag = false;


	public ActionWorker(Zephyr ze)
	{
		contextEntity = ze;
	}

	/**
	 * Each call starts a fresh WorkThread; only the latest one is reachable from doCancelAction.
	 */
	public void doGoAction()
	{
		contextLaunchFlag = false;

		workThread = new WorkThread(ActionWorker.this);
		workThread.setDisplayFlag(true);
		workThread.start();
	}

	public void doLaunchGoAction()
	{
		contextLaunchFlag = true;

		workThread = new WorkThread(ActionWorker.this);
		workThread.start();
	}

	/**
	 * Cancel does not stop requestData; it clears the display flag and wakes the worker early, so
	 * postGuiUpdate still runs but the result is not shown.
	 */
	public void doCancelAction()
	{
		try
		{
			if(workThread != null)
			{
				workThread.setDisplayFlag(false);
				workThread.wakeUp();
			}
		}
		catch (Exception acex)
		{
		}

		workThread = null;
	}

	/**
	 * WorkThread class is used to coordinate the actions between Zephyr context object, the GUI
	 * and the request test data thread.
	 * WorkThread starts up the RequestThread then hangs.  When RequestThread completes (via
	 * proper response from NNM, or interrupted by cancel), then RequestThread will notify
	 * the WorkThread and wait.  WorkThread will then notify the GUI to display the result
	 * and for the status string to be set to complete (or cancel).
	 * The flag attribute toDisplay indicate whether or not the data will actually be
	 * displayed.  When cancel is requested by user, the Zephyr will call setDisplayFlag to
	 * false to set toDisplayFlag false.
	 */

	static class WorkThread extends Thread
	{
		boolean toDisplayFlag;
		Object syncObj;
		final ActionWorker actionWorker;

		WorkThread(ActionWorker actionWorker)
		{
			this.actionWorker = actionWorker;

			// assume if the workThread is created, then the user wants the data displayed.
			// user can request the data not to be displayed anytime via setDisplayFlag
			toDisplayFlag = true;
			syncObj = new Object();
		}

		/**
		 * Order matters: the result is read only after the request thread or a cancel wakes this
		 * thread, and the GUI is touched only on the event dispatch thread.
		 */
		public void run()
		{
			RequestThread requestThread = new RequestThread(actionWorker, syncObj);
			requestThread.start();
			doWait();

			// at this point, RequestThread has notified the WorkThread that it
			// has finished requesting data or it has been interrupted.  When that
			// is completed, it notify and waited.  WorkThread can now notify the
			// RequestThread which is waiting to be finished and exits.
			requestThread.setReceivedNotifyFlag(true);

			Hashtable data = null;
			// After a cancel the result is never read, so data stays null.
			if(toDisplayFlag)
			{
				data = requestThread.getData();
			}

			final Hashtable finalData = data;
			// hand the result over to the event dispatch thread
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						// Checked again here, so a cancel that arrives after the result was read
						// still keeps it off screen; postGuiUpdate runs either way.
						if(toDisplayFlag)
						{
							actionWorker.contextEntity.displayData(finalData);
						}

						actionWorker.contextEntity.postGuiUpdate();
					}
				}
			);

		}

		public synchronized void setDisplayFlag(boolean toDisplayFlag)
		{
			this.toDisplayFlag = toDisplayFlag;
		}


		/**
		 * An interrupt is printed and then handled like a wake-up.
		 */
		private void doWait()
		{
			try
			{
				synchronized(this.syncObj)
				{
					syncObj.wait();
				}
			}
			catch (Exception ex)
			{
				System.out.println(ex);
			}
		}

		public void wakeUp()
		{
			try
			{
				synchronized(this.syncObj)
				{
					syncObj.notifyAll();
				}
			}
			catch (Exception ex)
			{
			}
		}
	}


	/**
	 * Runs requestData away from the event thread and keeps waking its worker until the worker
	 * acknowledges.
	 */
	static class RequestThread extends Thread
	{
		private Object mySyncObj = null;
		private Hashtable resultData = null;
		private volatile boolean receivedNotifyFlag = false;
		private final ActionWorker actionWorker;

		public RequestThread(ActionWorker actionWorker, Object syncObj)
		{
			this.actionWorker = actionWorker;
			this.mySyncObj = syncObj;
		}

		public void run()
		{
			try
			{
				// Any exception leaves resultData null; the worker is still woken so the GUI
				// update runs.
				resultData = actionWorker.contextEntity.requestData();
			}
			catch (Exception ex)
			{
			}

			wakeUpWorkThread();
		}

		public void wakeUpWorkThread()
		{
			// A notify sent before the worker reaches wait() is lost, so it is repeated every 600
			// ms until the worker sets receivedNotifyFlag.
			while(! receivedNotifyFlag)
			{
				try
				{
					synchronized(mySyncObj)
					{
						mySyncObj.notifyAll();
					}
					Thread.sleep(600);
				}
				catch(Exception e)
				{
					System.out.println(e);
				}
			}
		}

		public Hashtable getData()
		{
			return resultData;
		}

		public void setReceivedNotifyFlag(boolean flag)
		{
			this.receivedNotifyFlag = flag;
		}
	}
}
