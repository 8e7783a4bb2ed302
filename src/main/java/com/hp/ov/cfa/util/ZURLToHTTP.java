package com.hp.ov.cfa.util;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class provides a facility to easily create HTTP requests and to parse the reponse.
 * The connection to the URL can be 3P or from Java.
 * The reponse from the URL can be XML or plain text.
 * The XML and plain text are seperated and retrived seperately.
 * 
 */

public class ZURLToHTTP 
{
  private boolean               use3P      = false;
  private URLConnection         connection = null;
  private BufferedReader        reader     = null;
  private BufferedReader        errReader  = null;
  private PrintWriter           writer     = null;
  private boolean               debug      = false;
  private int                   requestType= POST;

  //hold the xml body and plaintext body of the URL contents
  private StringBuffer           xmlBody  = null;
  /**
   * These three buffers are created only in init, which runs only from the constructors, so
   * results and errors from successive requests on one instance accumulate.
   */
  private StringBuffer           errMsg   = null;
  private StringBuffer           textBody = null;
  
  //the request types
  private static final int       GET  = 0;
  private static final int       POST = 1;
  
  //use 3P
  public ZURLToHTTP(boolean three_p)
  {
  	  use3P     = three_p;
  	  init();
  }
  
  //use Java
  public ZURLToHTTP()
  {
  	  init();
  }
  
  /**
   * Send the request to the URL provided and parse the response.
   * @return true for success, false for failure.
   * After the method call, the XML reponse is collected and saved in xmlBody.
   * The text body is saved in textBody.
   */ 
  public boolean do3PSendRequest(URL url, boolean keepQuery)
  {
      // This path always sends a POST, with the query string as the form body and the path sent
      // with or without the query depending on keepQuery.
      boolean status = true;

      try 
      {
          HTTPConnection connection = new HTTPConnection(url);

          String servlet = url.getFile();
          String servArgs = "";

          // For "/qz/session.do?comm=2" the servlet is "/qz/session.do" and servArgs is "comm=2";
          // a bare trailing "?" leaves servArgs as "".
          if (servlet.indexOf('?') >= 0) 
          {
            if (servlet.length()>servlet.indexOf('?')+1) 
              servArgs = servlet.substring(servlet.indexOf('?') + 1);
              
            if (keepQuery == false)
          	  servlet = servlet.substring(0,servlet.indexOf('?'));      
     	  }  

      	  HTTPResponse response = 
        		connection.Post(servlet, servArgs);

        // Any status of 300 or above counts as failure, and the bodies are left unchanged.
        if (response.getStatusCode() >= 300) 
        {
            errMsg.append( "Request failed: HTTP Error:" + response.getStatusCode() + 
            		       " " + response.getReasonLine() + "\n" );
            status = false;
        } 
        else 
        {   
            reader = new BufferedReader(new InputStreamReader(response.getInputStream(),"UTF8"));
            String s   = null;
            
            while ( reader != null )
            {
                s = reader.readLine();
                
                if ( s != null )
                {
              	  // Once a line contains "<?xml" or "<?XML", that line and every following line go
              	  // to xmlBody; only earlier lines go to textBody. Other casings such as "<?Xml"
              	  // do not match.
              	  if ( (s.indexOf("<?XML") >= 0) || (s.indexOf("<?xml") >= 0) )
                     {
                  	   //start of xml
                  	   xmlBody.append( s + "\n");
                  	   
                  	   //proceed to process the rest as xml
           			for ( ; ; )
           			{
                  	      s = reader.readLine();
                  	      
                  	      if ( s != null )
                             {
                      	       xmlBody.append( s + "\n");
                  	      }
                  	      else
                  	      {
                  	   	   reader.close();
                  	   	   break;
                  	      }	   
           		    }         

                       break;    //break while loop
              	}
              	else
              	{
              	   textBody.append( s + "\n");
              	} 
                   
                }
                else
                {
            	   reader.close();
            	   break;
                }	
                
            }	      
        }	    

      } 
      catch (Exception e)
      {
        // Every failure, including I/O errors, is reported only through errMsg and a false return.
        errMsg.append( e.getMessage()+ "\n" );	
      	status = false;
      }
          
      return status;
  }
  
