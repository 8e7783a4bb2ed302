/*
 * Holds one network-object record as strings and ints, starting from the placeholders "NA" and 0
 * set by the constructor. Each setter stores its value and returns what was stored, so a caller
 * can check the result inline. Numeric setters that take a String parse it through Convert, which
 * stores -1 for text that is not an integer.
 */
package com.hp.ov.cfa.util;

public class PDL2Node {

	private int sequence;
	private String NNMObjId;
	private String ETObjId; 
	private String ParentObjId; 
	private int OsiLevel; 
	private String Name; 
	private String Description; 
	private String IPAddress; 
	private int ATM; 
	private int FRAMERELAY;
	private int OSPF;
	private int BGP;
	private int IPV6;
	private int HSRP;
	private int MPLS;
	private int BoardNumber;
	private int PortNumber;
	private String InterfaceName; 

	/**
	 * Parses a decimal integer, returning -1 on failure: "12" gives 12, while "x", " 5" (leading
	 * space) and null each give -1, because Integer.parseInt throws NumberFormatException for all
	 * three.
	 */
	private int Convert(String i) {
		int retval = -1;
		try {
			retval = Integer.parseInt(i);
		}
		catch (NumberFormatException nfe) {
			// unparsable values are reported as -1
		}
		return(retval);
	}

	/**
	 * Gives every field a non-null default, so getters return "NA" or 0 for anything never set.
	 */
	public PDL2Node() {
		sequence = 0;
		NNMObjId = "NA";
		ETObjId = "NA";
		ParentObjId = "NA";
		OsiLevel = 0;
		Name = "NA";
		Description = "NA";
		IPAddress = "NA";
		ATM = 0;
		FRAMERELAY = 0;
		OSPF = 0;
		BGP = 0;
		IPV6 = 0;
		HSRP = 0;
		MPLS = 0;
		BoardNumber = 0;
		PortNumber = 0;
		InterfaceName = "NA";
	}
	
	public int getSequence() {
		return sequence;
	} 
	public int setSequence(int i) {
		sequence = i;
		return i;
	}
	/**
	 * Unlike the int overload, this one returns the parsed value, which is -1 for unparsable
	 * input.
	 */
	public int setSequence(String i) {
		sequence = Convert(i);
		return sequence;
	}
	
	public String getNNMObjId() {
		return NNMObjId;
	}
	public String setNNMObjId(String s) {
		NNMObjId = s;
		return s;
	}
	
	public String getETObjId() {
		return ETObjId;
	}
	public String setETObjId(String s) {
		ETObjId = s;
		return s;
	}
	
	public String getParentObjId() {
		return ParentObjId;
	}
	public String setParentObjId(String s) {
		ParentObjId = s;
		return s;
	}
	
	public int getOsiLevel() {
		return OsiLevel;
	}
	/**
	 * A return of -1 means the text was not an integer; the field then holds -1, not its earlier
	 * value.
	 */
	public int setOsiLevel(String i) {
		OsiLevel = Convert(i);
		return OsiLevel;
	}
	
	public String getName() {
		return Name;
	}
	public String setName(String s) {
		Name = s;
		return s;
	}
	
	public String getDescription() {
		return Description;
	}
	public String setDescription(String s) {
		// s must not be null, since replaceAll is called on it; "a\nb" is stored as "a b", which
		// keeps the description on one line.
		Description = s.replaceAll("\n"," ");
		return Description;
	}
	
	public String getIPAddress() {
		return IPAddress;
	}
	public String setIPAddress(String s) {
		IPAddress = s;
		return s;
	}

	public int getATM() {
		return ATM;
	}
	public int setATM(String i) {
		ATM = Convert(i);
		return ATM;
	}
	
	public int getFRAMERELAY() {
		return FRAMERELAY;
	}
	public int setFRAMERELAY(String i) {
		FRAMERELAY = Convert(i);
		return FRAMERELAY;
	}
	
	public int getBoardNumber() {
		return BoardNumber;
	}
	public int setBoardNumber(String i) {
		BoardNumber = Convert(i);
		return BoardNumber;
	}
	
	public int getPortNumber() {
		return PortNumber;
	}
	public int setPortNumber(String i) {
		PortNumber = Convert(i);
		return PortNumber;
	}

	public String getInterfaceName() {
		return InterfaceName;
	}
	public String setInterfaceName(String s) {
		InterfaceName = s;
		return s;
	}
	
	public int getOSPF() {
		return OSPF;
	}
	public int setOSPF(String i) {
		OSPF = Convert(i);
		return OSPF;
	}
	
	public int getBGP() {
		return BGP;
	}
	public int setBGP(String i) {
		BGP = Convert(i);
		return BGP;
	}

	public int getIPV6() {
		return IPV6;
	}
	public int setIPV6(String i) {
		IPV6 = Convert(i);
		return IPV6;
	}
	
	public int getHSRP() {
		return HSRP;
	}
	public int setHSRP(String i) {
		HSRP = Convert(i);
		return HSRP;
	}
	
	public int getMPLS() {
		return MPLS;
	}
	public int setMPLS(String i) {
		MPLS = Convert(i);
		return MPLS;
	}
}
