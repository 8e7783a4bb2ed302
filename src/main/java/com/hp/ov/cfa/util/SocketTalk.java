package com.hp.ov.cfa.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This class can be used for sending commands to a socket.
 * This class assumes that the server is listening on the
 * specified port and that the server will respond
 * to each command received with a properly formated message.
 * Usage:  create an instance, then call send(String command) and a
 * String will be returned (if there was one).
 * <p>
 * <b>Example:</b>
 * <code><pre>
 * int port = 12687;
 * String server = null;
 * server = "localhost";
 * String command = null;
 * command = "stop apa apa";
 * SocketTalk sta = new SocketTalk(server,port);
 * String out = sta.send(command);
 * System.out.println(out);
 * </pre></code>
 */
public class SocketTalk
{
/**
 * A value of 1 prints messages and 2 prints stack traces; any other value is silent. Constructor
 * failures always happen while this is still 0, so they are never printed.
 */
public int oDebug= 0;
/**
 * Once set, every send method returns null without touching the socket. Nothing in this class
 * clears it again.
 */
private boolean error = false;
private Socket toServer;
private int  port = 9876;
private String server = null;
private String command = null;
/**
 * Applied to the socket in the constructor, and again by setTimeout.
 */
private int timeout = 10000; // 10 seconds on the port read (once connected)

// Constructor(s) and initialization routines

   /**
    * Constructor accepts the first parameters, and connects to the specified socket.
    * @param server a String, the hostname to connect to.
    * @param port an int, the port # to connect to.
    */
   public SocketTalk( String server, int port)
   {
      //Initialize variables
      this.port = port;
      this.server = server;
      //Connect to the socket
      try
      {
         // Connecting happens here. On failure, toServer stays null and error is set instead of an
         // exception being thrown.
         toServer = new Socket(this.server,this.port);
         toServer.setSoTimeout(timeout);
      }
      catch (ConnectException e)
      {
         if (oDebug == 1) System.err.println ("(constructor) Connection Refused by host \"" + this.server+ "\" on port " + this.port + " " + e.getMessage());
         if (oDebug == 2) e.printStackTrace();
         error = true;
      }
      catch (UnknownHostException e)
      {
         if (oDebug == 1) System.err.println ("(constructor) Unknown Host \"" + this.server+ "\" on port " + this.port + " - unknown host error " + e.getMessage());
         if (oDebug == 2) e.printStackTrace();
         error = true;
      }
      catch (IOException e)
      {
         if (oDebug == 1) System.err.println ("(constructor) could not connect|send to host \"" + this.server + "\" on port " + this.port + " - IO error " + e.getMessage());
         if (oDebug == 2) e.printStackTrace();
         error = true;
      }
   }

   /**
    * sendGetBRUTF8 - sends the command and returns a UTF8 reader on the response.
    */
   public BufferedReader sendGetBRUTF8(String command) throws IOException
   {
      this.command = command;
      if (error) return null;
      OutputStreamWriter out;
      try
      {
         // The command is encoded in the platform default charset; only the response is read as
         // UTF-8.
         out = new OutputStreamWriter(toServer.getOutputStream());
         this.command  += "\n";
         out.write(this.command,0,this.command.length());
         out.flush();
         // The reader wraps the still-open socket, so the caller must call socketClose when
         // finished.
         return new BufferedReader(new InputStreamReader(toServer.getInputStream(),"UTF8"));
      }
      catch (IOException e)
      {
         if (oDebug == 1) System.err.println("(sendGetBR) could not connect|send to host \"" + server+ "\" on port " + port + " - IO error " + e.getMessage());
         if (oDebug == 2) e.printStackTrace();
         error = true;
         return null;
      }    
   }
   
   /**
    * sendGetBR - sends the command and returns a reader on the response.
    */
   public BufferedReader sendGetBR(String command) throws IOException
   {
      this.command = command;
      if (error) return null;
      OutputStreamWriter out;
      try
      {
         out = new OutputStreamWriter(toServer.getOutputStream());
         this.command  += "\n";
         out.write(this.command,0,this.command.length());
         out.flush();
         // The response is decoded with the platform default charset.
         return new BufferedReader(new InputStreamReader(toServer.getInputStream()));
      }
      catch (IOException e)
      {
         if (oDebug == 1) System.err.println("(sendGetBR) could not connect|send to host \"" + server+ "\" on port " + port + " - IO error " + e.getMessage());
         if (oDebug == 2) e.printStackTrace();
         error = true;
         return null;
      }    
   }