  public boolean doSendRequest(URL url, boolean keepQuery)
  {
    boolean status = true;
  	  
    try
    {
      // makeConnection has already sent the body and opened the reader; on false, errMsg holds the
      // reason.
      if ( makeConnection(url, keepQuery) == false )
      {
    	  return false;
      }

      if ( debug == true )
  	{
  		  // get all the header fields and the values
          String key;
          // HttpURLConnection keeps the status line at index 0 with a null key, so the loop starts
          // at 1 and stops at the first null key.
          int i = 1;
          System.out.println("Response Header:");
          while ( (key = connection.getHeaderFieldKey(i)) != null) 
          {
              String value = connection.getHeaderField(i);
              System.out.println( key + ":" + value );
              i++;
          }
  	  }	
 	
	int SC = 0;
	
  	if ( debug == true )
  		System.out.println("Status Code Initialization: SC = " +SC);

  	// This cast needs an http or https URL; any other protocol throws ClassCastException, which
  	// the catch below reports.
  	SC = ((HttpURLConnection)connection).getResponseCode();  //logical status code
  	
  	if ( debug == true )
	{
  		System.out.println("getResponseCode() derived status: " +SC);
		  String statusCode = connection.getHeaderField("Status");   //physical status code
		  System.out.println("StatusOld=" +statusCode);
  	}
	
  	// Only 200 counts as success, so 204 or 206 also fail here. Statuses of 400 and above usually
  	// end earlier, because getInputStream in makeConnection throws for them.
  	if (SC!=HttpURLConnection.HTTP_OK) 
     {
    	String msg = "";
    	
    	if ( errReader != null )  // error stream from java connection
    	{
    		String s = errReader.readLine();
    		
    		while ( s != null )
    		{
    			msg = msg +s;
    			s = errReader.readLine();
    		}
    	}	
    	
        msg = msg + ((HttpURLConnection)connection).getResponseMessage();
      
        // For 206 only the prefix is written, and the page text read below follows it.
        if (SC!=HttpURLConnection.HTTP_PARTIAL)  
    {
         errMsg.append( "Request failed: HTTP Error:" + SC + " " + msg + "\n" );
    }
    		else
       {
        errMsg.append( "Request failed: HTTP Error: " );
    	}	
    	
    	
    	//Get the error HTML contents
    	if ( reader != null )
          {
              StringBuffer HTMLErrorPage = new StringBuffer(588);
              
              while ( true )
              {
                  String tempStr = reader.readLine();    
                  if ( tempStr != null )
                  {
                	  HTMLErrorPage.append( tempStr + "\n" );
                  }
                  else
                  {
                	  // This keeps the text after the first "/h2>", so "<h2>Error</h2>Disk full"
                	  // yields "Disk full"; a page without one is kept whole.
                	  String errorMsg = HTMLErrorPage.toString();
                	  if (errorMsg.indexOf("/h2>") >= 0)
                	    errorMsg = errorMsg.substring( errorMsg.indexOf("/h2>") + 4);
                      errMsg.append( errorMsg );
                      reader.close();
                      break;
                  }	  
              }	
            }
  	
    	return false; 
    }	
    
      // The success body is split into text and XML the same way as in do3PSendRequest.
      while (true)
      {
          if ( reader != null )
          {
            String s = reader.readLine();

            if ( debug == true )
            {
              if ( s != null )
        		    System.out.println("Sline:" + s);
            }  
        	
            if ( s != null )
            {
               if ( (s.indexOf("<?XML") >= 0) ||  (s.indexOf("<?xml") >= 0) )
               {
            	   //start of xml
            	   xmlBody.append( s + "\n");
            	   
            	   //proceed to process the rest as xml
     			for ( ; ; )
     			{
            	      s = reader.readLine();
                	      
                	      if ( s != null )
                        {
                    	      xmlBody.append( s + "\n");
          	      	         if ( debug == true )
            		    System.out.println(s);
               	  }
            	      else
            	      {
            		 reader.close();
     	   	   break;
  	      }	   
         	}          
                   
                  break;    //break while(1) loop    
               }
               else
               {
            	   textBody.append( s + "\n");
               }     
            }
            else
            {
               reader.close();
               break;
            }	

          }
          else
          {
      	// There is no response stream, so the request succeeds with empty bodies.
      	status = true;
              break;
          }	 
      }	 
      
    } //try
    catch ( Exception e )
    {
    	if ( debug == true )
    	   System.out.println(e);
    	   
    errMsg.append( e.getMessage() + "\n" );
      status = false;
    }
    
    return status;
  }
  
  /**
   * Send the request to the url provided and parse the reponse.
   * @return true for success, false for failure.
   * After the method call, the XML reponse is collected and saved in xmlBody. 
   */ 
  public boolean sendRequest(URL url)
  {
  	  if ( use3P == true )
  	  {
         return do3PSendRequest(url, false);
  	  }
  	  else
  	  {
         return doSendRequest(url, false);
      } 	  
  }
  
