/*
 * Builds an AllNetPath from trace-route XML delivered through SAX 1 callbacks, with a handler that
 * keeps all parsing state in its own fields. startElement and endElement first flush any pending
 * text through handleText, then update state for the new tag. currentTag picks the field that the
 * gathered text fills, while pathState and inState record which path container or section encloses
 * it, so that shared tag names such as DNS or IP_OUT reach the right object. PATH, HOP and L2NODE
 * elements create temporary objects that their child text fills in. Their end tags attach each
 * object to its parent: node to hop, hop to path, path to the AllNetPath that getResults returns.
 */
package com.hp.ov.cfa.gui.util;

import com.hp.ov.cfa.util.PDL2Node;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ZTraceRouteHandler extends HandlerBase
{
	private AllNetPath paths = null;
	/**
	 * Which path container (CURRENT, MOST_UTILIZED or ALL_HISTORY) is open; at the end of a PATH
	 * it decides where that path is stored.
	 */
	private int pathState;
	/**
	 * Which section (server, error list, matching, probe or hop) is open, so that handleText can
	 * tell apart leaf tags whose names repeat across sections.
	 */
	private int inState;
	/**
	 * The tag currently being read; handleText() dispatches on it.
	 */
	private String currentTag;
	/**
	 * True between the start and end of an L2NODE; only then do the node leaf tags (SEQUENCE,
	 * NAME, IP_ADDRESS and so on) write into tempL2Node.
	 */
	private boolean l2Active = false;
	
	/**
	 * State codes held in pathState and inState; isNothing means no tracked container is open.
	 */
	private final int isNothing = -1;
	private final int isServer = 0;
	private final int isCurrentPath = 1;
	private final int isMostutilizedPath = 2;
	private final int isHistoryPath  = 3;
	private final int isSource = 4;
	private final int isErrorLog = 5;
	private final int isMatchPaths = 6;
	private final int isHop = 7;

	private TraceRoutePath tempPath;
	private RouteObject tempRouteObj;
	private PDL2Node tempL2Node;
	/**
	 * Scratch holder for "error" attributes read in startElement.
	 */
	private String tempString;
	private StringBuffer text = new StringBuffer();



	public ZTraceRouteHandler()
	{
		
		paths = new AllNetPath();

		inState = isNothing;
		pathState = isNothing;
	}

	public AllNetPath getResults()
	{
		return paths;
	}

	/**
	 * SAX may deliver one text node in several chunks: they are gathered here and handled whole,
	 * trimmed, at the next tag.
	 */
	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}

	/**
	 * Runs before every start and end tag, so the text gathered since the previous tag is handled
	 * under the tag that was current for it.
	 */
	private void handleText()
	{
		if(text.length() == 0) return;
		String tmp = text.toString();
		// Clearing the buffer here keeps each text run from being handled twice, once at the next
		// start tag and again at an end tag.
		text.setLength(0);
		if(tmp == null) tmp = "";

		// Trimming removes the whitespace between elements, so empty checks below compare against
		// "".
		tmp = tmp.trim();
		// Any exception from a number parse or a setter is caught and printed below, so one bad
		// field is skipped and parsing goes on.
		try
		{
			// state machine to set the proper values on the 
			// AllNetPath and TraceRoutePath and RouteObj's 
			// from state driven switches
			if(currentTag == null) {
				return;
			}

			else if(currentTag.equals("TIMESTAMP"))
			{
				// Empty text gives a timestamp of 0 instead of a parse failure.
				paths.setTimestamp(!tmp.equals("") ? Long.parseLong(tmp) : 0);
			}
			else if(currentTag.equals("FIRST_TIMESTAMP"))
			{
				tempPath.setFirstTimestamp(!tmp.equals("") ? 
					(new Long(tmp)) : (new Long(0)));
			}
			else if(currentTag.equals("LAST_TIMESTAMP"))
			{
				tempPath.setLastTimestamp(!tmp.equals("") ? 
					(new Long(tmp)) : (new Long(0)));
			}
			else if(currentTag.equals("MATCHING") && (inState == isMatchPaths))
			{
				tempPath.addToMatchPaths(tmp);
			}
			else if(currentTag.equals("ERROR_OR_WARNING") && 
				(inState == isErrorLog))
			{
				paths.appendErrorLog(tmp+"\n");
			}
			else if(currentTag.equals("MEASUREMENT_COUNT"))
			{
				// The value is parsed as a float and truncated, so "12.7" gives a count of 12;
				// empty text throws NumberFormatException, which is printed below, and no count is
				// set.
				Float f = new Float(tmp);
				tempPath.setMeasurementCount(f.intValue());
			}
			else if(currentTag.equals("PERCENT_UTILIZATION"))
			{
				tempPath.setPercentUtilization(!tmp.equals("") ? 
					Float.parseFloat(tmp) : 0.0f);
			}
			else if (currentTag.equals ("SEQUENCE") && l2Active)
			{
				System.out.println ("Netpath SEQUENCE " + tmp);
				tempL2Node.setSequence (tmp);
			}
			else if(currentTag.equals("NNM_OBJ_ID") && l2Active)
			{
				System.out.println ("Netpath NNM_OBJ_ID " + tmp);
				tempL2Node.setNNMObjId(tmp);
			}
			else if(currentTag.equals("ET_OBJ_ID") && l2Active)
			{
				tempL2Node.setETObjId(tmp);
			}
			else if(currentTag.equals("PARENT_OBJ_ID") && l2Active)
			{
				tempL2Node.setParentObjId(tmp);
			}
			else if(currentTag.equals("NAME") && l2Active)
			{
				System.out.println ("Netpath NAME " + tmp);
				tempL2Node.setName(tmp);
			}
			else if(currentTag.equals("DESCRIPTION") && l2Active)
			{
				System.out.println ("Netpath DESCRIPTION " + tmp);
				tempL2Node.setDescription(tmp);
			}
			else if(currentTag.equals("IP_ADDRESS") && l2Active)
			{
				System.out.println ("Netpath IP_ADDRESS " + tmp);
				tempL2Node.setIPAddress(tmp);
			}
			else if(currentTag.equals("INTERFACE_NAME") && l2Active)
			{
				System.out.println ("Netpath INTERFACE_NAME " + tmp);
				tempL2Node.setInterfaceName(tmp);
			}
			else if(currentTag.equals("BOARD_NUMBER") && l2Active)
			{
				System.out.println ("Netpath BOARD_NUMBER " + tmp);
				tempL2Node.setBoardNumber(tmp);
			}
			else if(currentTag.equals("PORT_NUMBER") && l2Active)
			{
				System.out.println ("Netpath PORT_NUMBER " + tmp);
				tempL2Node.setPortNumber(tmp);
			}
			else if(currentTag.equals("IS_ATM") && l2Active)
			{
				tempL2Node.setATM(tmp);
			}
			else if(currentTag.equals("IS_FRAMERELAY") && l2Active)
			{
				tempL2Node.setFRAMERELAY(tmp);
			}
			else if(currentTag.equals("IP_IN") && (inState == isHop))
			{
				tempRouteObj.setIpIn(tmp);
			}
			else if(currentTag.equals("IP_OUT"))
			{
				// Under HOP the value goes to the current route object and under PROBE to the
				// source; in any other section it is dropped.
				switch (inState)
				{
					case isHop:
						tempRouteObj.setIpOut(tmp);
						break;
					case isSource:
						paths.setSourceIpOut(tmp);
						break;
				}
			}
			else if(currentTag.equals("MAC_IN") && (inState == isHop))
			{
				tempRouteObj.setMacIn(tmp);
			}
			else if(currentTag.equals("MAC_OUT") && (inState == isHop))
			{
				tempRouteObj.setMacOut(tmp);
			}
			else if(currentTag.equals("DNS"))
			{
				switch (inState)
				{
					case isHop:
						tempRouteObj.setDnsName(tmp);
						break;
					case isSource:
						paths.setSourceDns(tmp);
						break;
				}
			}
			else if(currentTag.equals("PING") && (inState == isHop))
			{
				// Empty text counts as 0 and "*" (no reply) as -1; other values are truncated, so
				// "8.9" adds a ping time of 8.
				if (tmp.trim().equals(""))
				{
					tmp = "0";
				}
				else if (tmp.trim().equals("*"))
				{
					tmp = "-1";
				}
				Float f = new Float(tmp);
				tempRouteObj.addToPingTime(f.intValue());
			}
			else if(currentTag.equals("MEAN") && (inState == isHop))
			{

				// Unlike PING, MEAN and DEVIATION keep the fraction: "*" gives -1.0, empty text
				// gives 0.0, and "4.25" stays 4.25.
				float mean = 0.0f;
				if(tmp.equals("*"))
				{
					mean = -1.0f;
				}
				else if(!tmp.trim().equals(""))
				{
					mean = Float.parseFloat(tmp);
				}
				tempRouteObj.setMean(mean);
			}
			else if(currentTag.equals("RANGE") && (inState == isHop))
			{
				if (tmp.trim().equals(""))
				{
					tmp = "0";
				}
				else if (tmp.trim().equals("*"))
				{
					tmp = "-1";
				}
				Float f = new Float(tmp);
				tempRouteObj.setRange(f.intValue());
			}
			else if(currentTag.equals("MIN") && (inState == isHop))
			{
				if (tmp.trim().equals(""))
				{
					tmp = "0";
				}
				else if (tmp.trim().equals("*"))
				{
					tmp = "-1";
				}
				Float f= new Float(tmp);
				tempRouteObj.setMin(f.intValue());
			}
			else if(currentTag.equals("MAX") && (inState == isHop))
			{
				if (tmp.trim().equals(""))
				{
					tmp = "0";
				}
				else if(tmp.trim().equals("*"))
				{
					tmp = "-1";
				}
				Float f = new Float(tmp);
				tempRouteObj.setMax(f.intValue());

			}
			else if(currentTag.equals("DEVIATION") && (inState == isHop))
			{
				float deviation = 0.0f;
				if(tmp.equals("*"))
				{
					deviation = -1.0f;
				}
				else if(!tmp.trim().equals(""))
				{
					deviation = Float.parseFloat(tmp);
				}
				tempRouteObj.setDeviation(deviation);
			}
			else if(currentTag.equals("POLLING_FREQUENCY") )
			{
				// The polling counters below accept fractional text and truncate it; empty text
				// throws and is printed, and no value is set.
				Float f = new Float(tmp);
				paths.setPollsFrequency(f.intValue());
			}
			else if(currentTag.equals("POLLING_SAMPLES") )
			{
				Float f = new Float(tmp);
				paths.setPollsSamples(f.intValue());
			}
			else if(currentTag.equals("POLLS_ATTEMPTED") )
			{
				Float f = new Float(tmp);
				paths.setPollsAttempted(f.intValue());
			}
			else if(currentTag.equals("POLLS_FAILED") )
			{
				Float f = new Float(tmp);
				paths.setPollsFailed(f.intValue());
			}
			else if(currentTag.equals("POLLS_SUCCESSFUL") )
			{
				Float f = new Float(tmp);
				paths.setPollsSuccessful(f.intValue());
			}
			else if(currentTag.equals("PERCENT_FAILED") )
			{
				paths.setPercentFailed(!tmp.equals("") ? 
					(Float.parseFloat(tmp)) : 
					(0.0f));
			}
			else if(currentTag.equals("PERCENT_SUCCESSFUL") )
			{
				paths.setPercentSuccessful(!tmp.equals("") ? 
					(Float.parseFloat(tmp)) : 
					(0.0f));
			}
			else if(currentTag.equals("ERROR") && (pathState == isCurrentPath))
			{
				// Only ERROR text inside CURRENT is recorded; the text before the first colon
				// picks the level label, and anything other than ERROR or WARNING is labelled
				// INFORMATION.
				paths.setErrorInData(true);
				// determining Level
				int colon = tmp.indexOf(':');
				String from = MsgHandler.getString(10, "Current Path");
				if (colon != -1)
				{
					String tempLevelString = tmp.substring(0, colon);
					String tempMsgString = tmp.substring(colon+1);
					String level = "";

					if ( tempLevelString.equals("ERROR") )
						level = MsgHandler.getString (12, "ERROR");
					else if (tempLevelString.equals("WARNING") )
						level = MsgHandler.getString (13, "WARNING");
					else 
						level = MsgHandler.getString (14, "INFORMATION");

					paths.appendAllErrors( from + ":"+ level + ":" +
						tempMsgString+"\n");
				}
				else
				{
					paths.appendAllErrors( from + ":"+ tmp + "\n");
				}

			}
		}
		catch(NumberFormatException e)
		{
			System.out.println("Caught NumberFormatException in parsing "+
				"NetPath xml data:\n"+e);
		}
		catch(Exception e)
		{
			System.out.println("Caught Exception in parsing NetPath xml "+
				"data:\n"+e);
		}
	}

	/**
	 * Each leaf element sets currentTag so that handleText() can route its text. Container
	 * elements switch pathState or inState, and some create the object that later fields fill in.
	 */
	public void startElement(String name, AttributeList attributes) throws SAXException
	{
		// Flushes text that belongs to the previous tag before currentTag changes.
		handleText();
		if (name.equals("SERVER"))
		{
			inState = isServer;
		}
		else if (name.equals("CURRENT"))
		{
			currentTag = "CURRENT";
			pathState = isCurrentPath;
		}
		else if (name.equals("ERRORS_AND_WARNINGS_LIST"))
		{
			currentTag = "ERRORS_AND_WARNINGS_LIST";
			inState = isErrorLog;
			
		}
		else if (name.equals("ERROR_OR_WARNING"))
		{
			currentTag = "ERROR_OR_WARNING";
		}		
		else if (name.equals("MATCHING"))
		{
			inState = isMatchPaths;
			currentTag = "MATCHING";
		}
		else if (name.equals("ALL_HISTORY"))
		{
			currentTag = "ALL_HISTORY";
			pathState = isHistoryPath;
		}
		else if (name.equals("ERROR"))
		{
			currentTag = "ERROR";	
		}
		else if (name.equals("MOST_UTILIZED"))
		{
			currentTag = "MOST_UTILIZED";
			pathState = isMostutilizedPath;
			// A non-empty error attribute flags the whole result as erroneous and adds the message
			// to the combined error log; the same pattern appears at PATH_BASELINE, HISTORY_LIST
			// and BASELINE.
			tempString = attributes.getValue ("error");
			if ( (tempString != null) && !tempString.equals("") )
			{
				paths.setErrorInData(true);
				paths.appendAllErrors(tempString+"\n");
				tempString = null;
			}
		}
		else if (name.equals("NETPATH"))
		{
			currentTag = "NETPATH";
			paths.setDomainID (attributes.getValue ("domain_id"));
			paths.setVersion (attributes.getValue ("version"));
		}
		else if (name.equals("PROBE"))
		{
			currentTag = "PROBE";
			paths.setSourceType ("HOST");
			inState = isSource;
		}
		else if (name.equals("DESTINATION"))
		{
			currentTag = "DESTINATION";
			paths.setDestination (attributes.getValue ("name"));
		}
		else if(name.equals("TIMESTAMP"))
		{
			currentTag = "TIMESTAMP";
		}
		else if(name.equals("FIRST_TIMESTAMP"))
		{
			currentTag = "FIRST_TIMESTAMP";
		}
		else if(name.equals("LAST_TIMESTAMP"))
		{
			currentTag = "LAST_TIMESTAMP";
		}
		else if (name.equals("PATH"))
		{
			currentTag = "PATH";

			// Change to new element
			tempPath = new TraceRoutePath();
			String pathID = attributes.getValue ("id");
			tempPath.setPathID(pathID);
			if(pathState == isCurrentPath)
			{
				tempPath.setCurrentFlag(true);
			}
			else
					tempPath.setCurrentFlag(false);

			// Only current paths carry a status; when the attribute is missing a message goes to
			// standard error and the status stays unset.
			if (pathState == isCurrentPath)
			{
				String status = attributes.getValue ("status");
								
				//Error is occurred
				if(status == null)
				{
					System.err.println("Error Occurred in Status of Current Path");
				}
				else
				{
					tempPath.setPathStatus(status);
				}				
			}
			
		}
		else if (name.equals("PATH_BASELINE"))
		{
			currentTag = "PATH_BASELINE";
			tempString = attributes.getValue ("error");
			tempPath.setPathBaselineErrorMsg (tempString);
			if ( (tempString != null) && !tempString.equals("") )
			{
				paths.setErrorInData(true);
				paths.appendAllErrors(tempString+"\n");
				tempString = null;
			}
		}
		else if (name.equals("MEASUREMENT_COUNT"))
		{
			currentTag = "MEASUREMENT_COUNT";
		}
		else if (name.equals("PERCENT_UTILIZATION"))
		{
			currentTag = "PERCENT_UTILIZATION";
		}
		else if (name.equals("HOP"))
		{
			currentTag = "HOP";
			inState = isHop;
			// Each HOP starts a fresh RouteObject, which the hop's child elements fill in and
			// which is added to tempPath at the HOP end tag.
			tempRouteObj = new RouteObject();
							
			int hopNumber = 0;
			String hopNum = attributes.getValue("number");
			
			if( (hopNum != null) && !hopNum.equals("") )
			{
				// A number attribute of "3" gives hop 3; a missing or empty one gives 0. This
				// parse is outside handleText's try block.
				hopNumber = Integer.parseInt(hopNum);
			}
			
			tempRouteObj.setHopNumber (hopNumber);

			// Setting Object Type
			tempRouteObj.setObjDevType (attributes.getValue("device_type"));
			
			// Setting Object Status
			tempRouteObj.setObjStatus (attributes.getValue("status"));
			

			// Setting Object Description
			tempRouteObj.setDescription (attributes.getValue("description"));
					 
		}
		else if (name.equals("L2NODE"))
		{
			currentTag = "L2NODE";
			l2Active = true;
			// A new node per L2NODE element, so values from one node never carry into the next.
			tempL2Node = new PDL2Node ();

		}
		
		else if (name.equals("SEQUENCE"))
		{
			currentTag = "SEQUENCE";
			
		}
		else if (name.equals("NNM_OBJ_ID"))
		{
			currentTag = "NNM_OBJ_ID";
			
		}
		else if (name.equals("ET_OBJ_ID"))
		{
			currentTag = "ET_OBJ_ID";
			
		}
		else if (name.equals("PARENT_OBJ_ID"))
		{
			currentTag = "PARENT_OBJ_ID";
			
		}
		else if (name.equals("NAME"))
		{
			currentTag = "NAME";
			
			
		}
		else if (name.equals("DESCRIPTION"))
		{
			currentTag = "DESCRIPTION";
			
		}

		else if (name.equals("IP_ADDRESS"))
		{
			currentTag = "IP_ADDRESS";
			

		}
		else if (name.equals("INTERFACE_NAME"))
		{
			currentTag = "INTERFACE_NAME";
			
		}
		else if (name.equals("BOARD_NUMBER"))
		{
			currentTag = "BOARD_NUMBER";
			
		}
		else if (name.equals("PORT_NUMBER"))
		{
			currentTag = "PORT_NUMBER";
			
		}
		else if (name.equals("IS_ATM"))
		{
			currentTag = "IS_ATM";
		
		}
		else if (name.equals("IS_FRAMERELAY"))
		{
			currentTag = "IS_FRAMERELAY";
			
		}
		
		else if (name.equals("IP_IN"))
		{
			currentTag = "IP_IN";
		}
		else if (name.equals("IP_OUT"))
		{
			currentTag = "IP_OUT";
		}
		else if (name.equals("MAC_IN"))
		{
			currentTag = "MAC_IN";
		}
		else if (name.equals("MAC_OUT"))
		{
			currentTag = "MAC_OUT";
		}
		else if (name.equals("DNS"))
		{
			currentTag = "DNS";
			
		}
		else if (name.equals("PING"))
		{
			currentTag = "PING";
		}
				
		else if (name.equals("HISTORY_LIST"))
		{
			currentTag = "HISTORY_LIST";
			// Setting the error msg for HISTORY_LIST
			tempString = attributes.getValue ("error");
			tempRouteObj.setHistoryErrorMsg (tempString);
			if ( (tempString != null) && !tempString.equals("") )
			{
				paths.setErrorInData(true);
				paths.appendAllErrors( tempString + "\n");
				tempString = null;
			}
			
				
		}				
		else if (name.equals("HISTORY"))
		{
			currentTag = "HISTORY";

				// Storing the given values for History Table
			String timestamp = attributes.getValue ("timestamp");
			String history = attributes.getValue ("ping");

			/**
			 *  Missing or empty values default to zero.
			 */
			long timestampValue = 0; 
			int historyValue = 0;

			if( (timestamp != null) && !timestamp.equals("") )
			{
				timestampValue = Long.parseLong (timestamp);
			}
			if( (history != null) && !history.equals("") )
			{
				// "*" marks a missing reply and is stored as -1, as for PING.
				historyValue = history.equals("*") ? -1 : ((new Float(history)).intValue());
			}
			

			tempRouteObj.addHistories(timestampValue, 
				historyValue);

		}
		
		else if (name.equals("BASELINE"))
		{
			currentTag = "BASELINE";
			// Setting the error msg for BaseLine
			tempString = attributes.getValue ("error");
			tempRouteObj.setBaselineErrorMsg (tempString);
			if ( (tempString != null) && !tempString.equals("") )
			{
				paths.setErrorInData(true);
				paths.appendAllErrors(tempString+"\n");
				tempString = null;
			}			
		}

		else if (name.equals("MEAN"))
		{
			currentTag = "MEAN";
		}
		else if (name.equals("RANGE"))
		{

			currentTag = "RANGE";
		}
		else if (name.equals("MIN"))
		{
			currentTag = "MIN";
		}
		else if (name.equals("MAX"))
		{
			currentTag = "MAX";		
		}
		else if (name.equals("DEVIATION"))
		{
			currentTag = "DEVIATION";
		}

		else if (name.equals("POLLING_FREQUENCY"))
		{
			currentTag = "POLLING_FREQUENCY";
		}
		else if (name.equals("POLLING_SAMPLES"))
		{
			currentTag = "POLLING_SAMPLES";
		}
		else if (name.equals("POLLS_ATTEMPTED"))
		{
			currentTag = "POLLS_ATTEMPTED";
		}
		else if (name.equals("POLLS_FAILED"))
		{
			currentTag = "POLLS_FAILED";
		}
		else if (name.equals("POLLS_SUCCESSFUL"))
		{
			currentTag = "POLLS_SUCCESSFUL";
		}
		else if (name.equals("PERCENT_FAILED"))
		{
			currentTag = "PERCENT_FAILED";
		}
		else if (name.equals("PERCENT_SUCCESSFUL"))
		{
			currentTag = "PERCENT_SUCCESSFUL";
		}

		else 
		{
			// Unknown elements clear currentTag, so their text is discarded by handleText.
			currentTag = null;
		}	
	} // end of startELement

	public void endElement(String name) throws SAXException
	{
		// Handles the element's text while currentTag still names it; the final else below then
		// clears currentTag for leaf tags.
		handleText();
		if (name.equals("SERVER"))
		{
			inState = isNothing;
		}
		else 
		if (name.equals("CURRENT"))
		{
			pathState = isNothing;
		}
		else if (name.equals("ERRORS_AND_WARNINGS_LIST"))
		{
			inState = isNothing;
		}
		else if (name.equals("ALL_HISTORY"))
		{
			pathState = isNothing;
		}
		else if (name.equals("MOST_UTILIZED"))
		{
			pathState = isNothing;
		}
		/**
		 * This is used to update the respective path
		 * in each state.
		 */

		else if (name.equals("PATH"))
		{
			// Current and history paths are appended to lists, while a most-utilized path replaces
			// the single stored one; a PATH outside these containers is discarded and the path
			// state is reset.
			if(pathState == isCurrentPath)
			{
				paths.addCurrentPaths(tempPath);
			}
			else if(pathState == isMostutilizedPath)
			{
				paths.setMostUtilizedPath(tempPath);
			}
			else if(pathState == isHistoryPath)
			{
				paths.addAllHistoryPaths(tempPath);
			}
			else
			{
				System.err.println("NetPath XML file error in <CURRENT> or <MOST_UTILIZED> or <ALL_HISTORY>");	
				tempPath = null;
				pathState = isNothing;
			}
		}
		else if (name.equals("PROBE"))
		{
			inState = isNothing;
		}
		else if (name.equals("L2NODE"))
		{
			l2Active = false;
			// The finished node is attached to the hop being built, so an L2NODE is expected
			// inside a HOP.
			if (tempL2Node != null)
				tempRouteObj.addL2Node (tempL2Node);
		}
		else if (name.equals("HOP"))
		{
			inState = isNothing;
			// adding the routeObject to path list
			tempPath.addToHops(tempRouteObj);
			// Cleared so that a later hop's data cannot land in a route object already added to
			// the path.
			tempRouteObj = null; 

		}
		else 
		{
			currentTag = null;
		}
	} // end of endELement


	/**
	 * Recoverable parse errors are printed and not rethrown, so the parser may continue and the
	 * handler may still return partial results.
	 */
	public void error(SAXParseException se) throws SAXException
	{
		System.out.println("Parse Error : NetPath xml data. \n"
			+se.getMessage());
	}

}
