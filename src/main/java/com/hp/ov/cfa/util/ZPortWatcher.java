/*
 * Runs as its own thread, accepting clients on one port and keeping a writer for each. Calling
 * send writes a message to every kept writer and drops any whose write or flush throws. The
 * accepting thread and callers of send share the writer Vector.
 */
package com.hp.ov.cfa.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class ZPortWatcher extends Thread {
	public ZPortWatcher( int myport ) {
		my_port = myport;
	}
	public int my_port = 0;
	private Vector outStreams = new Vector( );

	public void run() {
	OutputStreamWriter writer = null;
	try {
		ServerSocket serverSocket = new ServerSocket(my_port);
		// Loops until accept or opening the port throws, which prints the error and ends the
		// thread.
		while (true) {
			Socket client = serverSocket.accept();
			writer = new OutputStreamWriter( client.getOutputStream());
			outStreams.add( writer );
		}
	} catch (IOException e) {
		System.out.println("ZPortWatcher IOEx: " + e);
		return;
	}
	}
	
	public final synchronized void send ( String msg ) {
		// Walk backwards so failed clients can be removed while iterating
		for(int i=outStreams.size()-1;i>=0;i--) {
			OutputStreamWriter writer = (OutputStreamWriter) outStreams.elementAt(i);
			try {
				// No line end is added, so the caller's text must separate messages.
				writer.write(msg, 0, msg.length());
				writer.flush();
			} catch (IOException e) {
				try {
					writer.close();
				} catch (IOException f) {
				}
				outStreams.remove( writer );
			}
		}
	}

}
