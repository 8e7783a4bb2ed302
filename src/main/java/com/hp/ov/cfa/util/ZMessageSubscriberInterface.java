package com.hp.ov.cfa.util;

/**
 * Sends messages to clients subscribed on an event port and a performance port.
 */
public class ZMessageSubscriberInterface {
	public ZMessageSubscriberInterface() { }
	private ZPortWatcher event_watch;
	private ZPortWatcher perf_watch;

	/**
	 * Creates and starts two threads that listen for client attempts to connect
	 * with the given ports
	 * 
	 * @param <code>int</code> port number for the event message channel.  This channel is used
	 * to send event messages
	 *  
	 * @param <code>int</code> port number for the performance message channel.  This channel  
	 * is used
	 * to send performance messages
	 */
	public void init( int eventPort, int perfPort) {
		// init must run before any send method; until then the watcher fields are null and sending
		// throws NullPointerException.
		event_watch = new ZPortWatcher( eventPort );
		event_watch.setName("Event Subscribe Thread");

		perf_watch = new ZPortWatcher( perfPort );
		perf_watch.setName("Performance Subscribe Thread");

		event_watch.start();
		perf_watch.start();
	}
	/**
	 * Send given message to all clients subscribing to either event or performance
	 * messages.
	 */
	public void send_all(String msg) {
		// A client connected to both ports receives the message twice.
		event_watch.send(msg);
		perf_watch.send(msg);
	}
	/**
	 * Send given message to the clients subscribing to the event message channel.
	 */
	public void send_event(String msg) {
		event_watch.send(msg);
	}
	/**
	 * Send given message to the clients subscribing to the performance message channel.
	 */
	public void send_perf(String msg) {
		perf_watch.send(msg);
	}

}