  /**
   * Send the request to the url provided and parse the reponse.
   * @param: a url applet request
   * @param: a flag indicating whether to keep the query in the URL (only the 
   *         file part) when sending the request to the servlet;
   *         "true" for keeping, and "false" for not keeping.  
   * @return true for success, false for failure.
   * After the method call, the XML reponse is collected and saved in xmlBody. 
   */ 
  public boolean sendRequest(URL url, boolean keepQuery)
  {
  	  if ( use3P == true )
  	  {
         return do3PSendRequest(url, keepQuery);
  	  }
  	  else
  	  {
         return doSendRequest(url, keepQuery);
      } 	  
  }
  
  //get the xml body. Use this method only after the sendRequest is called
  public StringBuffer getXMLBody()
  {
  	return xmlBody;
  }
  
  //get the text body. Use this method only after the sendRequest is called
  public StringBuffer getTextBody()
  {
  	return textBody;
  }
  
  //get the error message from the servlet
  public StringBuffer getErrorMessage()
  {
  	return errMsg;
  }
  
  private boolean makeConnection(URL url, boolean keepQuery)
  {
      boolean status = true;
      
      try
      {      
       String servlet = url.getFile();
       String servArgs = "";

       //if your servlet url looks like this 
       //http://server.example:8080/qz/session.do?comm=2&param=value
       //then the servlet is "/qz/session.do"
       //and the servArgs are "comm=2&param=value"
       if (servlet.indexOf('?') >= 0) 
       {
         if (servlet.length()>servlet.indexOf('?')+1) 
           servArgs = servlet.substring(servlet.indexOf('?') + 1);

         if (keepQuery == false)
     	    servlet = servlet.substring(0,servlet.indexOf('?'));      	
         
       }  

       if ( debug == true )
       { 
       	  System.out.println("servlet="+servlet);
          System.out.println("servArgs="+servArgs);
       }
       
   // The URL is rebuilt from protocol, host, port and path so the query is dropped unless
   // keepQuery is set. A port of -1 keeps the protocol default.
   URL urlR = new URL(url.getProtocol(),url.getHost(),url.getPort(),servlet);
   URLConnection connection = urlR.openConnection();
   connection.setUseCaches(false);

  
   // Set the POST part.
   connection.setDoOutput(true);  //default is false
	
   ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
   PrintWriter writer = new PrintWriter(baos, true);  // auto-flush

 writer.print(servArgs);
 writer.flush();
	
       // The length is the byte count of the buffered body, so "comm=2" gives 6.
       connection.setRequestProperty("Content-Length",String.valueOf(baos.size()));

       // Request properties must be set before getOutputStream connects; setting them afterwards
       // throws IllegalStateException.
       connection.setRequestProperty("Content-Type",
				  "application/x-www-form-urlencoded");
       connection.setRequestProperty("Connection","keep-alive");
       connection.setRequestProperty("Accept","*/*");
       // Send the data.
       if (connection.getOutputStream() == null)
        return false;
       else
       baos.writeTo(connection.getOutputStream());  // send

       // Read the response.
       if (connection.getInputStream() != null)
        reader =  new BufferedReader(
	     new InputStreamReader(connection.getInputStream(),"UTF8"));
	     
	     // The field is assigned only when every step above succeeded, and doSendRequest reads the
	     // response from it.
	     this.connection = connection;  
		 
     }
     catch(Exception e)
     {
    	 if ( debug == true )
            System.out.println(e);
    	   
      	errMsg.append( e.getMessage() + "\n" );
      	
      	status = false;
     }  	
     
     return status;
  }
  
  //Initialize some data
  private void init()
  {
      reader     = null;
      writer     = null;
      debug      = false;
      xmlBody    = new StringBuffer();
      errMsg     = new StringBuffer();
      textBody   = new StringBuffer();
  }

  //set the request type to GET.
  public void setToGetRequestType()
  {
    requestType = GET;
  }
  
  //set the request type to POST
  public void setToPostRequestType()
  {
    requestType = POST;
  }
  
  //set the debug mode
  public void setDebugMode(boolean mode)
  {
  	debug = mode;
  }

  public static void main(String[] args) 
  {
    ZURLToHTTP http = new ZURLToHTTP();
    
    http.setDebugMode(true);
    
    URL url = null;
    
    try
    {
    	url = new URL(args[0]);
    }
    catch(MalformedURLException e)
    {
    	System.out.println(e);
    	return;
    }	
    
    if ( http.sendRequest(url) == true )
    {
      if ( (http.getXMLBody() != null) && (http.getXMLBody().length() > 0) )
      {
          System.out.println("sendRequest succeed: xmlbody =\n " + http.getXMLBody());
      }	
          
      if ( (http.getTextBody() != null) && (http.getTextBody().length() > 0) )
      {
          System.out.println("sendRequest succeed: textbody =\n " + http.getTextBody());
      }	
    }
    else
    {
    	System.out.println("sendRequest failed: errMsg =\n " + http.getErrorMessage());
    }	
    
    
  } 

}
