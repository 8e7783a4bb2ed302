package com.hp.ov.cfa.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Thread accepting clients on one port; send writes each message to every connected client.
 */
public class ZPortWatcher extends Thread {
	public ZPortWatcher( int myport ) {
		my_port = myport;
	}
	public int my_port = 0;
	private Vector outStreams = new Vector( );

	public void run() {
	OutputStreamWriter t = null;
	try {
		// If the port cannot be bound, run prints the error and ends; send then has no clients and
		// writes nothing.
		ServerSocket s = new ServerSocket(my_port);
		while (true) {
			Socket client = s.accept();
			t = new OutputStreamWriter( client.getOutputStream());
			// Vector is synchronized, so adding here is safe against send running on another
			// thread.
			outStreams.add( t );
		}
	} catch (IOException e) {
		System.out.println("ZPortWatcher IOEx: " + e);
		return;
	}
	}
	
	public final synchronized void send ( String msg ) {
		// Walk backwards so failed clients can be removed while iterating
		for(int i=outStreams.size()-1;i>=0;i--) {
			OutputStreamWriter t = (OutputStreamWriter) outStreams.elementAt(i);
			try {
				// Writes exactly msg; no separator is added between messages.
				t.write(msg, 0, msg.length());
				t.flush();
			} catch (IOException e) {
				try {
					t.close();
				} catch (IOException f) {
				}
				outStreams.remove( t );
			}
		}
	}

}