   /**
    * Send - sends the command and reads the whole response, then closes the socket.
    */
   public String send(String command) throws IOException
   {
      String outputLine = null;
      StringBuffer output = new StringBuffer(500);
      this.command = command;
      if (error) return null;
      OutputStreamWriter out;
      try
      {
        out = new OutputStreamWriter(toServer.getOutputStream());
        // sendGetBR appends the newline, so "stop" goes out as "stop\n".
        BufferedReader in = sendGetBR(this.command);
        // null means the command could not be written; error is already set.
        if (in == null) return null;

        // Reads until the server closes its side. A silent server ends the loop after timeout
        // milliseconds with InterruptedIOException.
        while ((outputLine = in.readLine()) != null) {
           output.append(outputLine + "\n");
        }
        outputLine = output.toString();
        socketClose ();
        return outputLine;
      }
      catch (InterruptedIOException e)
      {
        if (oDebug == 1) System.err.println("(send) Timed out trying to read from host \"" + server+ "\" on port " + port + " - IO error " + e.getMessage() );
        if (oDebug == 2) e.printStackTrace();
        error = true;
        // Returns the lines gathered so far, or null if there were none, and the socket is left
        // open.
        return output.length() > 0 ? output.toString() : null;
      }
      catch (IOException e)
      {
        if (oDebug == 1) System.err.println("(send) could not connect|send to host \"" + server + "\" on port " + port + " - IO error " + e.getMessage());
        if (oDebug == 2) e.printStackTrace();
        error = true;
        return outputLine;
      }    
   }
   
   /**
    * Send - sends the command and reads the whole response in UTF8, then closes the socket.
    */
   public String sendUTF8(String command) throws IOException
   {
      String outputLine = null;
      StringBuffer output = new StringBuffer(500);
      this.command = command;
      if (error) return null;
      OutputStreamWriter out;
      try
      {
        out = new OutputStreamWriter(toServer.getOutputStream());

        BufferedReader in = sendGetBRUTF8(this.command);
        if (in == null) return null;

        while ((outputLine = in.readLine()) != null) {
           output.append(outputLine + "\n");
        }
        outputLine = output.toString();
        socketClose ();
        return outputLine;
      }
      catch (InterruptedIOException e)
      {
        if (oDebug == 1) System.err.println("(send) Timed out trying to read from host \"" + server+ "\" on port " + port + " - IO error " + e.getMessage() );
        if (oDebug == 2) e.printStackTrace();
        error = true;
        return output.length() > 0 ? output.toString() : null;
      }
      catch (IOException e)
      {
        if (oDebug == 1) System.err.println("(send) could not connect|send to host \"" + server + "\" on port " + port + " - IO error " + e.getMessage());
        if (oDebug == 2) e.printStackTrace();
        error = true;
        return outputLine;
      }    
   }
 
   /**
    * Close the socket.
    */
   public void socketClose ()
   {
      try
      {
        // toServer is null when the constructor failed to connect, which leads to the
        // NullPointerException branch.
        toServer.close();
      }
      catch (NullPointerException e)
      {
        if (oDebug == 1) System.err.println("(socketClose) port was never open.");
      }      
      catch (IOException e)
      {
        if( oDebug == 1 )System.err.println("(socketClose) could not close the port\"" + server + "\" on port " + port + " - IO error " + e.getMessage());
        if( oDebug == 2 ) e.printStackTrace();
        error = true;
        return ;
      }    
   }

   /**
    * Set timeout, in milliseconds; 0 means forever.
    * @param timeout an int, the timeout in milliseconds.
    */
   public void setTimeout( int timeout )
   {
      this.timeout = timeout;
      try
      {
         if (toServer != null) toServer.setSoTimeout(timeout);
      }
      catch (IOException e)
      {
         if (oDebug == 2) e.printStackTrace();
      }
   }
   /** 
    * Get timeout, default is 10000 milliseconds (10 seconds)
    * but whatever someone set it at.
    * @return int value in milliseconds.
    */
   public int getTimeout(){return this.timeout;}
   
   /**
    * Get the error flag.
    * @return true if an error happened.
    */
   public boolean getError(){ return error;}
  
   /**
    * Test main routine, does a few sends and reports any error.
    */
   public static void main(String[] ar) throws IOException
   {
      int port = 9876;
      String server = null;
      String command = null;
      for (int i = 0; i < ar.length; i++)
      {
         // Each option consumes the next argument. An option given as the last argument throws
         // ArrayIndexOutOfBoundsException.
         if (ar[i].equalsIgnoreCase("-server") || ar[i].equals("-s"))
         {
            server = new String(ar[i+1]);
            i++;
         }
         if (ar[i].equalsIgnoreCase("-port") || ar[i].equals("-p"))
         {
            port = Integer.parseInt(ar[i+1]);
            i++;
         }
         if (ar[i].equalsIgnoreCase("-command") || ar[i].equals("-c"))
         {
            command = new String(ar[i+1]);
            i++;
         }
      }
      System.out.println("Try normal get.");
      SocketTalk sta = null;
      sta = new SocketTalk(server,port);
      String out = sta.send(command);
      System.out.println(out);
      // send already closed the socket, so this second close has no effect.
      sta.socketClose ();
      if (sta.getError()) System.out.println("We got an error somewhere");

      System.out.println("Try endpoints for special parser get.");
      SocketTalk sta2 = null;
      sta2 = new SocketTalk(server,port);
      // Only sends the command; the returned reader is discarded unread.
      sta2.sendGetBR(command);
      sta2.socketClose ();
      if (sta2.getError()) System.out.println("We got an error somewhere");
   }
}
