package com.hp.ov.cfa.util;

import java.util.ArrayList;

/**
 * This class is a container for probe configuration data.
 */

public class ProbeConfigData
{
private String       probeName;
private String       port;
private ArrayList    targets;

/**
 * A no-arg constructor for the class.
 */
public ProbeConfigData()
{
   // Name and port start as empty strings rather than null, so toString prints them blank.
   targets = new ArrayList();
   probeName = new String();
   port = new String();
}

/**
 * Constructs a ProbeConfigData object for a specific probe.
 * @param pn is the probe name
 */
public ProbeConfigData(String pn)
{
   // This constructor leaves port null, so toString prints "Port Number: null" until setPort runs.
   // A null pn throws NullPointerException.
   targets = new ArrayList();
   probeName = pn.trim();
}

/**
 * Formats the probe data.
 * @return  a String containing the formatted data.
 */

public String toString()
{
   StringBuffer tStr = new StringBuffer(688);
   tStr.append("Probe Name: ").append(probeName).append("\n");
   tStr.append("Port Number: ").append(port).append("\n");

   tStr.append("Target Nodes:"); 
   tStr.append("\n");

   for (int i = 0; i < targets.size(); i++)
   {
      String temp = (String)targets.get(i);
      tStr.append("      ").append(temp).append("\n");
   }
   return tStr.toString();
}

/**
 * Adds target information to the probe.
 * @param ip  the IP address of the target node.
 */

public void addTarget(String ip)
{
   String myIp;
   boolean found = false;

   myIp = ip.trim();
   for (int i = 0; i < targets.size(); i++)
   {
      if (((String)targets.get(i)).equals(myIp))
      {
         found = true;
         break;
      }
   }
   if (!found)
   {
      targets.add(myIp);
   }
}

/**
 * Sets the probe name.
 * @param name the probe name
 */

public void setProbeName(String name)
{
   probeName = name.trim();
}

/**
 * Sets the probe port number
 * @param portNumber the probe port number
 */

public void setPort(String portNumber)
{
   port = portNumber.trim();
}

/**
 * @return      the probe name.
 */

public String getProbeName()
{
   return (probeName);
}

/**
 * @return      the probe port number.
 */

public String getPort()
{
   return (port);
}

/**
 * @return      the number of target nodes defined for the probe
 */

public int getNumTargets()
{
   return (targets.size());
}

/**
 * @return      a list of the addresses of target nodes defined for 
 *              the probe
 */

public ArrayList getTargets()
{
   // Returns the live list, so entries added through it skip the trim and duplicate check in
   // addTarget.
   return(targets);
}

}
